package com.weldedor.nm.activity;

import com.weldedor.droid90lib.model.SuperNutritionProgramVo;

import rx.functions.Func1;

/**
 * Save step (flatMap) of the install chain. Every item must be a SuperNutritionProgramVo, or
 * ClassCastException is thrown.
 */
final class SaveProgramFunc implements Func1 {

  private final NutritionProgramDetailsFragment fragment;

  private SaveProgramFunc(NutritionProgramDetailsFragment fragment) {  
    this.fragment = fragment;
  }

  public static Func1 create(NutritionProgramDetailsFragment fragment) {  
    return new SaveProgramFunc(fragment);
  }

  @Override
  public Object call(Object program) {
    return fragment.saveProgram((SuperNutritionProgramVo) program);
  }
}
