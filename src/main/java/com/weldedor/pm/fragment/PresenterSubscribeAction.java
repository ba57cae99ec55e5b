/*
 * Observable.OnSubscribe tied to one ProgramListFragment; each time an Observable built from it is
 * subscribed, emitProgramList runs anew with that subscriber.
 */
package com.weldedor.pm.fragment;

import rx.Observable;
import rx.Subscriber;

final class PresenterSubscribeAction implements Observable.OnSubscribe {

    private final ProgramListFragment presenter;

    private PresenterSubscribeAction(ProgramListFragment presenter) {
        this.presenter = presenter;
    }

    public static Observable.OnSubscribe create(ProgramListFragment presenter){
        return new PresenterSubscribeAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.emitProgramList((Subscriber)o);
    }
}
