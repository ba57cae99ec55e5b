/*
 * Adapts a view click to the details fragment's delete confirmation: create wraps the fragment,
 * and each click forwards its view to confirmDelete, which shows the dialog.
 */
package com.weldedor.nm.activity;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

  private final NutritionProgramDetailsFragment fragment;

  private DeleteClickListener(NutritionProgramDetailsFragment fragment) {  
    this.fragment = fragment;
  }

  public static View.OnClickListener create(NutritionProgramDetailsFragment fragment) {  
    return new DeleteClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.confirmDelete(view);
    
  }
}
