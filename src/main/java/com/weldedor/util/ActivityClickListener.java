package com.weldedor.util;

import android.app.Activity;
import android.view.View;

/**
 * Forwards each click, with the clicked view, to ActivityHelper along with the activity captured
 * at creation.
 */
final class ActivityClickListener implements View.OnClickListener {

    private final Activity activity;

    private ActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(Activity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        ActivityHelper.access$1900(activity, view);
    }
}
