/*
 * Holds one day row of the workout list together with its data binding, which WorkoutDayAdapter
 * fills with a DayItem and the click callback.
 */
package com.weldedor.fitxt.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldedor.droid90lib.databinding.DayListItemBinding;

class DayViewHolder extends RecyclerView.ViewHolder {

    final DayListItemBinding binding;
    private View view;

    public DayViewHolder(View view) {
        super(view);
        this.view = view;
        binding           = DataBindingUtil.bind(view);
    }
}
