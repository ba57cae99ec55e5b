/*
 * RxJava Action1 tied to one ProgramListFragment; each value it receives is cast to
 * ProgramListHolder and passed to setProgramsFromList, so any other type throws
 * ClassCastException.
 */
package com.weldedor.pm.fragment;

import com.weldedor.pm.ProgramListHolder;

import rx.functions.Action1;

final class PresenterBindAction implements Action1 {

    private final ProgramListFragment presenter;

    private PresenterBindAction(ProgramListFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProgramListFragment presenter){
        return new PresenterBindAction(presenter);
    }

    @Override
    public void call(Object l) {
        presenter.setProgramsFromList((ProgramListHolder)l);
    }
}
