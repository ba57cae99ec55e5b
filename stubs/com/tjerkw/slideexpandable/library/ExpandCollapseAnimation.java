// Stands in for ExpandCollapseAnimation of the slide-expandable list library
// (com.tjerkw.slideexpandable.library), which no registry serves.
package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from nothing to its full height (type 0) or shrinks it to nothing (type 1). At the
 * end the view has its own height again, shown after expanding and gone after collapsing.
 */
public class ExpandCollapseAnimation extends Animation {
    private static final int EXPAND = 0;

    private final View view;
    private final int type;
    private final int fullHeight;
    private final int ownHeight;

    public ExpandCollapseAnimation(View view, int type) {
        this.view = view;
        this.type = type;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view is grown and shrunk through its layout height, so any layout params work here;
        // the library's animation instead slides the view by its bottom margin and casts the
        // params to LinearLayout.LayoutParams.
        ownHeight = params.height;
        if (type == EXPAND) {
            // A hidden view has no height yet: measure it at its parent's width.
            int width = ((View) view.getParent()).getWidth();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            fullHeight = view.getMeasuredHeight();
            params.height = 0;
            view.setVisibility(View.VISIBLE);
        } else {
            fullHeight = view.getHeight();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (interpolatedTime < 1) {
            float shown = type == EXPAND ? interpolatedTime : 1 - interpolatedTime;
            params.height = (int) (fullHeight * shown);
        } else {
            params.height = ownHeight;
            view.setVisibility(type == EXPAND ? View.VISIBLE : View.GONE);
        }
        view.requestLayout();
    }
}
