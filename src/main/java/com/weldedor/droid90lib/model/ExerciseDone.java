/*
 * Wraps a Workout with list state: a done flag, listPosition and relativePosition, and a linked
 * WorkoutGroupExtendedVo, all set through setters.
 */
package com.weldedor.droid90lib.model;

public class ExerciseDone extends Workout
{
	private boolean done;	
	private int listPosition;
	private int relativePosition;
	private WorkoutGroupExtendedVo workoutGroupExtendedVo;
	
	public ExerciseDone()
	{
	}
	
	/**
	 * Copies the nine identifying, duration and video values from the given workout through the
	 * Workout constructor; done, both positions and workoutGroupExtendedVo are not copied and
	 * start as false, 0, 0 and null.
	 */
	public ExerciseDone(Workout workout)
	{
		super(workout.getWwgId(), workout.getWgId(), workout.getwId(),
				workout.getName(), workout.getType(), workout.getDuration(), 
				workout.getVideoId(), workout.getVideoStartingTime(), workout.getVideoDuration());
	
	}

	public int getListPosition()
	{
		return listPosition;
	}	

	public int getRelativePosition()
	{
		return relativePosition;
	}
	
	public WorkoutGroupExtendedVo getWorkoutGroupExtendedVo() {
		return workoutGroupExtendedVo;
	}

	public boolean isDone()
	{
		return done;
	}

	public void setDone(boolean done)
	{
		this.done = done;
	}
	
	public void setListPosition(int listPosition)
	{
		this.listPosition = listPosition;
	}
	
	public void setRelativePosition(int relativePosition)
	{
		this.relativePosition = relativePosition;
	}

	public void setWorkoutGroupExtendedVo(
			WorkoutGroupExtendedVo workoutGroupExtendedVo) {
		this.workoutGroupExtendedVo = workoutGroupExtendedVo;
	}


	
	
	
	
	
}
