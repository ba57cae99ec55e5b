/*
 * Wraps a list of nutrition programs given at construction, and the getter returns that same list
 * reference.
 */
package com.weldedor.nm;

import com.weldedor.nm.model.NutritionProgramVo;

import java.util.List;

public class NutritionProgramList {
    private List<NutritionProgramVo> programs;

    public NutritionProgramList(List<NutritionProgramVo> programs) {
        this.programs = programs;
    }

    public List<NutritionProgramVo> getPrograms() {
        return programs;
    }
}
