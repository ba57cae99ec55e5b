/*
 * Reads and writes app settings in the context's default SharedPreferences, one key per setting,
 * returning a built-in default when a key is absent. Getters never write, except getAppFolder,
 * which stores the default folder the first time it is asked, and shouldCheckProfile, which
 * records the time of each check it allows. Setters and toggles use apply, so a later getter sees
 * the new value at once while the disk write happens in the background. Some keys are shared
 * across methods: setWorkoutDate writes the workout date, getWorkoutDate reads it and clearDates
 * removes it.
 */
package com.weldedor.droid90lib.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.logging.Logger;

import com.google.gson.Gson;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.model.WorkoutFilterVo;
import com.weldedor.util.FileUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class AppPreferences {

	private SharedPreferences prefs;

	public AppPreferences(Context baseContext) {
		prefs = PreferenceManager.getDefaultSharedPreferences(baseContext);
	}

	/**
	 * Each history filter has its own key under a common prefix, e.g. "wg" reads
	 * "exercise_history_filters_wg"; a filter that was never set is off.
	 */
	private boolean getFilterFlag(String filterName) {
		return prefs.getBoolean("exercise_history_filters_" + filterName, false);
	}

	public String getExerciseButtonLayout() {
		return prefs.getString("exercise_button_layout", "classic");
	}

	public WorkoutFilterVo getWorkoutFilter() {
		WorkoutFilterVo wf = new WorkoutFilterVo();

		wf.isFilterByProgram = getFilterFlag("program");
		wf.isFilterByWg = getFilterFlag("wg");
		wf.isFilterByCycle = getFilterFlag("cycle");
		wf.isFilterByLimit5 = getFilterFlag("limit5");
		wf.isFilterByUnique = getFilterFlag("unique");

		return wf;
	}

	// 1 = default theme, 2 = light, 3 = mixed
	public int getSelectedTheme() {
		// An unset value defaults to "light" and so gives 2, "mixed" gives 3, and any other stored
		// string falls through to 1.
		String selectedTheme = prefs.getString("selected_theme", "light");
		int themeId=1;

		if ("light".equals(selectedTheme))
			themeId = 2;
		else if ("mixed".equals(selectedTheme))
			themeId = 3;
		return themeId;
	}

	public String getAppFolder() {
		// With no stored folder, the first call saves the default, so later calls read the stored
		// value instead of asking FileUtils again.
		String af = prefs.getString("app_folder", null);
		if(af ==null) {
			af = FileUtils.getDefaultAppFolder();
			setAppFolder(af);
		}
		return af;
	}

	public boolean isKeepDayListPosition() {
		return prefs.getBoolean("keep_day_list_position", true);
	}

	public boolean isHighlightLatestDay() {
		return prefs.getBoolean("highlight_latest_day", true);
	}

	public boolean isTypeWeightsAndReps() {
		return prefs.getBoolean("type_weights_and_reps", false);
	}

	public void enableTypeWeightsAndReps() {

		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("type_weights_and_reps", true);
		ed.apply();

	}

	public void disableTypeWeightsAndReps() {

		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("type_weights_and_reps", false);
		ed.apply();
	}

	public long getWsId() {
		return prefs.getLong("wsId_2", 1L);
	}

	public void markDateSeen() {
		// Stores a true flag under a key made from the current date formatted with this pattern;
		// nothing in this class reads that key back.
		CharSequence t = android.text.format.DateFormat.format("YYYY-MM-DD", new Date());
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean(t.toString(), true);
		ed.apply();
	}

	public boolean isKeepKeyboardOpen() {
		return prefs.getBoolean("keep_keyboard_open", false);
	}

	public String getDeviceId() {
		return prefs.getString("DEVICE_ID", null);
	}

	/**
	 * The row is remembered per program id: pid 7 uses the key "selectedListItem_7", which
	 * getSelectedListItem reads back with 0 as its default.
	 */
	public void setSelectedListItem(int selectedWorkoutRow, long pid) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("selectedListItem_" + pid, selectedWorkoutRow);
		ed.apply();
	}

	public void setWorkoutDate(long timeInMillis) {

		SharedPreferences.Editor ed = prefs.edit();
		ed.putLong("worktout_date", timeInMillis);
		ed.apply();
	}

	public void setUserProfile(UserProfile up) {
		SharedPreferences.Editor ed = prefs.edit();
		// A null profile is stored as null, which the editor treats as removing the key, so
		// getUserProfile then returns null.
		ed.putString("user_profile", up!=null ? new Gson().toJson(up) : null);
		ed.apply();
	}

	public void setAppFolder(String af) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString("app_folder", af);

		ed.apply();
	}

	public boolean isShowWorkoutDate() {
		return prefs.getBoolean("show_workoutDate", false);
	}

	public File getAppFile(String fileName) {
		// Folder and name are joined with no separator added, so one of them must already supply
		// it.
		return FileUtils.getFile(getAppFolder() + fileName);
	}

	public void toggleShowWorkoutDate() {
		SharedPreferences.Editor ed = prefs.edit();
		// Reads the current flag and writes its inverse; when the key is unset, the first toggle
		// turns it on.
		ed.putBoolean("show_workoutDate", !isShowWorkoutDate());

		ed.apply();
	}

	public void setSelectedProgramPid(long pid) {
		prefs.edit().putLong("selected_program_pid", pid).apply();
	}

	public Calendar getWorkoutDate() {
		Calendar cal;
		// When the date is unset or has been removed by clearDates, it falls back to the current
		// time.
		long t = prefs.getLong("worktout_date", new Date().getTime());
		cal = Calendar.getInstance();
		cal.setTimeInMillis(t);
		return cal;
	}

	public void setNutritionNpid(long npId) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putLong("nutrition_npid2", npId);
		ed.apply();
	}

	
	public void setDeviceId(String uuidString) {
		prefs.edit().putString("DEVICE_ID", uuidString).apply();

	}

	public void clearDates() {
		SharedPreferences.Editor ed = prefs.edit();
		ed.remove("worktout_date");
		ed.remove("show_workoutDate");

		ed.apply();
	}

	public void setNutritionDate(long timeInMillis) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putLong("nutrition_date", timeInMillis);
		ed.apply();
	}

	public int getSelectedListItem(long pid) {
		return prefs.getInt("selectedListItem_" + pid, 0);
	}

	public boolean isAllowDisablingKeyguard() {
		return prefs.getBoolean("allow_disabling_keyguard", false);
	}

	public void setWsId(long wsId) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putLong("wsId_2", wsId);
		ed.apply();
	}

	public boolean isKeepScreenOn() {
		return prefs.getBoolean("keep_screen_on", false);
	}

	public boolean isAllowFullscreen() {
		return prefs.getBoolean("allow_fullscreen", true);
	}

	public String getPreferredEmail() {
		return prefs.getString("preferred_email", null);
	}

	public String getPreferredNickname() {
		final String nickname = prefs.getString("preferred_nickname", null);
		// An empty nickname is treated like an unset one and yields null.
		return nickname!=null && "".equals(nickname) ? null:nickname;
	}

	public boolean isPlaySoundTimer() {
		return prefs.getBoolean("play_sound_timer", false);
	}

	public String getWeightUnit() {
		// Only "us", which is also the default, gives pounds; any other measurement system gives
		// "kg.".
		return "us".equals(prefs.getString("measurement_system", "us")) ? "lb." : "kg.";
	}

	public boolean isBuildMuscleGoal() {
		final String fitnessGoal= prefs.getString("fitness_goal", "build_muscle");
		return "build_muscle".equals(fitnessGoal);
	}
	
	public long getSelectedProgramPid() {
		return prefs.getLong("selected_program_pid", 0L);
	}

	public String getSelectedProgram() {
		return prefs.getString("selected_program", "classic");
	}

	public UserProfile getUserProfile() {
		final String userProfileJson = prefs.getString("user_profile", null);
		return userProfileJson != null ? (new Gson().fromJson(userProfileJson,UserProfile.class))
				: null;
	}

	public String getUserId() {
		UserProfile up = getUserProfile();
		// An empty user id inside the profile is reported as null as well.
		return up != null && !TextUtils.isEmpty(up.getUserId()) ? up.getUserId() : null;

	}
	public boolean isModeratorBeta() {
		UserProfile up = getUserProfile();
		// True only when a profile is stored and the beta key equals this fixed value; without a
		// profile the key is not read at all.
		return up != null ? "MODERATOR_BETA_KEY_PLACEHOLDER".equals(prefs.getString("beta_test_key", "")) : false;
	}

	public boolean isCsvExportBeta() {
		UserProfile up = getUserProfile();
		return up != null ? "CSVexport".equals(prefs.getString("beta_test_key", "")) : false;
	}

	public String getMaxDisplayReps() {
		return prefs.getString("max_display_reps","40");
	}	
	
	public long getNutritionNpid() {
		return prefs.getLong("nutrition_npid2", 1);
	}

	public float getNutritionPercent() {
		// The value is stored as a string: "0.8" gives 0.8f, while a non-numeric value keeps 1.0.
		String normPercent = prefs.getString("nutrition_percent", "1");
		float normPerFloat = 1.0f;
		if(normPercent != null)
		try{
			normPerFloat=Float.parseFloat(normPercent);
		} catch (NumberFormatException e) {
			// keep the default of 1.0
		}
		return normPerFloat;
	}


	public void toggleShowNutritionDate() {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("show_nutrition_date2", !isShowNutritionDate());
		ed.apply();
	}

	public boolean isShowNutritionDate() {
		return prefs.getBoolean("show_nutrition_date2", false);
	}

	public Calendar getNutritionDate() {
		Calendar cal;
		long t = prefs.getLong("nutrition_date", new Date().getTime());
		cal = Calendar.getInstance();
		cal.setTimeInMillis(t);
		return cal;
	}

	/**
	 * 24 hours in milliseconds: 24 × 60 × 60 × 1000.
	 */
	private static final long ONE_DAY = 86400000L;

	/**
	 * Allows at most one profile check per day: returns true on the very first call, and after
	 * that only when more than ONE_DAY has passed since the last allowed check, storing the
	 * current time whenever it returns true.
	 */
	public boolean shouldCheckProfile() {
		long t = new Date().getTime();
		Logger.warn("checktime" + t);
		boolean testNow = false;
		if (!prefs.contains("last_check_for_existing_profile")) {
			testNow = true;
			SharedPreferences.Editor ed = prefs.edit();
			ed.putLong("last_check_for_existing_profile", t);

			ed.apply();
		} else {
			long lastCheck = prefs.getLong("last_check_for_existing_profile", t);
			Logger.warn("lastCheck" + lastCheck);
			// The stored time moves only when a check is allowed. With a last check at 09:00, a
			// call at 08:00 the next day returns false and one at 09:01 returns true. If the clock
			// is set back, the distance is negative and the result is also false.
			long distance = t - lastCheck;

			if (distance > ONE_DAY) {

				testNow = true;
				SharedPreferences.Editor ed = prefs.edit();
				ed.putLong("last_check_for_existing_profile", t);

				ed.apply();
			}
		}
		return testNow;
	}

	public boolean isPreventScreenRotation() {
		return prefs.getBoolean("prevent_screen_rotation", false);
	}

}
