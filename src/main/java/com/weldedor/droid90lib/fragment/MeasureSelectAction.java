/*
 * RxJava Action1 handed to MeasureListAdapter as the row callback. It casts the received object to
 * MeasureVo and asks MeasureListFragment to open it, so any other type throws ClassCastException.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.model.MeasureVo;

import rx.functions.Action1;

final class MeasureSelectAction implements Action1 {
    private final MeasureListFragment listFragment;

    private MeasureSelectAction(MeasureListFragment listFragment) {
        this.listFragment = listFragment;
    }

    public static Action1 create(MeasureListFragment listFragment) {
        return new MeasureSelectAction(listFragment);
    }

    @Override
    public void call(Object measure) {
        listFragment.openMeasure((MeasureVo) measure);
    }
}
