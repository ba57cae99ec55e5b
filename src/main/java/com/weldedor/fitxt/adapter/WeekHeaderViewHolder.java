/*
 * Holds a week separator row and its binding, which WorkoutDayAdapter fills with a WeekHeaderItem.
 */
package com.weldedor.fitxt.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldedor.droid90lib.databinding.WeekSeparatorBinding;

class WeekHeaderViewHolder extends RecyclerView.ViewHolder {

    final WeekSeparatorBinding binding;
    private View view;

    public WeekHeaderViewHolder(View view) {
        super(view);
        this.view = view;
        binding           = DataBindingUtil.bind(view);
    }
}
