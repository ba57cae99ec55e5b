/*
 * Wraps ProgramExercisesFragment.showError as an RxJava Action1 error callback. A
 * MissingProfileException therefore reaches the user as a Snackbar, while other errors are logged.
 */
package com.weldedor.pm.fragment;

import rx.functions.Action1;

final class ProgramExercisesErrorAction implements Action1<Throwable> {

    private final ProgramExercisesFragment fragment;

    private ProgramExercisesErrorAction(ProgramExercisesFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(ProgramExercisesFragment fragment) {
        return new ProgramExercisesErrorAction(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        fragment.showError(throwable);
    }
}
