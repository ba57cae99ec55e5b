// Stands in for GraphView 3.x's GraphViewSeries (com.jjoe64.graphview), which no registry serves.
package com.jjoe64.graphview;

/**
 * One series of points, drawn in the order given.
 */
public class GraphViewSeries {
    final GraphView.GraphViewData[] values;

    public GraphViewSeries(GraphView.GraphViewData[] values) {
        this.values = values;
    }
}
