// Stands in for GraphView 3.x's GraphView (com.jjoe64.graphview), which no registry serves: a chart
// view that draws its series between axis labels whose text comes from a CustomLabelFormatter.
package com.jjoe64.graphview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws every added series over the same axes. X runs from the smallest to the largest x of the
 * data; y runs between the manual bounds, or else between the smallest and largest y. A scalable
 * chart zooms in on x with a pinch and scrolls with a drag.
 */
public abstract class GraphView extends View {
    private static final int HORIZONTAL_LABELS = 4;
    private static final int VERTICAL_LABELS = 5;
    static final int SERIES_COLOR = 0xFF1E88E5;

    /** One point of a series. */
    public static class GraphViewData {
        final double valueX;
        final double valueY;

        public GraphViewData(double valueX, double valueY) {
            this.valueX = valueX;
            this.valueY = valueY;
        }
    }

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<GraphViewSeries> series = new ArrayList<>();
    private final GraphViewStyle style;
    private final int labelColor;
    private final ScaleGestureDetector scaleDetector;
    private String title;
    /**
     * Always two decimals, unlike GraphView, whose default picks the fraction digits from the axis
     * range.
     */
    private CustomLabelFormatter labelFormatter = (value, isValueX) -> String.format("%.2f", value);
    private boolean manualYAxis;
    private double manualMaxY;
    private double manualMinY;
    private boolean showVerticalLabels = true;
    private boolean scalable;
    /** The part of the x range shown, as fractions of it: where it starts and how much. */
    private double viewportStart = 0;
    private double viewportSize = 1;
    private float graphWidth = 1;
    private float lastTouchX;

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        style = new GraphViewStyle(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics));
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.textColorSecondary});
        labelColor = attributes.getColor(0, Color.GRAY);
        attributes.recycle();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, metrics));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                double center = viewportStart + viewportSize / 2;
                viewportSize = Math.max(0.05, Math.min(1, viewportSize / detector.getScaleFactor()));
                moveViewport(center - viewportSize / 2);
                return true;
            }
        });
    }

    public void addSeries(GraphViewSeries graphViewSeries) {
        series.add(graphViewSeries);
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public GraphViewStyle getGraphViewStyle() {
        return style;
    }

    public void setCustomLabelFormatter(CustomLabelFormatter customLabelFormatter) {
        this.labelFormatter = customLabelFormatter;
        invalidate();
    }

    /** Fixes the y axis from min to max (note the order). */
    public void setManualYAxisBounds(double max, double min) {
        manualMaxY = max;
        manualMinY = min;
        manualYAxis = true;
        invalidate();
    }

    public void setManualYAxis(boolean manualYAxis) {
        this.manualYAxis = manualYAxis;
        invalidate();
    }

    public void setShowVerticalLabels(boolean showVerticalLabels) {
        this.showVerticalLabels = showVerticalLabels;
        invalidate();
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    /**
     * Draws one series whose points are already placed on screen, inside area. fullWidth is the
     * width the whole x range takes at the present zoom.
     */
    abstract void drawSeries(Canvas canvas, float[] xs, float[] ys, RectF area, float fullWidth);

    /**
     * True when each point takes one equal slot of the x range, in the series' order, and is named
     * under it with its own x value, as bars are; false when points stand at their x values.
     */
    boolean slotted() {
        return false;
    }

    /** Room kept free at each end of the x range, so that points there can be drawn whole. */
    float horizontalInset(float fullWidth, int points) {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scalable) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Once zoomed in, a drag scrolls the chart rather than a pager around it.
            getParent().requestDisallowInterceptTouchEvent(viewportSize < 1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            moveViewport(viewportStart - (event.getX() - lastTouchX) / graphWidth * viewportSize);
        }
        lastTouchX = event.getX();
        return true;
    }

    private void moveViewport(double start) {
        viewportStart = Math.max(0, Math.min(1 - viewportSize, start));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = style.getTextSize();
        float border = textSize;
        paint.setTextSize(textSize);

        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        GraphViewData[] longest = new GraphViewData[0];
        for (GraphViewSeries each : series) {
            for (GraphViewData data : each.values) {
                minX = Math.min(minX, data.valueX);
                maxX = Math.max(maxX, data.valueX);
                minY = Math.min(minY, data.valueY);
                maxY = Math.max(maxY, data.valueY);
            }
            longest = each.values.length > longest.length ? each.values : longest;
        }
        int points = longest.length;
        if (points == 0) {
            minX = minY = 0;
            maxX = maxY = 1;
        }
        if (manualYAxis) {
            minY = manualMinY;
            maxY = manualMaxY;
        } else if (minY == maxY) {
            minY -= 1;
            maxY += 1;
        }

        String[] verticalLabels = new String[VERTICAL_LABELS];
        float verticalLabelsWidth = 0;
        for (int i = 0; i < VERTICAL_LABELS; i++) {
            // A null label is not replaced by the default one here, unlike GraphView.
            verticalLabels[i] = labelFormatter.formatLabel(maxY - (maxY - minY) * i / (VERTICAL_LABELS - 1), false);
            verticalLabelsWidth = Math.max(verticalLabelsWidth, paint.measureText(verticalLabels[i]));
        }
        boolean hasTitle = title != null && !title.isEmpty();
        RectF area = new RectF(border + (showVerticalLabels ? verticalLabelsWidth + border / 2 : 0),
                border + (hasTitle ? textSize * 1.5f : 0),
                getWidth() - border, getHeight() - border - textSize * 1.5f);
        graphWidth = Math.max(1, area.width());

        float fullWidth = graphWidth / (float) viewportSize;
        float inset = horizontalInset(fullWidth, points);
        float origin = area.left - (float) viewportStart * fullWidth + inset;
        double rangeX = maxX - minX;
        float scaleX = rangeX == 0 ? 0 : (float) ((fullWidth - 2 * inset) / rangeX);
        float zeroOffset = rangeX == 0 ? (fullWidth - 2 * inset) / 2 : 0;

        // Grid and labels.
        paint.setColor(labelColor);
        paint.setStrokeWidth(1);
        for (int i = 0; i < VERTICAL_LABELS; i++) {
            float y = area.top + area.height() * i / (VERTICAL_LABELS - 1);
            paint.setAlpha(60);
            canvas.drawLine(area.left, y, area.right, y, paint);
            paint.setAlpha(255);
            if (showVerticalLabels) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(verticalLabels[i], area.left - border / 2, y + textSize / 3, paint);
            }
        }
        float slot = points == 0 ? 0 : fullWidth / points;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; slotted() && i < longest.length; i++) {
            float x = origin + i * slot;
            if (x < area.left || x > area.right) {
                continue;
            }
            // A name wider than its slot is drawn smaller, leaving a gap between it and its neighbours.
            String label = labelFormatter.formatLabel(longest[i].valueX, true);
            paint.setTextSize(Math.min(textSize, textSize * slot * 0.9f / Math.max(1, paint.measureText(label))));
            canvas.drawText(label, x, area.bottom + textSize * 1.3f, paint);
            paint.setTextSize(textSize);
        }
        int horizontalLabels = slotted() ? 0 : rangeX == 0 ? 1 : style.numHorizontalLabels > 0 ? style.numHorizontalLabels : HORIZONTAL_LABELS;
        // The labels span the data's x values that are shown, not the room kept at either end.
        double firstShown = rangeX == 0 ? minX : Math.max(minX, minX + (area.left - origin) / scaleX);
        double lastShown = rangeX == 0 ? minX : Math.min(maxX, minX + (area.right - origin) / scaleX);
        for (int i = 0; i < horizontalLabels; i++) {
            double value = horizontalLabels == 1 ? firstShown
                    : firstShown + (lastShown - firstShown) * i / (horizontalLabels - 1);
            float x = origin + zeroOffset + (float) (value - minX) * scaleX;
            // At the ends of a line the labels stay inside the area.
            paint.setTextAlign(horizontalLabels == 1 ? Paint.Align.CENTER
                    : i == 0 ? Paint.Align.LEFT : i == horizontalLabels - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(labelFormatter.formatLabel(value, true), x, area.bottom + textSize * 1.3f, paint);
        }
        if (hasTitle) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, area.centerX(), border + textSize, paint);
        }

        canvas.save();
        canvas.clipRect(area);
        double rangeY = maxY - minY;
        for (GraphViewSeries each : series) {
            float[] xs = new float[each.values.length];
            float[] ys = new float[each.values.length];
            for (int i = 0; i < xs.length; i++) {
                xs[i] = slotted() ? origin + i * slot : origin + zeroOffset + (float) (each.values[i].valueX - minX) * scaleX;
                ys[i] = area.bottom - (float) ((each.values[i].valueY - minY) / rangeY) * area.height();
            }
            drawSeries(canvas, xs, ys, area, fullWidth);
        }
        canvas.restore();
    }
}
