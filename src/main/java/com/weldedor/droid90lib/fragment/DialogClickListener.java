/*
 * Dismisses whichever dialog the pressed button belongs to, through one shared instance.
 */
package com.weldedor.droid90lib.fragment;

import android.content.DialogInterface;

/**
 * Stateless shared instance. Every dialog button press dismisses the dialog.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
  private static final DialogClickListener INSTANCE = new DialogClickListener();

  private DialogClickListener() {}

  public static DialogInterface.OnClickListener instance() {
    return INSTANCE;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // The which argument is ignored, so positive, negative and neutral buttons all behave alike.
    dialog.dismiss();
  }
}
