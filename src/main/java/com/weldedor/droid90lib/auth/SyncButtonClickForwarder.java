/*
 * Click listener that passes every click, together with the clicked view, to
 * BackupFragment.onBackupToSdClicked.
 */
package com.weldedor.droid90lib.auth;

import android.view.View;

/**
 * Sends clicks on the sync view, the backup to the server, to the fragment, passing the clicked
 * view.
 */
final class SyncButtonClickForwarder implements View.OnClickListener {

  private final BackupFragment owner;

  private SyncButtonClickForwarder(BackupFragment owner) {
    this.owner = owner;
  }

  /**
   * Each call creates a new listener that is bound to the given fragment.
   */
  public static View.OnClickListener create(BackupFragment owner) {
    return new SyncButtonClickForwarder(owner);
  }

  @Override public void onClick(View view) {
    owner.onBackupToSdClicked(view);
  }
}
