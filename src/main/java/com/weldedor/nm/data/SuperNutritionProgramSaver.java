/*
 * Writes a SuperNutritionProgramVo into a caller-supplied database: the program row through
 * NutritionProgramDao.replace, then its portions through FoodTypePortionDao.insertAll, skipping
 * any part that is null.
 */
package com.weldedor.nm.data;

import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;
import com.weldedor.droid90lib.model.SuperNutritionProgramVo;

public class SuperNutritionProgramSaver {
  private static final String TAG = SuperNutritionProgramSaver.class.getSimpleName();

  /**
   * Opens no transaction and does not release db, so the caller controls both.
   */
  public static long saveAll(SQLiteDatabase db, SuperNutritionProgramVo sNutritionProgramVo){
    Logger.info("insert" + sNutritionProgramVo);
    if(sNutritionProgramVo.getNpVo() != null){
      NutritionProgramDao.replace(db, sNutritionProgramVo.getNpVo());
    }
    if(sNutritionProgramVo.getFoodTypePortionVos() != null){
      FoodTypePortionDao.insertAll(db, sNutritionProgramVo.getFoodTypePortionVos());
    }
    return 0;
  }

}
