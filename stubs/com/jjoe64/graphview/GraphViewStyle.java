// Stands in for GraphView 3.x's GraphViewStyle (com.jjoe64.graphview), which no registry serves.
package com.jjoe64.graphview;

/**
 * The look of a chart: the label text size in pixels and the number of horizontal labels.
 */
public class GraphViewStyle {
    private float textSize;
    /** 0 leaves the number to the chart. */
    int numHorizontalLabels;

    GraphViewStyle(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setNumHorizontalLabels(int numHorizontalLabels) {
        this.numHorizontalLabels = numHorizontalLabels;
    }
}
