/*
 * Reads and writes the workouts table of a helper-owned SQLite database. It saves, retimes and
 * deletes single sets, and it replaces or exports the whole table for backup. It also builds the
 * queries behind set history, per-day volume series, per-day done counts and a weekday-by-hour
 * activity grid. Methods that open the database get it from the shared helper and close the helper
 * before returning, so each call stands alone. Times are epoch milliseconds; the SQL divides by
 * 1000 and converts to local dates to group rows by calendar day. Cycle-limited queries hand a
 * base query and a trailing clause to CycleQueryAdapter, then run the query and arguments it
 * returns.
 */
package com.weldedor.droid90lib.backup;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.weldedor.droid90lib.model.CycleQueryAdapter;
import com.weldedor.droid90lib.model.CycleVo;
import com.weldedor.droid90lib.model.ProgramDayDoneCounts;
import com.weldedor.droid90lib.model.WorkoutCount;
import com.weldedor.droid90lib.model.WorkoutFilterVo;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.nm.model.NutritionEntryCalorieSum;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Data access for the workouts table.
 */
public class WorkoutDao {

	/**
	 * Shared source of the database; every method that opens it through here also closes it before
	 * returning, including on exceptions where a finally block is used.
	 */
	private WorkoutDatabase dbHelper;

	public WorkoutDao(WorkoutDatabase dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * Writes one row with INSERT OR REPLACE on the given database, which the caller owns and keeps
	 * open (replaceAllWorkouts calls this inside its transaction). Null fields of the vo are
	 * skipped rather than bound. _id is never bound, so the stored row's id comes from the table,
	 * not from the vo.
	 */
	public static void bindWorkoutRow(SQLiteDatabase database, WorkoutVo vo) {
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(database, "workouts");
		Logger.info("vo.id"+vo.getDayId());
		final int ihidi = ih.getColumnIndex("dayid");
		final int wgidi = ih.getColumnIndex("wgid");
		final int widi = ih.getColumnIndex("wid");
		final int wtdi = ih.getColumnIndex("weight");
		final int rpdi = ih.getColumnIndex("reps");
		final int nti = ih.getColumnIndex("notes");
		final int nt2i = ih.getColumnIndex("notes2");
		final int tmi = ih.getColumnIndex("time");
		final int pidi = ih.getColumnIndex("pid");
		// Must come before the bind calls: it puts the helper in replace mode for this row, and
		// the binds that follow fill that row until execute runs it.
		ih.prepareForReplace();
		if (vo.getDayId() != null) {
			ih.bind(ihidi, vo.getDayId());
        }
		if (vo.getWgId() != null) {
			ih.bind(wgidi, vo.getWgId());
        }
		if (vo.getwId() != null) {
			ih.bind(widi, vo.getwId());
        }
		if (vo.getWeight() != null) {
			ih.bind(wtdi, vo.getWeight());
        }
		if (vo.getReps() != null) {
			ih.bind(rpdi, vo.getReps());
        }
		if (vo.getNotes() != null) {
			ih.bind(nti, vo.getNotes());
        }
		if (vo.getNotes2() != null) {
			ih.bind(nt2i, vo.getNotes2());
        }
		if (vo.getTime() != null) {
			ih.bind(tmi, vo.getTime());
        }
		if (vo.getpId() != null) {
			ih.bind(pidi, vo.getpId());
        }
        ih.execute();
		ih.close();
	}

	/**
	 * Returns the dayid of the newest row for the program by time, or 0 when the program has no
	 * rows; the loop body returns on the first row, so only that row is read.
	 */
	public int getLatestDayId(Long proId) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
			List<String> values=new ArrayList<String>();
			values.add(String.valueOf(proId));
			String query="SELECT dayid, time FROM workouts WHERE pid = ? ORDER BY time DESC ";
			String[] queryValues=values.toArray(new String[values.size()]);
			cursor = db.rawQuery(query,queryValues);
			while (cursor.moveToNext()) {
				return cursor.getInt(0);
			}
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.dbHelper.close();
		}
	}

	/**
	 * Maps every row of an already-open cursor to a WorkoutVo, from the first row to the last; the
	 * caller owns the cursor and closes it. A null or empty cursor yields an empty list, never
	 * null. Column indexes are looked up by name, so the cursor must come from a query selecting
	 * these columns (SELECT * on workouts does).
	 */
	public ArrayList<WorkoutVo> readWorkouts(Cursor workouts) {
		ArrayList<WorkoutVo> prevs = new ArrayList<WorkoutVo>();
		if (workouts != null && workouts.moveToFirst()) {
			final int di = workouts.getColumnIndex("dayid");
			final int wgid = workouts.getColumnIndex("wgid");
			final int wid = workouts.getColumnIndex("wid");
			final int pIdi = workouts.getColumnIndex("pid");
			final int wt = workouts.getColumnIndex("weight");
			final int rp = workouts.getColumnIndex("reps");
			final int nti = workouts.getColumnIndex("notes");
			final int nt2i = workouts.getColumnIndex("notes2");
			final int ti = workouts.getColumnIndex("time");
			final int id = workouts.getColumnIndex("_id");
			do {
				WorkoutVo prev = new WorkoutVo();
				prev.setTime(workouts.getString(ti));
				prev.setpId(workouts.getString(pIdi));
				prev.setDayId(workouts.getString(di));
				prev.setWgId(workouts.getString(wgid));
				prev.setId(workouts.getInt(id));
				prev.setwId(workouts.getString(wid));
				prev.setWeight(workouts.getString(wt));
				prev.setReps(workouts.getString(rp));
				prev.setNotes(workouts.getString(nti));
				prev.setNotes2(workouts.getString(nt2i));
				prevs.add(prev);
			}
			while (workouts.moveToNext());
		    Logger.warn("prevs.size()" + prevs.size());
		}
		else {
			Logger.warn("prevs.size() else" );
		}
		return prevs;
	}

	/**
     * Finds previous sets of an exercise, filtered by the options in filterVo.
     *   - wgid is the exercise group, wid the exercise
     *   - weight is only returned when width is set
     *   - results are newest first
     */

    public ArrayList<WorkoutVo> queryFilteredWorkouts(String pid, String wgid, String wid,
                                                      CycleVo cv,
                                                      boolean width,
                                                      WorkoutFilterVo filterVo,
                                                      boolean earlyExit) {
		Cursor workouts = null;
		Logger.info("getting_db");
		SQLiteDatabase db = this.dbHelper.getDatabase();
        // Builds the WHERE clause step by step, adding each bound value to the list in the same
        // order as its placeholder, since rawQuery matches arguments by position.
        try {
			ArrayList<String> filterQueryValuesList = new ArrayList<String>();
			StringBuilder filterQueryBuilder = new StringBuilder("SELECT * FROM ");

			filterQueryBuilder.append("workouts");
			filterQueryBuilder.append(" WHERE wid = ? ");
			filterQueryValuesList.add(wid);
			if (filterVo.isFilterByWg) {
				filterQueryBuilder.append(" AND wgid = ? ");
				filterQueryValuesList.add(wgid);
			}
			if (filterVo.isFilterByProgram) {
				filterQueryBuilder.append(" AND pid = ? ");
				filterQueryValuesList.add(pid);
			}
			String filterQueryValues[];
			String filterQuery;
			// With cycle filtering, the adapter receives the clause without ORDER BY and the order
			// text separately, and both the final query and its argument array are read back from
			// it; otherwise the order clause is appended here directly.
			if (filterVo.isFilterByCycle) {
				filterQueryValues =  new String[filterQueryValuesList.size()];
				filterQueryValuesList.toArray(filterQueryValues);
				CycleQueryAdapter cqa = new CycleQueryAdapter(filterQueryBuilder.toString(),
						"  ORDER BY time DESC",
						filterQueryValues, cv);
				filterQuery = cqa.getQuery();
				filterQueryValues = cqa.getValues();
			} else {
				filterQueryBuilder.append("  ORDER BY time DESC");
				filterQuery = filterQueryBuilder.toString();
				filterQueryValues = new String[filterQueryValuesList.size()];
				filterQueryValuesList.toArray(filterQueryValues);
			}
			Logger.warn("filterQuery[" + filterQuery + "]");
			Logger.warn("filterQueryValues["+ new Gson().toJson(filterQueryValues)+"]");
			workouts = db.rawQuery(filterQuery, filterQueryValues); // query db sets

			final int wti = workouts.getColumnIndex("weight");
			final int rpi = workouts.getColumnIndex("reps");
			final int nti = workouts.getColumnIndex("notes");
			final int nt2i = workouts.getColumnIndex("notes2");
			final int ti = workouts.getColumnIndex("time");
			final int idi = workouts.getColumnIndex("_id");

            ArrayList<WorkoutVo> prevs = new ArrayList<WorkoutVo>();
            // Counts down once for each row kept in the result, not for each row read, so skipped
            // duplicates do not use up the limit.
            int filterQueryLimitCounter=5; // at most 5 results when limiting
			HashSet<String> uniqueSets =new HashSet<String>();
			if (workouts.moveToFirst()) {
				do {
					String wt = workouts.getString(wti);
					String rp = workouts.getString(rpi);
					String nt = workouts.getString(nti);
					String nt2 = workouts.getString(nt2i);
					int id = workouts.getInt(idi);
					// Dedup key built from reps, weight and both notes; a null column turns into
					// the text null, so two rows with reps 10, weight 50 and no notes both give
					// 10-50-null-null and the second is dropped when unique filtering is on.
					// Weight takes part in the key even when width hides it in the result.
					String key = rp+'-'+wt+'-'+nt+'-'+nt2;
					WorkoutVo prev = new WorkoutVo();
					prev.setTime(workouts.getString(ti));
					prev.setId(id);
					prev.setwId(wid);
					if (width) {
						prev.setWeight(wt);
					} else {
						prev.setWeight("");
					}
					prev.setReps(rp);
					prev.setNotes(nt);
					prev.setNotes2(nt2);
					Logger.warn("filterQueryUnique["+ filterVo.isFilterByUnique +"]key["+key+"]contains["+uniqueSets.contains(key)+"]");
					// A row is kept when unique filtering is off or its key has not been seen yet;
					// rows arrive newest first, so the newest copy of each set survives.
					if (!filterVo.isFilterByUnique || !uniqueSets.contains(key)) {
						uniqueSets.add(key);
						prevs.add(prev);
						if (prevs.isEmpty() && earlyExit) {
							return prevs;
						}
						filterQueryLimitCounter--;
					}

					Logger.warn("filterQueryLimitCounter["+filterQueryLimitCounter+"]");
					// The counter reaches zero after five kept rows, but the loop only stops there
					// when the limit option is set; without it every matching row is returned.
					if (filterQueryLimitCounter<=0) {
						if (filterVo.isFilterByLimit5) {
							Logger.warn("filterQueryLimitBreak");
							break;
						}
					}
				}
				while (workouts.moveToNext());
			}
			return prevs;
		} finally {
			if (workouts != null) {
				workouts.close();
			}
			this.dbHelper.close();
		}
	}

	/**
	 * get counts of distinct workout dates per day for a particular program
	 *
	 * @param prgId
	 * @return done counts keyed by day id
	 */
	public HashMap<Integer, ProgramDayDoneCounts> getDayDoneCounts(long prgId, CycleVo cycleVo) {
		// Starts with just the program id; the adapter may return a different argument array,
		// which replaces this one before the query runs.
		String[] params = new String[1];
		params[0] = String.valueOf(prgId);
		Cursor cursor = null;
		HashMap<Integer, ProgramDayDoneCounts> disctinctDayCounts = new HashMap<Integer, ProgramDayDoneCounts>();
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
			// count_time counts distinct local calendar dates per dayid, so doing the same day
			// twice on one date counts once, while doing it on two dates counts twice.
			StringBuilder queryBuilder = new StringBuilder("SELECT dayid, MAX(time) as max_time , " +
					" count(DISTINCT strftime('%Y-%m-%d',datetime(time/1000, 'unixepoch','localtime'))) as count_time " +
					" FROM workouts WHERE pid = ? ");

			CycleQueryAdapter cqa = new CycleQueryAdapter(queryBuilder.toString(),
					" group by dayid ORDER BY max_time desc  ", params, cycleVo);
			queryBuilder = new StringBuilder(cqa.getQuery());
			params = cqa.getValues();

			cursor = db.rawQuery(queryBuilder.toString(),params);
			while (cursor.moveToNext()) {
				int dayId = cursor.getInt(0);
				long dayMaxTime = cursor.getLong(1);
				int dayCount = cursor.getInt(2);
				// The third argument is true only for the first row read. Rows come ordered by
				// newest max_time, so only the most recently done day gets that flag. The HashMap
				// itself keeps no order, so this flag is the only trace of it.
				ProgramDayDoneCounts dayDoneCount = new ProgramDayDoneCounts(dayMaxTime, dayCount, disctinctDayCounts.isEmpty());
				disctinctDayCounts.put(dayId, dayDoneCount); // order we get them
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			this.dbHelper.close();
		}
		return disctinctDayCounts;
	}

	/*
	 *
	 *	get the counts per workout for a day (if done multiple times "today")  default descending
	 */
	public HashMap<String, WorkoutCount> getWorkoutCountsByWid(String pid, String dayId, boolean isAsc) {
		HashMap<String,WorkoutCount> cnts = new HashMap<String, WorkoutCount>();
		
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
	
			String[] params = new String[2];
			params[0] = pid;
			params[1]= dayId;

			CycleVo cycleVo = new CycleVo();

			// Sets the window from local midnight today to midnight plus AlarmManager.INTERVAL_DAY
			// (86,400,000 ms) minus 1; for example, midnight at 1,000,000 ms gives an end of
			// 87,399,999.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			Long cycleStartDate = calendar.getTime().getTime();
			Long cycleEndDate = cycleStartDate + AlarmManager.INTERVAL_DAY - 1;
			Logger.info("startDate" + cycleStartDate);
			Logger.info("endDate" +cycleEndDate);

			cycleVo.setStartDate(cycleStartDate);
			cycleVo.setEndDate(cycleEndDate);

			// Returns only this day's sets of one program day, ordered by time in the requested
			// direction; the cycle adapter adds the today window.
			CycleQueryAdapter cqa = new CycleQueryAdapter("SELECT *  FROM workouts WHERE pid = ? AND dayid = ? ",
					"  ORDER BY time" + (isAsc ? " ASC ": " DESC"),
					params, cycleVo);
			String query = cqa.getQuery();
			params = cqa.getValues();
			Cursor workouts = db.rawQuery(query,params);
			if (workouts.moveToFirst()) {
				final int timei = workouts.getColumnIndex("time");
				final int widi = workouts.getColumnIndex("wid");
				final int wgidi = workouts.getColumnIndex("wgid");
				do {
					WorkoutCount wc = new WorkoutCount();
					wc.setTime(workouts.getString(timei));
					wc.setwId(workouts.getString(widi));
					wc.setWgId(workouts.getString(wgidi));
					// Keeps one WorkoutCount per wid: the first row seen is stored with its time
					// and group, and later rows only increment it. With ascending order the stored
					// time is the earliest of the day; with descending order it is the latest.
					if (cnts.get(wc.getwId())!=null){
						cnts.get(wc.getwId()).incr();
					} else {
						cnts.put(wc.getwId(),wc);
					}
				}
				while (workouts.moveToNext());
			}
		} finally {
			this.dbHelper.close();
		}
		
		return cnts;
	}

	/**
	 * Cumulative volume across the whole program, one point per local day with no day or dayid
	 * filter and no limit; for example, days with volumes 100 and 50 give 100 then 150.
	 */
	public List<NutritionEntryCalorieSum> getDailyTotals(long prgId) {
		return this.getVolumeSeries(prgId,null,null,true,true,null);
	}

	/**
	 * Per-day volume of one exercise group in one program, oldest day first. Days whose sum is 0
	 * are left out, and each point's ntime is the time of one row from that day.
	 */
	public List<NutritionEntryCalorieSum> getVolumeHistoryByWg(long pid, long wgid) {
		List<NutritionEntryCalorieSum> dailyCalories = new ArrayList<NutritionEntryCalorieSum>();
		SQLiteDatabase db = this.dbHelper.getDatabase();

		try {
			String[] params = new String[2];
			params[0] = String.valueOf(wgid);
			params[1] = String.valueOf(pid);

			StringBuilder queryBuilder = new StringBuilder();
			/**
			 * A missing weight counts as 0.5 and missing reps as 1, so such sets are still counted
			 */
			queryBuilder.append("SELECT SUM(COALESCE(NULLIF(weight,''), 0.5)* COALESCE(NULLIF(reps,''), 1)),");
			queryBuilder.append(" strftime('%Y-%m-%d',datetime(time/1000, 'unixepoch','localtime')) ");
			queryBuilder.append(" as count_time, time, wgid ");
			queryBuilder.append(" FROM workouts ");
			queryBuilder.append(" WHERE wgid = ? AND pid = ? GROUP BY count_time ORDER BY time ASC");

			Cursor cycleCursor = db.rawQuery(queryBuilder.toString(), params); /** query db sets */

			while (cycleCursor.moveToNext()) {
				NutritionEntryCalorieSum dayCount = new NutritionEntryCalorieSum();
				dayCount.calories = cycleCursor.getFloat(0); /** set day volume */
				if (dayCount.calories !=0) {
					dayCount.ntime = cycleCursor.getLong(2); /** set time of that day */
					dailyCalories.add(dayCount);
				}
			}
			if (dailyCalories.isEmpty()) {
				Logger.info("No previous history");
			}
		} finally {
			this.dbHelper.close();
		}
		return dailyCalories;
	}

	/**
	 * Sums weight times reps per local day (or per row when groupByDay is false) for a program. It
	 * can be narrowed to the date of dayTime and to a comma-separated dayid list, which is placed
	 * into the SQL as is. When all is true each point holds the running total up to it, and a
	 * limit keeps only the newest points.
	 */
	public List<NutritionEntryCalorieSum> getVolumeSeries(long prgId, Long dayTime, String dayIdList, boolean all, boolean groupByDay, Integer limit) {
		List<NutritionEntryCalorieSum> dailyCalories = new ArrayList<NutritionEntryCalorieSum>();
		SQLiteDatabase db = this.dbHelper.getDatabase();
		try {
			String[] params = new String[1];
			params[0] = String.valueOf(prgId);

			StringBuilder queryBuilder = new StringBuilder();
			/**
			 * A missing weight or missing reps counts as 1, so such sets are still counted
			 */
			queryBuilder.append("SELECT SUM(COALESCE(NULLIF(weight,''), 1)* COALESCE(NULLIF(reps,''), 1)),");
			queryBuilder.append(" strftime('%Y-%m-%d',datetime(time/1000, 'unixepoch','localtime')) ");
			queryBuilder.append(" as count_time, time, wid ");
			queryBuilder.append(" FROM workouts ");
			queryBuilder.append(" WHERE pid = ? ");
			// A null or zero dayTime means no date filter; otherwise only rows whose local date
			// equals the local date of dayTime are summed.
			if (dayTime!=null && dayTime!=0) {
				queryBuilder.append(" AND count_time = strftime('%Y-%m-%d',datetime("+dayTime+"/1000, 'unixepoch','localtime')) ");
			}
			if (dayIdList!=null && !dayIdList.equals("")) {
				queryBuilder.append(" AND dayid IN ("+dayIdList+") ");
			}

			if (groupByDay) {
				queryBuilder.append(" GROUP BY count_time ");
			}
			queryBuilder.append(" ORDER BY time ASC ");
			Cursor cycleCursor = db.rawQuery(queryBuilder.toString(), params); /** query db sets */

			/** add previous to current total if cumulative */
			float previous_weight = 0F;
			while (cycleCursor.moveToNext()) {
				NutritionEntryCalorieSum dayCount = new NutritionEntryCalorieSum();
				dayCount.calories = cycleCursor.getFloat(0); /** set day volume */
				// Zero-volume groups are skipped before the running total is updated, so they
				// neither add a point nor change the total.
				if (dayCount.calories !=0) {
					dayCount.ntime = cycleCursor.getLong(2); /** set time of that day */
					if (all) {
						float weight = dayCount.calories; /** set weight */
						dayCount.calories = previous_weight + weight; /** add weight to prior total*/
						previous_weight = dayCount.calories; /** totalling */
					}
					dailyCalories.add(dayCount);
				}
			}
			if (dailyCalories.isEmpty()) {
				Logger.info("No previous history");
			}
		} finally {
			this.dbHelper.close();
		}
		if (dailyCalories.isEmpty()) {
			Logger.info("No previous history");
		} else if (limit!=null && !dailyCalories.isEmpty()) {
			// Keeps the last limit points, or all of them if fewer exist; with ten points and a
			// limit of 7 it keeps indexes 3 to 9.
			dailyCalories = dailyCalories.subList(dailyCalories.size() - Math.min(limit, dailyCalories.size()), dailyCalories.size());
			// Pads the front to seven points with zero-volume entries, each dated size minus 7
			// days before the current first point. For example, with 5 points the first pad is two
			// days before the oldest, and the next is one day before that pad. This runs only when
			// a limit is given, even if the limit is below 7.
			while (dailyCalories.size()<7){
				NutritionEntryCalorieSum start = new NutritionEntryCalorieSum();
				start.calories = 0F; /** set weight */
				Calendar calendar = GregorianCalendar.getInstance();
				calendar.setTimeInMillis(dailyCalories.get(0).ntime);
				calendar.add(Calendar.DAY_OF_YEAR, dailyCalories.size()-7);
				start.ntime = calendar.getTimeInMillis();
				dailyCalories.add(0,start);
			}

		}
		return dailyCalories;
	}

	// get previous distinct non empty notes, excluding the existing ones, limit 5
	// wid == null searches notes of all workouts
	public List<String> getRecentNotes(ArrayList<String> existing, String wid) {
		Cursor cursor = null;
		List<String> notes = new ArrayList<String>();
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
			List<String> values=new ArrayList<String>();
			String query = "SELECT DISTINCT(w.notes) " +
					" FROM workouts w WHERE w.notes IS NOT null AND w.notes !='' ";
			if (wid!=null) {
				query+=" AND w.wid=? ";
				values.add(wid);
			}
			for (String value:existing) {
				query+=" AND w.notes != ? ";
				values.add(value);
			}
			query+=" LIMIT 5 ";
			Logger.warn("query" + query);
			String[] queryValues= values.toArray(new String[values.size()]);
			cursor = db.rawQuery(query, queryValues);
			while (cursor.moveToNext()) {
				notes.add(cursor.getString(0));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.dbHelper.close();
		}
		return notes;
	}

	/**
	 * Inserts one new row with a table-assigned _id. Null vo fields go in as NULL, and the vo's
	 * own id is not used.
	 */
	public void saveWorkout(WorkoutVo workoutVo) {
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
			ContentValues values = new ContentValues(8);
			values.put("dayid", workoutVo.getDayId());
			values.put("wgid", workoutVo.getWgId());
			values.put("wid", workoutVo.getwId());
			values.put("weight", workoutVo.getWeight());
			values.put("reps", workoutVo.getReps());
			values.put("notes", workoutVo.getNotes());
			values.put("notes2", workoutVo.getNotes2());
			values.put("time", workoutVo.getTime());
			values.put("pid", workoutVo.getpId());
			db.insert("workouts", "default", values);
		} finally {
			this.dbHelper.close();
		}
	}


	/**
	 * Deletes every row and rebinds the given ones inside one transaction. If any insert throws,
	 * setTransactionSuccessful is never reached and endTransaction rolls back, leaving the old
	 * rows in place. An empty array simply clears the table.
	 */
	public void replaceAllWorkouts(WorkoutVo[] workouts) {

		SQLiteDatabase db = this.dbHelper.getDatabase();
		db.beginTransaction();
		try {
			db.delete("workouts", null, null);
			for (WorkoutVo vo : workouts) {
				WorkoutDao.bindWorkoutRow(db, vo);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			this.dbHelper.close();
		}
	}


	/**
	 * Exports every row for backup; it returns an empty array, never null, when the table is
	 * empty.
	 */
	public WorkoutVo[] getAllWorkouts() {
		Cursor workouts = null;
		WorkoutVo[] exportVos = new WorkoutVo[0];
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
			workouts = db.rawQuery("SELECT * FROM workouts", new String[0]);

			// Must run while the cursor is still open, before the finally block closes it.
			ArrayList<WorkoutVo> prevs = readWorkouts(workouts);
			if (prevs != null && prevs.size() > 0) {
				Logger.warn("prevs.size()" + prevs.size());
				exportVos = new WorkoutVo[prevs.size()];
				prevs.toArray(exportVos);
			}
		} finally {
			if (workouts != null) {
				if (!workouts.isClosed())
					workouts.close();
			}
			this.dbHelper.close();
		}
		return exportVos;
	}

	/**
	 * Returns the number of rows for the program; COUNT(*) yields a single row, so the loop
	 * returns on its first pass.
	 */
	public int countWorkoutsByProgram(long proId) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
			List<String> values=new ArrayList<String>();
			values.add(String.valueOf(proId));
			String query="SELECT COUNT(*) FROM workouts WHERE pid = ? ORDER BY time DESC ";
			String[] queryValues=values.toArray(new String[values.size()]);
			cursor = db.rawQuery(query,queryValues);
			while (cursor.moveToNext()) {
				return cursor.getInt(0);
			}
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.dbHelper.close();
		}
	}

	/*
		SUM weight*reps per day for one workout in one program (total volume)
	 */
	public List<NutritionEntryCalorieSum> getVolumeHistoryByWid(long wid, long pid) {
		List<NutritionEntryCalorieSum> dailyCalories = new ArrayList<NutritionEntryCalorieSum>();
		SQLiteDatabase db = this.dbHelper.getDatabase();

		try {
			String[] params = new String[2];
			params[0] = String.valueOf(wid);
			params[1] = String.valueOf(pid);

			StringBuilder queryBuilder = new StringBuilder();
			/**
			 * A missing weight or missing reps counts as 1, so such sets are still counted
			 */
			queryBuilder.append("SELECT SUM(COALESCE(NULLIF(weight,''), 1)* COALESCE(NULLIF(reps,''), 1)),");
			queryBuilder.append(" strftime('%Y-%m-%d',datetime(time/1000, 'unixepoch','localtime')) ");
			queryBuilder.append(" as count_time, time, wid ");
			queryBuilder.append(" FROM workouts ");
			queryBuilder.append(" WHERE wid = ? AND pid = ? GROUP BY count_time ORDER BY time ASC");

			Cursor cycleCursor = db.rawQuery(queryBuilder.toString(), params); /** query db sets */

			while (cycleCursor.moveToNext()) {
				NutritionEntryCalorieSum dayCount = new NutritionEntryCalorieSum();
				dayCount.calories = cycleCursor.getFloat(0); /** set day volume */
				if (dayCount.calories !=0) {
					dayCount.ntime = cycleCursor.getLong(2); /** set time of that day */
					dailyCalories.add(dayCount);
				}
			}
			if (dailyCalories.isEmpty()) {
				Logger.info("No previous history");
			}
		}
		finally {

			this.dbHelper.close();
		}
		return dailyCalories;
	}

	/**
	 * Deletes by _id only, so the vo must carry the id read from the table (readWorkouts and
	 * queryFilteredWorkouts set it).
	 */
	public void deleteWorkout(WorkoutVo vo) {
		try {
			this.dbHelper.getDatabase().delete("workouts",  "_id=?", new String[]{""+vo.getId()});
		} finally {
			this.dbHelper.close();
		}
	}

	/**
	 * count workouts per weekday and hour in a 2D array
	 * @return hourBucketCnts
	 */
	public Double[][] getHourlyCounts() {
		Double hourlyBuckets[][] = new Double[7][];
		for ( int i=0; i<hourlyBuckets.length; i++ ) {
			hourlyBuckets[i]=new Double[24];
			for ( int j=0; j<hourlyBuckets[i].length; j++ ) {
				hourlyBuckets[i][j]=0d;
			}
		}
		SQLiteDatabase db = this.dbHelper.getDatabase();
		List<String> values=new ArrayList<String>();
		String query = "select " +
				" strftime('%w', (time/1000), 'unixepoch','localtime') as eday, "+
				" CAST(strftime('%H', (time/1000), 'unixepoch','localtime') AS integer) as ehour, " +
				" count(*)" +
				" from workouts w " +
				" GROUP BY eday, ehour ";
		Logger.warn("query" + query);
		String[] queryValues= values.toArray(new String[values.size()]);
		Cursor hoursCursor = db.rawQuery(query, queryValues);
		while (hoursCursor.moveToNext()) {
			int day =hoursCursor.getInt(0); // day
			int hour =hoursCursor.getInt(1); // hour
			double cnt =hoursCursor.getDouble(2);// count
			hourlyBuckets[day][hour] =cnt;
			Logger.warn("["+day+"]["+hour+"]="+cnt);
		}
		hoursCursor.close();
		this.dbHelper.close();
		return hourlyBuckets;
	}

	/**
	 * All sets of a program, oldest first; the list is fully built before the finally block closes
	 * the cursor.
	 */
	public  List<WorkoutVo> getWorkoutsByProgram(long proId) {
		Cursor workouts = null;
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
			workouts = db.rawQuery("SELECT * FROM workouts WHERE PID = ? ORDER BY time", new String[]{"" + proId});

			return readWorkouts(workouts);

		} finally {

			if (workouts != null) {
				if (!workouts.isClosed())
					workouts.close();
			}
			this.dbHelper.close();
		}
	}

	/**
	 * Changes only the time column of the row whose _id matches the vo; every other column is left
	 * as stored.
	 */
	public void updateWorkoutTime(WorkoutVo wvo) {
		try {
			SQLiteDatabase db = this.dbHelper.getDatabase();
			ContentValues v = new ContentValues(2);
			v.put("time", wvo.getTime());
			db.update("workouts", v, "_id=?", new String[]{"" + wvo.getId()});
		} finally {
			this.dbHelper.close();
		}
	}
}
