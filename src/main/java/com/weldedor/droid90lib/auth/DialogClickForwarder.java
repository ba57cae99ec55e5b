/*
 * Dialog click listener that forwards the dialog and the chosen item index to the BackupFragment's
 * `onDeviceSelected`, so the fragment handles the device choice.
 */
package com.weldedor.droid90lib.auth;

import android.content.DialogInterface;

final class DialogClickForwarder implements DialogInterface.OnClickListener {

  private final BackupFragment owner;

  private DialogClickForwarder(BackupFragment owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnClickListener create(BackupFragment owner) {
    return new DialogClickForwarder(owner);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    owner.onDeviceSelected(dialog, which);
  }
}
