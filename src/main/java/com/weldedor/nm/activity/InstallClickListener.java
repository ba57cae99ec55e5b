/*
 * Adapts a view click to the details fragment's install flow: each click forwards its view to
 * installProgram, which fetches, validates and saves the shared program.
 */
package com.weldedor.nm.activity;

import android.view.View;

final class InstallClickListener implements View.OnClickListener {

  private final NutritionProgramDetailsFragment fragment;

  private InstallClickListener(NutritionProgramDetailsFragment fragment) {  
    this.fragment = fragment;
  }

  public static View.OnClickListener create(NutritionProgramDetailsFragment fragment) {  
    return new InstallClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.installProgram(view);
    
  }
}
