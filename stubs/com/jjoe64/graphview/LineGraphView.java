// Stands in for GraphView 3.x's LineGraphView (com.jjoe64.graphview), which no registry serves.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;

/**
 * Joins the points of each series with a line; can mark each point and fill the area under the line.
 */
public class LineGraphView extends GraphView {
    private boolean drawDataPoints;
    private float dataPointsRadius = 10;
    private boolean drawBackground;

    public LineGraphView(Context context, String title) {
        super(context, title);
    }

    public void setDrawDataPoints(boolean drawDataPoints) {
        this.drawDataPoints = drawDataPoints;
        invalidate();
    }

    public void setDataPointsRadius(float dataPointsRadius) {
        this.dataPointsRadius = dataPointsRadius;
        invalidate();
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        invalidate();
    }

    /** Room for the marks of the first and last points. */
    @Override
    float horizontalInset(float fullWidth, int points) {
        return drawDataPoints ? dataPointsRadius : 0;
    }

    @Override
    void drawSeries(Canvas canvas, float[] xs, float[] ys, RectF area, float fullWidth) {
        if (xs.length == 0) {
            return;
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            line.lineTo(xs[i], ys[i]);
        }
        paint.setColor(SERIES_COLOR);
        if (drawBackground) {
            Path under = new Path(line);
            under.lineTo(xs[xs.length - 1], area.bottom);
            under.lineTo(xs[0], area.bottom);
            under.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(80);
            canvas.drawPath(under, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        if (drawDataPoints) {
            for (int i = 0; i < xs.length; i++) {
                canvas.drawCircle(xs[i], ys[i], dataPointsRadius, paint);
            }
        }
    }
}
