/*
 * Draws a grid of 7 data columns by 24 data rows, with a day-name header row on top and an
 * hour-label column on the left. setValues checks the array shape. An AsyncTask then turns the
 * numbers into z-scores, or into fractions of the maximum when useZScore is false, stores them in
 * normalizedValues and requests a redraw. onDraw sizes cells from the measured size, shrinks label
 * text until a sample fits, and colors each cell through colorFor's thresholds. While
 * normalizedValues is null, every cell gets the empty color.
 */
package com.weldedor.lib.charts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class HeatMapChartsView extends View {
    /**
     * rowCount and columnCount give the data array's shape, 7 outer by 24 inner; drawing
     * transposes it, so outer entries become columns and columnsWithHeader derives from rowCount.
     */
    private int rowCount;
    private int columnCount;
    private int rowsWithHeader;
    private int columnsWithHeader;

    /**
     * Read on the background thread during normalization, so it must be set before setValues for
     * that call to honor it.
     */
    boolean useZScore = true;
    /**
     * values holds the caller's array itself; normalizedValues is written by the background task
     * and stays null when the spread or the maximum is zero.
     */
    private Double[][] values;
    private Double[][] normalizedValues;
    private int defaultTextColor;
    private DescriptiveStatistics statistics;

    public HeatMapChartsView(Context context) {
        super(context);

        init(context);
    }

    public HeatMapChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Picks one of eleven colors by upper-inclusive thresholds: exactly -2 gives heat_map_0, 0.3
     * (above 0.25, at most 0.5) gives heat_map_7, and anything above 1.5 gives heat_map_10. If
     * either array is null, the value is ignored and heat_map_empty is returned.
     */
    private int colorFor(double value) {
        Resources resources = getResources();

        int cellColor;

        if (values == null || normalizedValues == null) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_empty);
        }
        else if (value <= -2f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_0);
        }
        else if (value <= -1.5f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_1);
        }
        else if (value <= -1f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_2);
        }
        else if (value <= -.5f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_3);
        }
        else if (value <= -0.25f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_4);
        }
        else if (value <= 0) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_5);
        }
        else if (value <= .25f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_6);
        }
        else if (value <= .5f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_7);
        }
        else if (value <= 1f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_8);
        }
        else if (value <= 1.5f) {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_9);
        }
        else {
            cellColor = resources.getColor(ResourceIds.ColorIds.heat_map_10);
        }
        return cellColor;
    }

    /**
     * Takes the theme's primary text color for labels, or 0 if the attribute is absent, and fixes
     * the grid at 7 by 24 data cells, drawn as 8 columns and 25 rows once headers are added.
     */
    void init(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        defaultTextColor = a.getColor(0, 0);
        Log.i("HeatMapChartsView", "defaultTextColor[" + defaultTextColor);
        rowCount = 7;
        columnCount = 24;
        columnsWithHeader = rowCount + 1;
        rowsWithHeader = columnCount + 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("HeatMapChartsView", "onDraw");

        Resources resources = getContext().getResources();

        Double cellValue;

        Log.i("HeatMapChartsView", "not null normalizedValues");

        DisplayMetrics metrics = resources.getDisplayMetrics();
        float scaledDensity = metrics.scaledDensity;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // integer division: cells are a whole number of pixels
        float cellWidth = (width - getPaddingLeft() - getPaddingRight() - columnsWithHeader) / columnsWithHeader;
        // Subtracting the count reserves one pixel per cell for the gaps that the drawing offsets
        // add; a 700 px tall view without padding gets (700 - 25) / 25 = 27 px rows, which is
        // under 30, so labels become abbreviated.
        float cellHeight = (height - getPaddingTop() - getPaddingBottom() - rowsWithHeader) / rowsWithHeader;
        boolean abbreviatedTime = false;

        // Rows under 30 px are too short for a label each. Only odd rows get labels, and a label
        // may use two rows of height.
        if (cellHeight < 30) {
            abbreviatedTime = true;
        }
        float textSize = 17 * scaledDensity;

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds("12PM", 0, 4, bounds);
        Log.i("HeatMapChartsView", "bounds[" + (bounds.bottom - bounds.top) + "][" + (bounds.right - bounds.left));

        // An abbreviated label may span two rows, so 27 px rows allow (27 - 4) * 2 = 46 px of text
        // height.
        float squareHeight;
        if (abbreviatedTime == false) {
            squareHeight = (cellHeight - 4);
        }
        else {
            squareHeight = (cellHeight - 4) * 2;
        }
        Log.i("HeatMapChartsView", "squareHeight=" + squareHeight);
        Log.i("HeatMapChartsView", "squareWidth=" + (cellWidth - 4) / scaledDensity);
        // Shrinks the text in 0.5 steps from 17 scaled pixels until the sample "12PM" fits within
        // cellWidth - 4 by squareHeight, or until the size drops to 0.5; every label uses the
        // result.
        while (textSize > .5f && (( (Math.abs(bounds.bottom - bounds.top)) > squareHeight) ||
                    ( Math.abs(bounds.right - bounds.left) > (cellWidth - 4)))) {
            textSize -= .5f;
            Log.i("HeatMapChartsView", "textSize=" + textSize);
            paint.setTextSize(textSize);
            paint.getTextBounds("12PM", 0, 4, bounds);
            Log.i("HeatMapChartsView", "bounds[" + (bounds.bottom - bounds.top) + "][" + (bounds.right - bounds.left));
        }

        for(int x = 0; x < columnsWithHeader; x++) {
            for(int y = 0; y < rowsWithHeader; y++){
                if (x == 0 && y == 0) {
                    continue;
                }
                if (x == 0) {
                    // In abbreviated mode only odd rows are labeled, which gives hours 0, 2, 4 and
                    // so on through 22.
                    if ((abbreviatedTime == false) || (((y % 2) == 1) && abbreviatedTime)) {
                        // Row y holds hour y - 1 (row 1, under the day header, is 12 AM) and is
                        // labeled with it.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, y - 1);
                        // The hour and the AM/PM marker come from the default locale, so the label
                        // text varies by locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h a");
                        String text = simpleDateFormat.format(calendar.getTime());
                        Paint textPaint = new Paint();
                        textPaint.setColor(defaultTextColor);
                        textPaint.setTextSize(textSize);
                        textPaint.setAntiAlias(true);
                        float textWidth = textPaint.measureText(text);
                        // Right-aligns the label in the header column, 4 scaled pixels from its
                        // edge.
                        float xPos = cellWidth - textWidth - 4 * scaledDensity;
                        // The bottom edge of row y, gaps included, serves as the baseline.
                        // Abbreviated labels sit 1 px above it and grow upward into the row above,
                        // which is unlabeled in this column; other labels rise by half the spare
                        // height to sit near the middle.
                        float yPos = (y + (y + 1) * (cellHeight));
                        if (abbreviatedTime == true) {
                            yPos -= 1;
                        }
                        else {
                            yPos -= ((cellHeight - textSize) / 2);
                        }
                        canvas.drawText(text, xPos, yPos, textPaint);
                    }
                }
                else {
                    if(y == 0) {
                        Calendar calendar = Calendar.getInstance();
                        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so columns 1 to 7 show
                        // Sunday through Saturday as short names.
                        calendar.set(Calendar.DAY_OF_WEEK, x);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE");
                        String text = simpleDateFormat.format(calendar.getTime());
                        Paint textPaint = new Paint();
                        textPaint.setColor(defaultTextColor);
                        textPaint.setTextSize(textSize);
                        textPaint.setAntiAlias(true);
                        float textWidth = textPaint.measureText(text);
                        float xPos = (cellWidth - textWidth) / 2 + (x + x * cellWidth);
                        float yPos;
                        if (abbreviatedTime == true) {
                            yPos = cellHeight - 1;
                        }
                        else {
                            // Equals cellHeight - textSize / 2, which puts the baseline in the
                            // lower half of the header row.
                            yPos = cellHeight / 2 + (cellHeight - textSize) / 2;
                        }
                        canvas.drawText(text, xPos, yPos, textPaint);
                    }
                    else {
                        cellValue = 0d;
                        // Cell (x, y) reads entry [x - 1][y - 1], with the column picking the
                        // outer index; with no normalized array the value stays 0, but colorFor
                        // then returns the empty color anyway.
                        if (normalizedValues != null) {
                            cellValue = normalizedValues[x - 1][y - 1];
                        }
                        Double actualValue = 0d;
                        if (values != null) {
                            actualValue = values[x - 1][y - 1];
                        }
                        // Cells start at x + x * cellWidth, so neighbours are one pixel apart:
                        // with cellWidth 99, column 3 spans 300 to 399 and column 4 starts at 400.
                        Rect rect = new Rect((int) (x + (x) * cellWidth), (int) (y + (y) * cellHeight), (int) (x + (x + 1) * cellWidth), (int) (y + (y + 1) * cellHeight));
                        Paint paint1 = new Paint();
                        paint1.setColor(colorFor(cellValue));
                        canvas.drawRect(rect, paint1);
                    }
                }
                }
            }
        }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // The spec sizes are used as given whatever their mode, so the view claims the full space
        // its parent offers.
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Accepts only 7 non-null inner arrays of 24 entries each and throws IllegalArgumentException
     * otherwise. It then stores the array and a fresh statistics object before normalizing on an
     * AsyncTask.
     */
    public void setValues(final Double[][] values) {
        if (values == null || values.length != rowCount) {
            throw new IllegalArgumentException("Values is null");
        }
        for (Double[] values1: values) {
            if (values1 == null || values1.length != columnCount) {
                throw new IllegalArgumentException("Invalid length");
            }
        }
        this.values = values;
        this.statistics = new DescriptiveStatistics();

        new AsyncTask <Void, Void, Void>()  {
            protected Void doInBackground(Void... params) {

                return computeNormalized(params);

            }

            protected Void computeNormalized(Void... params) {
                for (int row = 0; row < values.length; row++) {
                    for (int col = 0; col < values[row].length; col++) {
                        // All 168 entries are added; Commons Math's getStandardDeviation is the
                        // sample deviation, with an n - 1 divisor.
                        statistics.addValue(values[row][col]);
                    }
                }
                double mean = statistics.getMean();
                double sd = statistics.getStandardDeviation();
                Log.i("HeatMapChartsView", "mean[" + mean + "]" + "=sd[" + sd + "]");

                Double[][] normalizedValues = null;

                // All-equal entries or a zero maximum leave the result null, so every cell is
                // drawn empty. Otherwise, with mean 2 and sd 1, an entry of 4 becomes z = 2, which
                // gets the top color; with useZScore false, 3 against a maximum of 6 becomes 0.5,
                // which gets heat_map_7.
                if ((sd != 0) && (statistics.getMax() != 0)) {
                    normalizedValues = new Double[rowCount][];
                    for(int x = 0; x < normalizedValues.length; x++) {
                        normalizedValues[x] = new Double[columnCount];
                        for(int y = 0; y < normalizedValues[x].length; y++){
                            if (useZScore) {
                                double zScore = (values[x][y] - mean) / sd;
                                normalizedValues[x][y] = zScore;
                            } else {
                                double norm = (values[x][y] / statistics.getMax());
                                normalizedValues[x][y] = norm;
                            }
                        }
                    }
                }
                // Set on the background thread; the redraw is requested afterwards from
                // onPostExecute, which runs on the UI thread.
                HeatMapChartsView.this.normalizedValues = normalizedValues;

                return null;
            }

            protected void onPostExecute(Void result) {
                invalidateView(result);
            }

            protected void invalidateView(Void result) {
                postInvalidate();
            }
        }.execute();
    }
}
