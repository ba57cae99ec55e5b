/*
 * Click listener that forwards every click to its MeasureListFragment's onAddClick; the fragment
 * attaches it to its floating add button through the static create factory.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class AddClickListener implements View.OnClickListener {
    private final MeasureListFragment listFragment;

    private AddClickListener(MeasureListFragment listFragment) {
        this.listFragment = listFragment;
    }

    public static View.OnClickListener create(MeasureListFragment listFragment) {
        return new AddClickListener(listFragment);
    }

    @Override
    public void onClick(View view) {
        listFragment.onAddClick(view);
    }
}
