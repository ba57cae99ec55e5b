/*
 * Acts as the subscribe hook of the fragment's heat-map observable: each subscription calls back
 * into the captured fragment, which pushes one grid of hourly counts to the subscriber and then
 * completes it.
 */
package com.weldedor.heatmap;

import rx.Observable;
import rx.Subscriber;

final class LoadHeatMapOnSubscribe implements Observable.OnSubscribe<Double[][]> {

    private final WorkoutHeatMapFragment workoutHeatMapFragment;

    private LoadHeatMapOnSubscribe(WorkoutHeatMapFragment workoutHeatMapFragment) {
        this.workoutHeatMapFragment = workoutHeatMapFragment;
    }

    public static Observable.OnSubscribe<Double[][]> create(WorkoutHeatMapFragment workoutHeatMapFragment) {
        return new LoadHeatMapOnSubscribe(workoutHeatMapFragment);
    }

    @Override
    public void call(Subscriber<? super Double[][]> subscriber) {
        workoutHeatMapFragment.loadValues(subscriber);
    }
}
