package com.weldedor.droid90lib.auth;

import android.view.View;

/**
 * Sends clicks on the retry view to the fragment, passing the clicked view.
 */
final class ViewForwarderB implements View.OnClickListener {

  private final BackupFragment owner;

  private ViewForwarderB(BackupFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(BackupFragment owner) {
    return new ViewForwarderB(owner);
  }

  @Override public void onClick(View view) {
    owner.onRetryClicked(view);
  }
}
