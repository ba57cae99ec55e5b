package com.weldedor.droid90lib.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Used to capture click events for drawables inside the edit text
 */
public abstract class DrawableTouchListener implements View.OnTouchListener
{

    /**
     * These are extra raw pixels around the drawable that still count as a hit. They are not
     * scaled for density.
     */
    private int touchSlop = 10;

    Drawable drawable;

    public DrawableTouchListener(TextView keywordEditText)
    {
        Drawable[] drawables = keywordEditText.getCompoundDrawables();

        // Only the right compound drawable is watched. Without one, touches are never handled.
        if (drawables != null && drawables.length == 4)
        {
            //the drawable on the right (left=0, top=1, right=2, bottom=3)
            drawable = drawables[2];
        }
    }

    public abstract boolean onDrawableTouch(MotionEvent event);

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only the press is checked. Move and up events always return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {

            if (drawable == null)
            {
                return false;
            }

            int x = (int) event.getX();
            int y = (int) event.getY();

            Rect bounds = drawable.getBounds();
            // With width 500, drawable width 48, right padding 8 and slop 10, x hits from 442 to
            // 502. Vertically, the padded area is widened by the slop.
            if (x >= (v.getWidth() - bounds.width() - touchSlop)
                    && x <= (v.getWidth() - v.getPaddingRight() + touchSlop)
                    && y >= (v.getPaddingTop() - touchSlop) && y <= (v.getHeight()
                    - v.getPaddingBottom()) + touchSlop)
            {
                return onDrawableTouch(event);
            }
        }
        return false;
    }
}
