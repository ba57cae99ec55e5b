/*
 * Wraps ProgramExercisesFragment.onProgramExercisesLoaded as an RxJava Action1, used as the
 * success callback of the shared-program request. It keeps a reference to the fragment while the
 * action is held.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.api.payloads.ProgramFlagHolder;

import rx.functions.Action1;

final class ProgramExercisesLoadAction implements Action1<ProgramFlagHolder> {

    private final ProgramExercisesFragment fragment;

    private ProgramExercisesLoadAction(ProgramExercisesFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<ProgramFlagHolder> create(ProgramExercisesFragment fragment) {
        return new ProgramExercisesLoadAction(fragment);
    }

    @Override
    public void call(ProgramFlagHolder programFlagHolder) {
        fragment.onProgramExercisesLoaded(programFlagHolder);
    }
}
