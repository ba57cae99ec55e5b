// Stands in for GraphView 3.x's CustomLabelFormatter (com.jjoe64.graphview), which no registry serves.
package com.jjoe64.graphview;

/**
 * Gives the text of an axis label: isValueX is true for the labels under the chart and false for
 * those beside it.
 */
public interface CustomLabelFormatter {
    /**
     * A null return is not replaced by a default label here, as GraphView does.
     */
    String formatLabel(double value, boolean isValueX);
}
