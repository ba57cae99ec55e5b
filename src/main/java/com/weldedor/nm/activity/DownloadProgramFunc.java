/*
 * First flatMap step of installProgram: each SuperNutritionHolder from the shared-program request
 * goes to downloadProgram, and the Observable it returns becomes the next stage's source; any
 * other item type throws ClassCastException.
 */
package com.weldedor.nm.activity;

import com.weldedor.droid90lib.api.payloads.SuperNutritionHolder;

import rx.functions.Func1;

final class DownloadProgramFunc implements Func1 {

  private final NutritionProgramDetailsFragment fragment;

  private DownloadProgramFunc(NutritionProgramDetailsFragment fragment) {  
    this.fragment = fragment;
  }

  public static Func1 create(NutritionProgramDetailsFragment fragment) {  
    return new DownloadProgramFunc(fragment);
  }

  @Override
  public Object call(Object result) {
    return fragment.downloadProgram((SuperNutritionHolder) result);
  }
}
