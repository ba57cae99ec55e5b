/*
 * A LinearLayout that reads the display rotation once when it is built and, while measuring,
 * replaces the measured height with half the measured width when that rotation is 0 or 180
 * degrees.
 */
package com.weldedor.lib.charts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class SquareView extends LinearLayout {
    /**
     * Set only in the constructors, so this instance never sees a later rotation change.
     */
    private int rotation;

    public SquareView(Context context) {
        super(context);
        initRotation();
    }

    public SquareView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initRotation();
    }

    private void initRotation() {
        this.rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // In portrait orientations the view is half as tall as it is wide.
        if ((this.rotation == Surface.ROTATION_0) || (this.rotation == Surface.ROTATION_180)) {
            int measuredWidth = getMeasuredWidth();
            // Integer division truncates, so a measured width of 601 gives a height of 300. In the
            // other two rotations the superclass measurement stands.
            setMeasuredDimension(measuredWidth, measuredWidth / 2);
        }
    }
}
