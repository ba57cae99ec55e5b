/*
 * Adapts an RxJava Action1 callback to ProgramDetailsTabsActivity.shareFile by casting each
 * emitted value to a kotlin Pair; a value of any other type throws ClassCastException.
 */
package com.weldedor.pm.activity;

import kotlin.Pair;

import rx.functions.Action1;

final class ProgramDetailsPairAction implements Action1 {
    private final ProgramDetailsTabsActivity activity;

    public static Action1 create(ProgramDetailsTabsActivity programDetailsTabsActivity) {
        return new ProgramDetailsPairAction(programDetailsTabsActivity);
    }

    private ProgramDetailsPairAction(ProgramDetailsTabsActivity programDetailsTabsActivity) {
        this.activity = programDetailsTabsActivity;
    }

    @Override
    public void call(Object obj) {
        this.activity.shareFile((Pair) obj);
    }
}
