/*
 * Wraps ProgramExerciseGroupsFragment.onProgramExercisesLoaded as an RxJava Action1, for use as
 * the success callback of the shared-program request. It keeps a reference to the fragment while
 * the action is held.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.api.payloads.ProgramFlagHolder;

import rx.functions.Action1;

final class ProgramExerciseGroupsLoadAction implements Action1<ProgramFlagHolder> {

    private final ProgramExerciseGroupsFragment fragment;

    private ProgramExerciseGroupsLoadAction(ProgramExerciseGroupsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<ProgramFlagHolder> create(ProgramExerciseGroupsFragment fragment) {
        return new ProgramExerciseGroupsLoadAction(fragment);
    }

    @Override
    public void call(ProgramFlagHolder programFlagHolder) {
        fragment.onProgramExercisesLoaded(programFlagHolder);
    }
}
