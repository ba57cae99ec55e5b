/*
 * Wraps one SharedNutritionProgramVo in the public program field, which the constructor assigns.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.nm.model.SharedNutritionProgramVo;

public class SharedNutritionHolder {
    public SharedNutritionProgramVo program;
    
    public SharedNutritionHolder(SharedNutritionProgramVo program) {
        this.program = program;
    }
}
