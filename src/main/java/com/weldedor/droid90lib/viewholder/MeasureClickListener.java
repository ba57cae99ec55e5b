/*
 * Ties one MeasureVo to a click: create captures the callback and the measure, and each click
 * passes that same measure to callback.call. The Action1 is raw, so the argument type is
 * unchecked.
 */
package com.weldedor.droid90lib.viewholder;

import android.view.View;

import com.weldedor.droid90lib.model.MeasureVo;

import rx.functions.Action1;

final class MeasureClickListener implements View.OnClickListener{

    private final Action1 callback;
    private final MeasureVo measure;

    private MeasureClickListener(Action1 callback, MeasureVo measure){
        this.callback = callback;
        this.measure = measure;
    }
    public static View.OnClickListener create(Action1 callback, MeasureVo measure){
        return new MeasureClickListener(callback, measure);
    }

    @Override
    public void onClick(View view) {
        callback.call(measure);
    }
}
