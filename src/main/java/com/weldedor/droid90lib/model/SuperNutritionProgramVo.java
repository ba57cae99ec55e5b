/*
 * Pairs a NutritionProgramVo with a list of FoodTypePortionVo entries in one Java-serializable
 * object. It has plain accessors and no JSON annotation.
 */
package com.weldedor.droid90lib.model;

import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.nm.model.NutritionProgramVo;

import java.io.Serializable;
import java.util.List;

public class SuperNutritionProgramVo implements ModelI, Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances still be read after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = -4501868953878270936L;

    /**
     * The setter stores the list reference given, and the getter returns it.
     */
    List<FoodTypePortionVo> foodTypePortionVos;

    NutritionProgramVo npVo;

    public List<FoodTypePortionVo> getFoodTypePortionVos() {
        return foodTypePortionVos;
    }

    public NutritionProgramVo getNpVo() {
        return npVo;
    }

    public void setFoodTypePortionVos(List<FoodTypePortionVo> foodTypePortionVos) {
        this.foodTypePortionVos = foodTypePortionVos;
    }

    public void setNpVo(NutritionProgramVo npVo) {
        this.npVo = npVo;
    }
}
