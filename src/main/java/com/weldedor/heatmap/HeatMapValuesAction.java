/*
 * Forwards each heat-map grid emitted by an RxJava observable to the fragment captured at
 * creation, which passes the grid of Double rows to its chart view.
 */
package com.weldedor.heatmap;

import rx.functions.Action1;

final class HeatMapValuesAction implements Action1<Double[][]> {

    private final WorkoutHeatMapFragment workoutHeatMapFragment;

    private HeatMapValuesAction(WorkoutHeatMapFragment workoutHeatMapFragment) {
        this.workoutHeatMapFragment = workoutHeatMapFragment;
    }

    public static Action1<Double[][]> create(WorkoutHeatMapFragment workoutHeatMapFragment) {
        return new HeatMapValuesAction(workoutHeatMapFragment);
    }

    @Override
    public void call(Double[][] doubles) {
        workoutHeatMapFragment.showValues(doubles);
    }
}
