/*
 * A support fragment base, tied to the RxLifecycle fragment lifecycle, that gives subclasses
 * access to the hosting BaseActivity. withActivity runs a callback only while an activity is
 * attached and logs a verbose message otherwise. showLoading and hideLoading drive the host's
 * progress indicator only when the host is a BaseActivity.
 */
package com.weldedor.droid90lib;

import android.support.v4.app.FragmentActivity;

import com.trello.rxlifecycle.components.support.RxFragment;

import com.weldedor.droid90lib.api.KeyedValue;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivity;

import javax.inject.Inject;

import rx.functions.Action1;

public class BaseFragment extends RxFragment {

    /**
     * Set by BaseFragmentMembersInjector from its provider; it stays null until injection runs.
     */
    @Inject
    protected EventReporter analyticsService;

    /**
     * Empty hook that subclasses override to react to API events.
     */
    @SuppressWarnings("EmptyMethod")
    protected void onApiEvent(KeyedValue accountUpdatedEvent) {
    }

    /**
     * Helper function to run when the activity attached to this Fragment is available
     *
     * @param consumer - Consumer (accepts params, but does not return) that accepts BaseActivity param
     */
    public void withActivity(Action1<BaseActivity> consumer) {
        BaseActivity activity = getBaseActivity();
        if (activity == null) {
            app.logging.Logger.verbose("Missing activity in %s!", getClass().getSimpleName());
        } else {
            consumer.call(activity);
        }
    }

    /**
     * Casts without checking, so a host that is not a BaseActivity throws ClassCastException here;
     * a detached fragment gives null.
     */
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    protected void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }
}
