package com.weldedor.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Single instance holding the Application context; each share opens a chooser for a plain-text
 * send.
 */
@Singleton
public class ShareIntentBuilder {

    private final Context context;
    private final Resources resources;
    private ProgramService progressService;
    private EventReporter eventTracker;

    @Inject
    public ShareIntentBuilder(Application context, Resources resources, ProgramService progressService, EventReporter eventTracker) {
        this.context = context;
        this.resources = resources;
        this.progressService = progressService;
        this.eventTracker = eventTracker;
    }

    /**
     * Any failure, including an unset AppConfigHolder configuration, shows a snackbar when
     * rootView is given and otherwise reports an error.
     */
    public void shareProgress(@Nullable View rootView) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String programName = progressService.getProgramName();
            // Adds a space only after a non-empty name, so an empty name leaves no stray gap in
            // the subject.
            if (!TextUtils.isEmpty(programName))
                programName += " ";
            String shareText = AppConfigHolder.getConfiguration().getShareText();

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // share_progress_body receives two arguments: the program name and "app_name app_url".
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    resources.getString(R.string.share_progress_body,
                            programName, resources.getString(R.string.app_name) + " " + resources.getString(R.string.app_url)));
            context.startActivity(Intent.createChooser(shareIntent, "Share with:"));

        } catch (Exception e) {
            if (rootView != null)
                Snackbar.make(rootView, "No app to share with", Snackbar.LENGTH_LONG).show();
            else
                eventTracker.reportError(new ErrorReport("ShareIntentBuilder", "null rootview"));
        }
    }

    public void shareProgram(@Nullable View rootView, String programId, String extraText) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The text is the app URL, then /program/, then the id; for id 42 it ends in
            // /program/42.
            shareIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.app_url) + "/program/" + programId);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, extraText);
            // Started from the Application context, so the chooser needs a task of its own.
            context.startActivity(Intent.createChooser(shareIntent, "Share with:")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } catch (Exception e) {
            if (rootView != null)
                Snackbar.make(rootView, "No app to share with", Snackbar.LENGTH_LONG).show();
            else
                eventTracker.reportError(new ErrorReport("ShareIntentBuilder", "null rootview"));
        }
    }
}
