/*
 * Reads and writes workout definitions in the "workout" SQLite table and maps each row to and from
 * a WorkoutDefVo. Single-row lookups and list queries read whole rows through readWorkout, which
 * relies on the table's column order. getProgramDayWorkouts builds one program day by joining day
 * slots, groups and workouts into ordered group and exercise objects. currentTimeMillis hands out
 * increasing wids from a lock-guarded static counter, and removeOrphanedWorkouts deletes unlinked
 * and duplicate rows. Instance methods take the database from dbHelper and call its release() when
 * they finish; the static insertAll works on a database the caller passes in.
 */
package com.weldedor.pm.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;
import com.weldedor.droid90lib.model.ExerciseDone;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutGroupExerciseDoneOrderedVo;
import com.weldedor.droid90lib.model.WorkoutGroupExtendedVo;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.util.NameSequencer.NameExistsChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkoutDefDao implements NameExistsChecker {

	public static final String WORKOUTS_TABLE = "workout";

	/**
	 * Supplies the SQLiteDatabase through getDatabase(); each instance method calls release() on
	 * it once its query finishes.
	 */
	private ProgramDatabase dbHelper;

    public WorkoutDefDao(ProgramDatabase dbHelper) {
        this.dbHelper = dbHelper;
    }

	/**
	 * Bulk insert on the caller's database, without calling release. For each VO, a null wid,
	 * name, notes, time or type leaves that column unbound for the row. The return value is 0
	 * whatever the number of rows inserted.
	 */
	public static int insertAll(SQLiteDatabase db, List<WorkoutDefVo> list) {
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, WORKOUTS_TABLE);
		int idCol = ih.getColumnIndex("wid");
		int nameCol = ih.getColumnIndex("name");
	    int notesCol = ih.getColumnIndex("notes");
	    int timeCol = ih.getColumnIndex("time");
	    int editableCol = ih.getColumnIndex("editable");
		int wTypeCol = ih.getColumnIndex("wtype");
		int durationIdx = ih.getColumnIndex("duration");
		int videoIdIdx = ih.getColumnIndex("videoid");
		int videoStartingTimeIdx = ih.getColumnIndex("videostartingtime");
		int videoDurationIdx = ih.getColumnIndex("videoduration");

		for(WorkoutDefVo workoutDefVo: list)
		{
			// Clears the previous row's bindings, so it has to come before the binds for each new
			// row.
			ih.prepareForInsert();
			if(workoutDefVo.getWid()!=null)ih.bind(idCol, workoutDefVo.getWid());
			if(workoutDefVo.getName()!=null)ih.bind(nameCol, workoutDefVo.getName());
			if(workoutDefVo.getNotes()!=null)ih.bind(notesCol ,workoutDefVo.getNotes());
			if(workoutDefVo.getTime()!=null)ih.bind(timeCol,workoutDefVo.getTime());

			ih.bind(editableCol, workoutDefVo.isEditable());
			if(workoutDefVo.getType()!=null)ih.bind(wTypeCol, workoutDefVo.getType());
			ih.bind(durationIdx, workoutDefVo.getDuration());
			ih.bind(videoIdIdx, workoutDefVo.getVideoId());
			ih.bind(videoStartingTimeIdx, workoutDefVo.getVideoStartingTime());
			ih.bind(videoDurationIdx, workoutDefVo.getVideoDuration());
			ih.execute();
		}
		ih.close();

		return 0;
	}

    /**
     * Expects a full workout row with _id in column 0, followed by the columns in the order
     * readColumns reads them.
     */
    private WorkoutDefVo readWorkout(Cursor cursor, WorkoutDefVo w){
		w.setId(cursor.getInt(0));
		readColumns(cursor, w, 1);
        return w;
    }

	/**
	 * Reads ten consecutive columns from columnIndex on, by position rather than by name. Starting
	 * at 1, wid is column 1 and videoduration is column 10, so the query must return the table's
	 * own column order.
	 */
	private void readColumns(Cursor cursor, WorkoutDefVo w, int columnIndex) {

		int i = columnIndex;

		w.setWid(cursor.getLong(i++));
		w.setName(cursor.getString(i++));
		w.setNotes(cursor.getString(i++));
		w.setTime(cursor.getLong(i++));
		// editable is stored as an integer, and any nonzero value reads as true.
		w.setEditable(cursor.getInt(i++)!=0);
		w.setType(cursor.getString(i++));
		w.setDuration(cursor.getInt(i++));

		w.setVideoId(cursor.getString(i++));
		w.setVideoStartingTime(cursor.getInt(i++));
		w.setVideoDuration(cursor.getInt(i++));

	}


	/**
	 * Leaves out _id, so an insert lets SQLite assign it and an update never changes it.
	 */
	private ContentValues toContentValues(WorkoutDefVo workoutDef) {
		ContentValues values = new ContentValues();
		values.put("name", workoutDef.getName());
		values.put("notes", workoutDef.getNotes());
		values.put("time", workoutDef.getTime());
		values.put("editable", workoutDef.isEditable());
		values.put("wtype", workoutDef.getType());
		values.put("wid", workoutDef.getWid());
		values.put("duration", workoutDef.getDuration());
		values.put("videoid", workoutDef.getVideoId());
		values.put("videostartingtime", workoutDef.getVideoStartingTime());
		values.put("videoduration", workoutDef.getVideoDuration());
		return values;
	}


	/**
	 * Shared by every instance of the class and read and written only while the class lock is
	 * held.
	 */
	private static long lastWid;

	/**
	 * The current time in milliseconds, but never the same value twice, so exercises made in the
	 * same millisecond (as a CSV import does) get wids of their own.
	 */
	public long currentTimeMillis() {
		Date d = new Date();
		synchronized (WorkoutDefDao.class) {
			// With the clock at 1000 and lastWid 1000 this returns 1001. If the clock then reads
			// 1001, max(1001, 1002) returns 1002, so values never repeat or go backwards even when
			// the clock does.
			lastWid = Math.max(d.getTime(), lastWid + 1);
			return lastWid;
		}
	}


	/**
	 * Returns the value from SQLiteDatabase.insert, which is the new row's _id rather than its
	 * wid, or -1 if the insert fails.
	 */
	public long insertWorkout(WorkoutDefVo p){

		ContentValues initialValues = toContentValues(p);

		// A missing wid defaults to the current time in milliseconds (one not handed out before).
		if(p.getWid() == null) {
			initialValues.put("wid", Long.valueOf(currentTimeMillis()));
		}

		long wid =dbHelper.getDatabase().insert(WORKOUTS_TABLE, null, initialValues);

		Logger.warn("Record inserted, id: "+wid);

		dbHelper.release();

		return wid;
	}

	/**
	 * Rows come sorted by group order and then by the order within each group. A new group object
	 * starts whenever the "wgorder-wgid" key changes, so one group placed twice in a day gives two
	 * group objects. startPosition goes up once per group header and once per exercise. Starting
	 * from 0, with group A holding two exercises and group B one, the positions are: header A at
	 * 0, its exercises at 1 and 2, header B at 3, its exercise at 4.
	 */
	public WorkoutGroupExerciseDoneOrderedVo getProgramDayWorkouts(String day, String pid, int startPosition){

		WorkoutGroupExtendedVo wg = null;
		WorkoutGroupExerciseDoneOrderedVo workoutOrderedExercises= new WorkoutGroupExerciseDoneOrderedVo();
		SQLiteDatabase mDb = dbHelper.getDatabase();
		Cursor cursor = null;

		String orderedExercisesQuery = "select pdwg.wgorder, " +
				"wg.wgid, " +
				"wg.name, " +
				"w.wid, " +
				"w.name, " +
				"w.wtype, " +
				"w.duration, " +
				"w.videoid, " +
				"w.videostartingtime, " +
				"w.videoduration " +
				"from programdayworkoutgroup pdwg " +
				"left join workoutgroups wg on pdwg.wgid=wg.wgid " +
				"left join workoutgroupworkout wgwk on wgwk.wgid=wg.wgid " +
				"left join workout w on wgwk.wid=w.wid " +
				"where pdwg.pid=? and pdwg.day=? and pdwg.wgid is not null and w.wid is not null and w.wid is not null  " +
				"order by pdwg.wgorder, wgwk.wgid, wgwk.worder, wgwk._id";

		try
		{
			// The argument order pid, day matches the placeholders pdwg.pid=? and pdwg.day=?.
			cursor = mDb.rawQuery(orderedExercisesQuery, new String[]{pid, day});
			if(cursor != null)
			{
				String wgIdparcial = "none";
				// On an empty result isAfterLast is already true, so the loop is skipped and an
				// empty list is still added through addWs.
				cursor.moveToFirst();
				List<ExerciseDone> workoutList = new ArrayList<>();

				while(!cursor.isAfterLast())
				{
					String groupPosition = cursor.getString(0);
					String wgId = cursor.getString(1);
					String wgName = cursor.getString(2);
					String workoutGroupPartial = groupPosition+"-"+wgId;

					// The first row always starts a group, because the initial value "none"
					// contains no "-" and so cannot match any key. This keeps wg non-null at
					// wg.addExercise below.
					if(!workoutGroupPartial.equals(wgIdparcial))
					{

						wg = new WorkoutGroupExtendedVo(wgId,wgName);
						wgIdparcial = workoutGroupPartial;
						startPosition++;
						workoutOrderedExercises.addWg(wg);
					}

					ExerciseDone exerciseDone = new ExerciseDone();
					exerciseDone.setWgId(wgId);
					String wId = cursor.getString(3);
					exerciseDone.setwId(wId);
					exerciseDone.setName(cursor.getString(4));
					String type = cursor.getString(5);
					// An unrecognised type is recorded against its group and workout and then
					// replaced by the default type, so the exercise still appears in the day.
					if(!Workout.isValidType(type)){
						workoutOrderedExercises.addErrorWorkoutType(wgId,wId,type);
						type = Workout.getDefaultType();
					}
					exerciseDone.setType(type);
					exerciseDone.setDuration(cursor.getInt(6));
					exerciseDone.setVideoId(cursor.getString(7));
					exerciseDone.setVideoStartingTime(cursor.getInt(8));
					exerciseDone.setVideoDuration(cursor.getInt(9));
					// This is the index across the whole day's list, not within the group, so it
					// runs 0, 1, 2 across groups A and B.
					exerciseDone.setRelativePosition(workoutList.size());
					exerciseDone.setListPosition(startPosition++);

					exerciseDone.setWorkoutGroupExtendedVo(wg);
					wg.addExercise(exerciseDone);
					workoutList.add(exerciseDone);
					cursor.moveToNext();

				}
				workoutOrderedExercises.addWs(workoutList);

			}

		}
		finally
		{
			// Runs on success and on exceptions alike, so the cursor is closed and the helper
			// released either way.
			if(cursor != null)
			{
				cursor.close();
			}
			dbHelper.release();

		}

		return workoutOrderedExercises;
	}

	public WorkoutDefVo getWorkoutById(long wid) {
        SQLiteDatabase db = dbHelper.getDatabase();
        // The numeric wid is concatenated straight into the where clause. The query then selects
        // all columns, which readWorkout's positional reads need, and only the first row is used.
        String whereClause = ""+"wid" +"="+ wid;
        WorkoutDefVo workoutDef = null;
        Cursor cursor = db.query(true, WORKOUTS_TABLE, null, whereClause,  null, null, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            workoutDef = new WorkoutDefVo();
			readWorkout(cursor, workoutDef);
			cursor.close();
			dbHelper.release();
		}else {
			if (cursor != null) cursor.close();
			dbHelper.release();
		}

        return workoutDef;
    }


    /**
     * Gets workout instance which has the given name.
     */
    public WorkoutDefVo getWorkoutByName(String workoutName) {
        WorkoutDefVo instance = null;
        // Matches the name exactly. If several rows share it, only the first one the cursor
        // returns is read.
        Cursor cursor = dbHelper.getDatabase().query(true, WORKOUTS_TABLE, null, " name=?", new String[]{workoutName}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            instance = new WorkoutDefVo();
			readWorkout(cursor, instance);
			cursor.close();
			dbHelper.release();
		} else {
			if (cursor != null) cursor.close();
			dbHelper.release();
		}

        return instance;
    }


	@Override
	public boolean exists(String name, long entityId) {

		SQLiteDatabase db = dbHelper.getDatabase();
		String[] selectionArgs = new String[]{ name};
		Cursor c = db.rawQuery("select name from "+ WORKOUTS_TABLE + " where name like ? and wid <> " + entityId, selectionArgs);
		boolean hasNext = c.moveToFirst();
		c.close();
		dbHelper.release();
		return hasNext;
	}


	/**
	 * Finds the row by _id and overwrites every other column, wid included. A null argument
	 * returns 0 without opening the database.
	 */
	public int updateWorkout(WorkoutDefVo workoutDef) {
        int rows = 0;
        if(workoutDef!=null){
            ContentValues values = toContentValues(workoutDef);

	        SQLiteDatabase mDb = dbHelper.getDatabase();
            rows = mDb.update(
                    WORKOUTS_TABLE, 
                    values, 
                    ""+"_id"+" = ?", 
                    new String[]{String.valueOf(workoutDef.getId())}
                );
            dbHelper.release();
        }
        return rows;
    }


	/**
	 * Looks up by the SQLite _id rather than by wid. A missing row returns null and the helper is
	 * still released.
	 */
	public WorkoutDefVo getWorkoutByRowId(long id) {
        SQLiteDatabase mDb = dbHelper.getDatabase();

        String whereClause = ""+"_id"+"="+ id;
        WorkoutDefVo workoutDef = null;
        Cursor cursor = mDb.query(true, WORKOUTS_TABLE, null, whereClause, null, null, null, null, null);        
        if(cursor != null){
            if(cursor.moveToFirst() ){
                workoutDef = new WorkoutDefVo();
				readWorkout(cursor, workoutDef);
            }
            cursor.close();
        }
        dbHelper.release();
        return workoutDef;
    }


    /**
     * All rows sorted by name. An empty table gives an empty list, and the final return only runs
     * if the cursor is null.
     */
    public List<WorkoutDefVo> getAllWorkouts(){
	    SQLiteDatabase mDb = dbHelper.getDatabase();
        Cursor cursor = null;
        try{
	        cursor = mDb.query(true, WORKOUTS_TABLE, null, null, null, null, null, "name" + " asc", null);
	        if(cursor != null){
	            List<WorkoutDefVo> list = new ArrayList<WorkoutDefVo>();
	            cursor.moveToFirst();
	            while(!cursor.isAfterLast()) {  
	                WorkoutDefVo w = new WorkoutDefVo();
					readWorkout(cursor, w);
	                list.add(w);
	                cursor.moveToNext();
	            }
	            return list;
	        }
        } finally {
	        if(cursor != null) {
	            cursor.close();
	        }
	        dbHelper.release();
        }
        return new ArrayList<WorkoutDefVo>();
    }    
    
    /**
     * workoutDef's wid must be non-null because it is unboxed to a long. Every row with that wid
     * is deleted, duplicates included. Any exception is logged and swallowed, and the method
     * returns however many rows were counted before it, usually 0.
     */
    public int deleteWorkout(WorkoutDefVo workoutDef) {
        long wid = workoutDef.getWid();
        int rowsAffected = 0;
	    SQLiteDatabase mDb = dbHelper.getDatabase();
        try {
            mDb.beginTransaction();
            rowsAffected += mDb.delete(WORKOUTS_TABLE, "wid" + " = ?", new String[]{String.valueOf(wid)});
            Logger.warn("Workout Def deleted, wid"+wid+": , rows: "+rowsAffected);
            mDb.setTransactionSuccessful();
          
        } catch(Exception ex){
            Logger.info("Could not delete workoutDef",ex);
        } finally {
            mDb.endTransaction();
        }
        dbHelper.release();
        return rowsAffected;
    }

	/**
	 * Same as getAllWorkouts but limited to rows whose wid is greater than 500.
	 */
	public List<WorkoutDefVo> getUserWorkouts(){
		SQLiteDatabase mDb = dbHelper.getDatabase();
		Cursor cursor = null;
		try{
			String where = " wid>500 ";
			cursor = mDb.query(true, WORKOUTS_TABLE, null, where , null, null, null, "name" + " asc", null);
			if(cursor != null){
				List<WorkoutDefVo> list = new ArrayList<WorkoutDefVo>();
				cursor.moveToFirst();
				while(!cursor.isAfterLast()) {
					WorkoutDefVo w = new WorkoutDefVo();
					readWorkout(cursor, w);
					list.add(w);
					cursor.moveToNext();
				}
				return list;
			}
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			dbHelper.release();
		}
		return new ArrayList<WorkoutDefVo>();
	}


	/**
	 * Workouts reached from the program through its day slots and groups. GROUP BY w.wid returns
	 * each wid once even when several groups or days use it. w.* keeps the table's column order,
	 * which readWorkout needs.
	 */
	public List<WorkoutDefVo> getWorkoutsByProgram(long pid){
		SQLiteDatabase mDb = dbHelper.getDatabase();
		Cursor cursor = null;
		try{
				Logger.warn("SELECT w.* FROM workout w " +
                    "JOIN workoutgroupworkout wgw on w.wid=wgw.wid " +
                    "JOIN workoutgroups wg on wgw.wgid = wg.wgid " +
                    "JOIN programdayworkoutgroup pdwg on wg.wgid = pdwg.wgid " +
                    "WHERE pdwg.pid =?  " +
                    "GROUP BY w.wid " +
                    "ORDER BY w.name ");

            cursor = mDb.rawQuery("SELECT w.* FROM workout w " +
                    "JOIN workoutgroupworkout wgw on w.wid=wgw.wid " +
                    "JOIN workoutgroups wg on wgw.wgid = wg.wgid " +
                    "JOIN programdayworkoutgroup pdwg on wg.wgid = pdwg.wgid " +
                    "WHERE pdwg.pid =?  " +
                    "GROUP BY w.wid " +
                    "ORDER BY w.name ", new String[]{""+pid});

            if(cursor != null){
				List<WorkoutDefVo> list = new ArrayList<WorkoutDefVo>();
				cursor.moveToFirst();
				while(!cursor.isAfterLast()) {
					WorkoutDefVo w = new WorkoutDefVo();
					readWorkout(cursor, w);
					list.add(w);
					cursor.moveToNext();
				}
				return list;
			}
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			dbHelper.release();
		}
		return new ArrayList<WorkoutDefVo>();
	}


	public List<WorkoutDefVo> listAllWorkouts()
	{
		SQLiteDatabase mDb = dbHelper.getDatabase();
		Cursor cursor = null;
		try{
			cursor = mDb.query(true, WORKOUTS_TABLE, null, null, null, null, null, "name" + " asc", null);
			if(cursor != null)
			{
				List<WorkoutDefVo> wList = new ArrayList<WorkoutDefVo>();
				cursor.moveToFirst();
				while(!cursor.isAfterLast())
				{
					WorkoutDefVo w = new WorkoutDefVo();
					readWorkout(cursor, w);
					wList.add(w);
					cursor.moveToNext();
				}
				return wList;
			}
		}
		finally {
			if(cursor != null)
			{
				cursor.close();
			}
			dbHelper.release();
		}
		return new ArrayList<WorkoutDefVo>();
	}


	/**
	 * True when at least one link from this wid leads to a group row that exists. Links to missing
	 * groups do not count because the inner join drops them.
	 */
	public boolean hasWorkoutGroups(long wid){
		Cursor cursor = null;
		String sql = "SELECT wg.wgid FROM workout w " +
				"JOIN workoutgroupworkout wgw on w.wid=wgw.wid " +
				"JOIN workoutgroups wg on wgw.wgid = wg.wgid " +
				"WHERE w.wid = " + wid;



		SQLiteDatabase db = dbHelper.getDatabase();
		try{
			cursor = db.rawQuery(sql, null);
			if(cursor != null)
			{
				cursor.moveToFirst();
				return !cursor.isAfterLast() ;
			}

		} finally {
			if(cursor != null)
			{
				cursor.close();
			}
			dbHelper.release();
		}
		return false;
	}

	/**
	 * First deletes workouts that have no link to an existing group; COUNT(wg.wgid) counts only
	 * matched groups, so a link whose group is gone gives 0. Then, among the remaining rows, it
	 * keeps the lowest _id for each wid. For example, rows with _id 3 and 7 that share wid 42 lose
	 * _id 7. The method returns 0 in every case.
	 */
	public int removeOrphanedWorkouts(){

		SQLiteDatabase mDb = dbHelper.getDatabase();
		try {
			String removeOrphanedWorkoutsQuery = " DELETE FROM " +
					WORKOUTS_TABLE +
					" WHERE wid in(" +
					" SELECT w.wid as wid" +
					" FROM workout w" +
					" LEFT JOIN workoutgroupworkout wgw on wgw.wid= w.wid" +
					" LEFT JOIN workoutgroups wg on wgw.wgid = wg.wgid" +
					" GROUP BY w.wid" +
					" HAVING COUNT(wg.wgid) = 0)";

			mDb.execSQL(removeOrphanedWorkoutsQuery);

			String removeDuplicates = " _id NOT IN " +
					" (SELECT MIN(_id)" +
					" FROM workout" +
					" GROUP BY wid);";

			int deletedDuplicatesCount = mDb.delete(WORKOUTS_TABLE, removeDuplicates, null );
			Logger.debug("Removed ["+deletedDuplicatesCount+"] duplicates");
		}

		finally {
			dbHelper.release();
		}
		return 0;
	}

}
