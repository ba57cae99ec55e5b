/*
 * Both methods build an AlertDialog and show it at once with a single OK button whose null
 * listener just dismisses it; they differ only in the alert icon. The context must be able to show
 * a window, such as an Activity.
 */
package com.weldedor.pm.event;

import android.app.AlertDialog;
import android.content.Context;

/**
 * One-button dialogs that tell the user why an action did not go through, for example a name that
 * is already taken. OK only closes the dialog.
 */
public class DialogUtils {

	/**
	 * Shows the message under the alert icon.
	 */
	public static void showAlert(Context context, String title, String message) {
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * Shows the message without an icon.
	 */
	public static void showMessage(Context context, String title, String message) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
