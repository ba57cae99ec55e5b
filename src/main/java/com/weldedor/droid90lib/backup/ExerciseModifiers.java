/*
 * Maps an exercise code string to the modifiers offered for it, using three fixed code sets built
 * once when the class loads. modifiersFor builds a new list on every call, so callers can change
 * the result without affecting later calls.
 */
package com.weldedor.droid90lib.backup;

import com.weldedor.droid90lib.model.ExerciseModifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExerciseModifiers {

	private WorkoutDatabase dbConnector;

	/**
	 * The three sets share no code, so the order of the checks in modifiersFor does not change any
	 * result.
	 */
	static Set<String> pushupCodes;
	static Set<String> chinUpCodes;
	static Set<String> straightLegCodes;

	static {
		pushupCodes = new HashSet<String>();
		pushupCodes.add("0");
		pushupCodes.add("2");
		pushupCodes.add("4");
		pushupCodes.add("6");
		pushupCodes.add("8");
		pushupCodes.add("10");
		pushupCodes.add("45");
		pushupCodes.add("47");
		pushupCodes.add("55");
		pushupCodes.add("58");
		pushupCodes.add("61");
		pushupCodes.add("64");
		pushupCodes.add("106");
		pushupCodes.add("107");
		pushupCodes.add("111");
		pushupCodes.add("116");
		pushupCodes.add("120");
		pushupCodes.add("121");
		pushupCodes.add("131");
		pushupCodes.add("141");
		pushupCodes.add("219");

		chinUpCodes = new HashSet<String>();
		chinUpCodes.add("1");
		chinUpCodes.add("3");
		chinUpCodes.add("5");
		chinUpCodes.add("72");
		chinUpCodes.add("75");
		chinUpCodes.add("78");
		chinUpCodes.add("82");
		chinUpCodes.add("102");
		chinUpCodes.add("112");
		chinUpCodes.add("122");
		chinUpCodes.add("126");

		straightLegCodes = new HashSet<String>();
		straightLegCodes.add("18");

	}


	public ExerciseModifiers(WorkoutDatabase dbConnector) {
		this.dbConnector = dbConnector;

	}

	/**
	 * Matching is on the exact string, so "02" does not match "2"; a null or unlisted code gives
	 * an empty list.
	 */
	public List<ExerciseModifier> modifiersFor(String code) {
		List<ExerciseModifier> mods = new ArrayList<ExerciseModifier>();

		if(pushupCodes.contains(code)) {

			mods.add(new ExerciseModifier("Pushup Bars","PUB"));
			mods.add(new ExerciseModifier("On Knees","OKN"));
			mods.add(new ExerciseModifier("Medicine Ball","MDB"));
		}
		else if(chinUpCodes.contains(code)) {

			mods.add(new ExerciseModifier("Chin-Up Bar","CUB"));
			mods.add(new ExerciseModifier("Chin-Up Assist","CUA"));
			mods.add(new ExerciseModifier("Chair","CHA"));
		}
		else if(straightLegCodes.contains(code)) {
			mods.add(new ExerciseModifier("Straight Legs","STL"));

		}

		return mods;
	}

}
