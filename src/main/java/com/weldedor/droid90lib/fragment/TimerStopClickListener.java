/*
 * Routes a click to TimerExerciseFragment.onResetClicked with the clicked view, so the control it
 * is attached to triggers the fragment's reset handler; instances come only from create.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class TimerStopClickListener implements View.OnClickListener {
    private final TimerExerciseFragment fragment;

    private TimerStopClickListener(TimerExerciseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TimerExerciseFragment fragment) {
        return new TimerStopClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onResetClicked(view);
    }
}
