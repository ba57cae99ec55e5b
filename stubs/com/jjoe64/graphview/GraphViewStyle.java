// Stands in for GraphView 3.x's GraphViewStyle (com.jjoe64.graphview), which no registry serves.
package com.jjoe64.graphview;

/**
 * The look of a chart; the label text size in pixels is all the app sets.
 */
public class GraphViewStyle {
    private float textSize;

    GraphViewStyle(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
