/*
 * Adapts MeasureEditFragment to a click listener: each click passes the clicked view to the
 * fragment's showDatePicker, and instances are made only through create.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class MeasureEditClickListener implements View.OnClickListener {
    private final MeasureEditFragment fragment;
    
    private MeasureEditClickListener(MeasureEditFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(MeasureEditFragment fragment) {
        return new MeasureEditClickListener(fragment);
    }
    
    @Override
    public void onClick(View v) {
        fragment.showDatePicker(v);
    }
}
