/*
 * Forwards any click to the owning ExerciseDetailsFragment's confirmDelete with the clicked view;
 * instances come only from create, since the constructor is private.
 */
package com.weldedor.pm.fragment;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
  private final ExerciseDetailsFragment owner;

  private ViewClickListener(ExerciseDetailsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(android.view.View view) {
    owner.confirmDelete(view);
  }

  public static View.OnClickListener create(ExerciseDetailsFragment owner) {
    return new ViewClickListener(owner);
  }
}
