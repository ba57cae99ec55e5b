/*
 * Bundles one nutrition program with its food type portions into a SuperNutritionProgramVo,
 * fetching the portions by npid through FoodTypePortionDao.
 */
package com.weldedor.nm.data;

import android.content.Context;

import com.weldedor.droid90lib.model.SuperNutritionProgramVo;
import com.weldedor.nm.model.NutritionProgramVo;

public class SuperNutritionProgramMapper {
    private static final String TAG = SuperNutritionProgramMapper.class.getSimpleName();
    private FoodTypePortionDao foodTypeDao;

    public SuperNutritionProgramMapper(FoodTypePortionDao foodTypeDao) {
        this.foodTypeDao = foodTypeDao;
    }

    public SuperNutritionProgramVo buildSuperVo(NutritionProgramVo npVo, Context context) {
        SuperNutritionProgramVo superVo = new SuperNutritionProgramVo();
        superVo.setNpVo(npVo);
        // Unboxing npid here throws NullPointerException if the program has no npid.
        long npid = npVo.getNpid();
        superVo.setFoodTypePortionVos(this.foodTypeDao.findByNutritionProgram(npid));
        return superVo;
    }

}
