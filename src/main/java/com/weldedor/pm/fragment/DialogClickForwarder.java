package com.weldedor.pm.fragment;

import android.content.DialogInterface;

/**
 * Stateless listener kept as one shared instance; every click is passed unchanged to
 * ProgramListFragment.dismissDialog.
 */
final class DialogClickForwarder implements DialogInterface.OnClickListener {
  private static final DialogClickForwarder instance = new DialogClickForwarder();

  private DialogClickForwarder() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ProgramListFragment.dismissDialog(dialog, which);
  }
}
