/*
 * Carries a list of SharedNutritionProgramVo together with a cursor string; its JSON mapper reads
 * and writes both through the getters and setters below.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weldedor.nm.model.SharedNutritionProgramVo;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SharedNutritionProgramsTransportVo implements ModelI, Serializable {

    private String cursor;
    /**
     * The setter stores the given list itself and the getter returns that same object, so callers
     * share one list.
     */
    List<SharedNutritionProgramVo> nutritionSharedPrograms;

    public String getCursor() {
        return cursor;
    }

    public List<SharedNutritionProgramVo> getNutritionSharedPrograms() {
        return nutritionSharedPrograms;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setNutritionSharedPrograms(List<SharedNutritionProgramVo> nutritionSharedPrograms) {
        this.nutritionSharedPrograms = nutritionSharedPrograms;
    }
}
