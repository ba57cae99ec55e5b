/*
 * Rx success callback for sharing a program: each emitted item is cast to DescriptionHolder and
 * passed to onProgramUpdated, which refreshes the host; any other type throws ClassCastException.
 */
package com.weldedor.nm.activity;

import com.weldedor.droid90lib.api.payloads.DescriptionHolder;

import rx.functions.Action1;

final class ProgramUpdatedAction implements Action1 {

  private final NutritionProgramDetailsFragment fragment;

  private ProgramUpdatedAction(NutritionProgramDetailsFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(NutritionProgramDetailsFragment fragment) {  
    return new ProgramUpdatedAction(fragment);
  }

  @Override
  public void call(Object result) {
    fragment.onProgramUpdated((DescriptionHolder) result);
    
  }
}
