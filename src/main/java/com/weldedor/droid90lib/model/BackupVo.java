/*
 * Bundles a full set of records into one Serializable object: arrays of MeasureVo, CycleVo,
 * SuperProgramVo, WorkoutVo and NutritionEntryVo, a list of DayNotes, plus a token string and a
 * lastUpdated value. It only stores and returns what callers set. The getters hand back the same
 * array and list references, so changes made to them show up in this object.
 */
package com.weldedor.droid90lib.model;

import com.weldedor.nm.model.NutritionEntryVo;

import java.io.Serializable;
import java.util.List;

public class BackupVo implements Serializable
{
	/**
	 * Stream version tag for Java serialization; changing it makes previously serialized BackupVo
	 * data fail to deserialize.
	 */
	private static final long serialVersionUID = -7753409052522487871L;

	private MeasureVo[] measurements;
	private CycleVo[] cycles;
	private SuperProgramVo[] programs;
	private WorkoutVo[] workouts;
	private NutritionEntryVo[] nutritionEntries;
	private List<DayNotes> notes;

	private String token;
	/**
	 * Boxed Long, so it stays null when never set.
	 */
	private Long lastUpdated;
	
	public BackupVo()
	{
	}

	public CycleVo[] getCycles()
	{
		return cycles;
	}

	public Long getLastUpdated()
	{
		return lastUpdated;
	}

	public MeasureVo[] getMeasurements()
	{
		return measurements;
	}

	public List<DayNotes> getNotes() {
		return notes;
	}

	public NutritionEntryVo[] getNutritionEntries() {
		return nutritionEntries;
	}

	public SuperProgramVo[] getPrograms()
	{
		return programs;
	}

	public String getToken()
	{
		return token;
	}

	public WorkoutVo[] getWorkouts()
	{
		return workouts;
	}

	public void setCycles(CycleVo[] cycles)
	{
		this.cycles = cycles;
	}

	public void setLastUpdated(Long lastUpdated)
	{
		this.lastUpdated = lastUpdated;
	}

	public void setMeasurements(MeasureVo[] measurements)
	{
		this.measurements = measurements;
	}

	public void setNotes(List<DayNotes> notes) {
		this.notes = notes;
	}

	public void setNutritionEntries(NutritionEntryVo[] nutritionEntries) {
		this.nutritionEntries = nutritionEntries;
	}

	public void setPrograms(SuperProgramVo[] programs)
	{
		this.programs = programs;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setWorkouts(WorkoutVo[] workouts)
	{
		this.workouts = workouts;
	}
}
