/*
 * Wraps one SuperNutritionProgramVo in the public program field.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.SuperNutritionProgramVo;

public class SuperNutritionHolder {
    public SuperNutritionProgramVo program;

    public SuperNutritionHolder(SuperNutritionProgramVo program) {
        this.program = program;
    }
}
