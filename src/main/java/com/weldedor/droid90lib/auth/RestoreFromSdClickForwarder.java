/*
 * Click listener that passes every click, together with the clicked view, to
 * BackupFragment.onChooseRestoreFile.
 */
package com.weldedor.droid90lib.auth;

import android.view.View;

/**
 * Sends clicks on the choose-restore-file view to the fragment, passing the clicked view.
 */
final class RestoreFromSdClickForwarder implements View.OnClickListener {

  private final BackupFragment owner;

  private RestoreFromSdClickForwarder(BackupFragment owner) {
    this.owner = owner;
  }

  /**
   * Each call creates a new listener that is bound to the given fragment.
   */
  public static View.OnClickListener create(BackupFragment owner) {
    return new RestoreFromSdClickForwarder(owner);
  }

  @Override public void onClick(View view) {
    owner.onChooseRestoreFile(view);
  }
}
