/*
 * Binds a click to TimerExerciseFragment.onStartClicked and passes along the clicked view; the
 * private constructor leaves the static create factory as the only way to build one.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class TimerStartClickListener implements View.OnClickListener {
    private final TimerExerciseFragment fragment;

    private TimerStartClickListener(TimerExerciseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TimerExerciseFragment fragment) {
        return new TimerStartClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onStartClicked(view);
    }
}
