/*
 * Click listener that passes every click, together with the clicked view, to
 * BackupFragment.onRetryClicked.
 */
package com.weldedor.droid90lib.auth;

import android.view.View;

/**
 * Sends clicks on the backup-to-SD view to the fragment's retry handler, passing the clicked view.
 */
final class BackupToSdClickForwarder implements View.OnClickListener {

  private final BackupFragment owner;

  private BackupToSdClickForwarder(BackupFragment owner) {
    this.owner = owner;
  }

  /**
   * Each call creates a new listener that is bound to the given fragment.
   */
  public static View.OnClickListener create(BackupFragment owner) {
    return new BackupToSdClickForwarder(owner);
  }

  @Override public void onClick(View view) {
    owner.onRetryClicked(view);
  }
}
