package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.model.Workout;

/**
 * Contract between the workout host (WorkoutActivity) and the exercise screens: the current
 * exercise of the day, its place in the day, and moving between exercises.
 *
 * <pre>
 * member                  WorkoutActivity does it by
 * getWorkout()            the day's exercise at the current index
 * nextExercise()          next exercise; after the last one the day's results
 * previousExercise()      previous exercise; at the first one it finishes
 * skipExercise()          nextExercise() (the buttons view skips the save)
 * completeExercise()      nextExercise() (the buttons view has saved the set)
 * reloadCurrentExercise() rebuilds the current exercise screen
 * onWeightSetSelected()   reloadCurrentExercise(), so the weight picker shows the new set
 * getExerciseCount()      number of exercises of the day
 * getExerciseIndex()      zero-based index of the current exercise
 * getDayId()              the day's id
 * getProgramId()          the current program's id
 * </pre>
 */
public interface WorkoutSource {

  public Workout getWorkout();
  public void nextExercise();
  public void previousExercise();
  public void skipExercise();
  public void completeExercise();
  public void reloadCurrentExercise();
  public void onWeightSetSelected();
  public int getExerciseCount();
  public int getExerciseIndex();
  public String getDayId();
  public String getProgramId();
}
