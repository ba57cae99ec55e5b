/*
 * Wraps ProgramDayListFragment.onProgramDaysLoaded as an RxJava Action1, so it can be passed to
 * subscribe as the success callback. It keeps a reference to the fragment for as long as the
 * action itself is held.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.api.payloads.ProgramFlagHolder;

import rx.functions.Action1;

final class ProgramDaysLoadAction implements Action1<ProgramFlagHolder> {

    private final ProgramDayListFragment fragment;

    private ProgramDaysLoadAction(ProgramDayListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<ProgramFlagHolder> create(ProgramDayListFragment fragment) {
        return new ProgramDaysLoadAction(fragment);
    }

    @Override
    public void call(ProgramFlagHolder programFlagHolder) {
        fragment.onProgramDaysLoaded(programFlagHolder);
    }
}
