/*
 * Builds and shows, from the constructor, a dialog with two checkboxes for sharing one day's
 * notes. The positive button always starts PostDayNotesService with the note id, the first
 * checkbox's state and a post id. When the second box is checked, it also opens a share chooser
 * with a plain-text link built from the journal id and that same post id. Each checkbox click
 * re-evaluates whether the positive button is enabled.
 */
package com.weldedor.droid90lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.droid90lib.service.PostDayNotesService;

import java.util.Date;

public class ShareDayPostDialog {
    private final CheckBox shareWithEftBox;
    private final CheckBox shareWithOtherBox;
    /**
     * Null until builder.create() runs; the checkbox listener checks for this.
     */
    AlertDialog dialog = null;



    public ShareDayPostDialog(
            final Context context,
            final String journalId,
            final DayNotes dayNotes) {

        // Current epoch milliseconds, taken once so that the service extra and the shared link
        // carry the same id.
        final long postId = (new Date()).getTime();

        View checkBoxView = View.inflate(context, R.layout.share_day_post_dialog, null);

        shareWithEftBox = (CheckBox) checkBoxView.findViewById(R.id.share_with_eft);
        shareWithOtherBox = (CheckBox) checkBoxView.findViewById(R.id.share_with_other);
        View.OnClickListener shareOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Enables the positive button only while at least one box is checked; before any
                // click, the button keeps the dialog's default state.
                if (dialog != null) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(
                            shareWithEftBox.isChecked() ||
                                    shareWithOtherBox.isChecked());
                }
            }
        };
        shareWithEftBox
                .setOnClickListener(shareOnClick);
        shareWithOtherBox
                .setOnClickListener(shareOnClick);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(R.string.results_share_dialog_title)
                .setMessage(R.string.results_share_message)
                .setPositiveButton(R.string.results_share,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                Intent intent = new Intent(context, PostDayNotesService.class);
                                intent.putExtra("note.id", dayNotes.getId());
                                intent.putExtra("postInEFT", shareWithEftBox.isChecked());
                                // Sent as a String built from the long, for example 1234 becomes
                                // "1234".
                                intent.putExtra("postId", "" + postId);

                                context.startService(intent);

                                // The service above runs whatever the checkbox states; the share
                                // chooser is added only for the second box.
                                if (shareWithOtherBox.isChecked()) {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");

                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                                            context.getString(R.string.results_share_subject));
                                    sendIntent.putExtra(
                                            Intent.EXTRA_TEXT,
                                            "http://www.workout-site.example/journal/" + journalId + "/"
                                                    + postId);
                                    context.startActivity(Intent.createChooser(sendIntent,
                                            context.getString(R.string.results_share_title)));
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel_button_label,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                // nothing
                            }
                        })
                .setView(checkBoxView);
        // The dialog is created and shown here, so constructing the object is enough to display
        // it.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Re-shows the same dialog instance, so earlier checkbox states remain.
     */
    public void showDialog() {
        dialog.show();
    }
}
