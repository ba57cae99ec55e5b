package com.weldedor.droid90lib.auth;

import android.view.View;

/**
 * Sends clicks on the restore view, the restore from the server, to the fragment, passing the
 * clicked view.
 */
final class ClickForwarder implements View.OnClickListener {

  private final BackupFragment owner;

  private ClickForwarder(BackupFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(BackupFragment owner) {
    return new ClickForwarder(owner);
  }

  @Override public void onClick(View view) {
    owner.onRestoreFromSdClicked(view);
  }
}
