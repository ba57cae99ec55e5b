/*
 * Rx callback for the metadata request started in the details fragment's onViewCreated: each
 * emitted item is cast to SharedNutritionHolder and handed to bindProgramDetails, and any other
 * type throws ClassCastException.
 */
package com.weldedor.nm.activity;

import com.weldedor.droid90lib.api.payloads.SharedNutritionHolder;

import rx.functions.Action1;

final class DetailsResultAction implements Action1 {

  private final NutritionProgramDetailsFragment fragment;

  private DetailsResultAction(NutritionProgramDetailsFragment fragment) {  
    this.fragment = fragment;
  }

  public static Action1 create(NutritionProgramDetailsFragment fragment) {  
    return new DetailsResultAction(fragment);
  }

  @Override
  public void call(Object result) {
    fragment.bindProgramDetails((SharedNutritionHolder) result);
    
  }
}
