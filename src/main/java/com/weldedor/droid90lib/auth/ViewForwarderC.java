package com.weldedor.droid90lib.auth;

import android.view.View;

/**
 * Sends clicks on the backup-to-SD view to the fragment, passing the clicked view.
 */
final class ViewForwarderC implements View.OnClickListener {

  private final BackupFragment owner;

  private ViewForwarderC(BackupFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(BackupFragment owner) {
    return new ViewForwarderC(owner);
  }

  @Override public void onClick(View view) {
    owner.onBackupToSdClicked(view);
  }
}
