/*
 * Rx OnSubscribe that asks its owning ProgramListFragment, on each subscription, to emit all
 * programs and complete through emitCurrentProgram. It keeps a strong reference to that fragment
 * for as long as it lives.
 */
package com.weldedor.pm.fragment;

import rx.Observable;
import rx.Subscriber;

final class ProgramListSubscribe implements Observable.OnSubscribe {
    private final ProgramListFragment owner;

    public static Observable.OnSubscribe create(ProgramListFragment owner) {
        return new ProgramListSubscribe(owner);
    }

    private ProgramListSubscribe(final ProgramListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void call(Object subscriber) {
        owner.emitCurrentProgram((Subscriber) subscriber);
    }
}
