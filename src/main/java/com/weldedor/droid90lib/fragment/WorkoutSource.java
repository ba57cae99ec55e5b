package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.model.Workout;

/**
 * Contract for a running workout: start, stop, reset, elapsed time and set count.
 */
public interface WorkoutSource {

  public Workout getWorkout();
  public void start();
  public void stop();
  public void reset();
  public String getTitle();
  public int getElapsed();
  public int getSetCount();
  public String getDescription();
}
