// Stands in for GraphView 3.x's BarGraphView (com.jjoe64.graphview), which no registry serves.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Draws each point as a bar from the bottom of the chart up to its value, centred in its own slot.
 */
public class BarGraphView extends GraphView {

    public BarGraphView(Context context, String title) {
        super(context, title);
    }

    @Override
    boolean slotted() {
        return true;
    }

    /** Half a bar's slot, so the first and last bars are drawn whole. */
    @Override
    float horizontalInset(float fullWidth, int points) {
        return points == 0 ? 0 : fullWidth / points / 2;
    }

    @Override
    void drawSeries(Canvas canvas, float[] xs, float[] ys, RectF area, float fullWidth) {
        float halfBar = xs.length == 0 ? 0 : fullWidth / xs.length * 0.4f;
        paint.setColor(SERIES_COLOR);
        for (int i = 0; i < xs.length; i++) {
            canvas.drawRect(xs[i] - halfBar, ys[i], xs[i] + halfBar, area.bottom, paint);
        }
    }
}
