/*
 * Holds one RecyclerView row for a measurement: the constructor looks up the row's text and icon
 * views once, and bind attaches a click handler for the given MeasureVo.
 */
package com.weldedor.droid90lib.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.MeasureVo;

import rx.functions.Action1;

public class MeasureViewHolder extends RecyclerView.ViewHolder
{
    private final View rootView;

    public TextView weightView;
    public TextView bodyFatView;
    public TextView dateView;
    public ImageView weightAdjustIcon;
    public ImageView bodyFatAdjustIcon;
    public TextView waistView;

    public MeasureViewHolder(View view)
    {
        super(view);
        this.rootView = view;

        // findViewById returns null when the layout lacks the id, so these public fields can be
        // null for such a layout.
        weightView = (TextView) view.findViewById(R.id.measure_weight);
        bodyFatView = (TextView) view.findViewById(R.id.measure_body_fat);
        dateView = (TextView) view.findViewById(R.id.measure_date);
        weightAdjustIcon = (ImageView) view.findViewById(R.id.measure_weight_plus_minus);
        bodyFatAdjustIcon = (ImageView) view.findViewById(R.id.measure_body_fat_plus_minus);
        waistView = (TextView) view.findViewById(R.id.measure_waist);
    }

    /**
     * Sets only the click handler; each call replaces the previous listener, so a recycled row
     * reports the measure it was last bound to.
     */
    public void bind(MeasureVo measure, Action1<MeasureVo> measureClickListener)
    {
        rootView.setOnClickListener(MeasureClickListener.create(measureClickListener, measure));
    }
}
