/*
 * Reads and writes workout groups in the workoutgroups table, along with their links to workouts
 * and program days. Each public method gets the database from ProgramDatabase and calls release()
 * when done, while the static insertAll uses a database the caller passes in and neither gets nor
 * releases it. Rows become WorkoutGroupVo objects through readFields, with readWithId also reading
 * _id first, and go back through toContentValues. delete and cloneGroup each do their multi-table
 * work inside one transaction, so a failure rolls back every step.
 */
package com.weldedor.pm.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutCountVo;
import com.weldedor.util.NameSequencer;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkoutGroupDao implements NameSequencer.NameExistsChecker {

    private ProgramDatabase dbHelper;
    private EventReporter errorReporter;
    /**
     * Returned by queryList, findAll and getAll when the cursor is null, so every such caller
     * receives this same list instance.
     */
    private List<WorkoutGroupVo> emptyResult = new ArrayList<>();

    public WorkoutGroupDao(ProgramDatabase dbHelper, EventReporter errorReporter) {
        this.dbHelper = dbHelper;
        this.errorReporter = errorReporter;
    }

    /**
     * Shared by all instances so that wgids stay increasing across DAOs; only read or written
     * while holding the WorkoutGroupDao.class lock.
     */
    private static long lastWgid;

    /**
     * Wall-clock milliseconds; used as the wgid for new and cloned groups. Never the same value
     * twice, so groups made in the same millisecond (as a CSV import does) stay apart.
     */
    public long now() {
        synchronized (WorkoutGroupDao.class) {
            // Takes the larger of the clock and the previous value plus one: if the clock reads
            // 1000 twice, the calls return 1000 and then 1001.
            lastWgid = Math.max((new Date()).getTime(), lastWgid + 1);
            return lastWgid;
        }
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public long insert5(WorkoutGroupVo vo) {
        ContentValues contentValues = toContentValues(vo);
        // toContentValues has already put a null wgid; this replaces it with a fresh value from
        // now().
        if (vo.getWgid() == null) {
            contentValues.put("wgid", now());
        }
        SQLiteDatabase database = dbHelper.getDatabase();
        long insertedId = database.insert("workoutgroups", null, contentValues);
        Logger.warn("Record inserted, id: " + insertedId);
        dbHelper.release();

        return insertedId;

    }

    /**
     * Binds wgid, name, notes, time and editable for each group and runs one insert per group. The
     * caller owns the database and any transaction around it. The return value is 0 whatever
     * happens.
     */
    public static int insertAll(SQLiteDatabase database, List<WorkoutGroupVo> workoutGroups) {
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, "workoutgroups");

        int ncolumn1 = inserter.getColumnIndex("wgid");
        int ncolumn2 = inserter.getColumnIndex("name");
        int ncolumn3 = inserter.getColumnIndex("notes");
        int ncolumn4 = inserter.getColumnIndex("time");
        int ncolumn5 = inserter.getColumnIndex("editable");


        for (WorkoutGroupVo wgwVo : workoutGroups) {
            Logger.info("wgwVo.name" + wgwVo.getName());
            // Resets the bindings for the new row, so a null wgid, name or notes is left unbound
            // and is not carried over from the previous group.
            inserter.prepareForInsert();
            if (wgwVo.getWgid() != null)
                inserter.bind(ncolumn1, wgwVo.getWgid());
            if (wgwVo.getName() != null)
                inserter.bind(ncolumn2, wgwVo.getName());
            if (wgwVo.getNotes() != null)
                inserter.bind(ncolumn3, wgwVo.getNotes());

            inserter.bind(ncolumn4, wgwVo.getTime());
            inserter.bind(ncolumn5, wgwVo.isEditable());

            inserter.execute();
        }

        inserter.close();
        return 0;
    }

    /**
     * pid is joined into the SQL text as a number. DISTINCT collapses a group linked to several
     * days of the same program into one row. The select list starts at wgid, so the returned
     * objects have no _id set.
     */
    public List<WorkoutGroupVo> findByProgram(long pid) {

        String query = "SELECT distinct(wg.wgid), wg.name , wg.notes , wg.time , wg.editable " +
                "FROM programdayworkoutgroup pdw join workoutgroups wg on wg.wgid=pdw.wgid " +
                "where pid = " + pid + " order by wg.name";
        return queryList(query);


    }

    /**
     * Lists every group, each with the number of its workoutgroupworkout rows that have a non-null
     * wid. The LEFT JOIN keeps groups with no workouts, giving them a count of 0. Sorting by wgid
     * after name keeps groups with the same name in a fixed order.
     */
    public List<WorkoutGroupWorkoutCountVo> findAllWithCounts(){
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        try {
            String query = "SELECT wg.wgid, wg.name, wg.notes, wg.time, wg.editable, COUNT(wgw.wid) " +
                    " FROM workoutgroups wg LEFT JOIN workoutgroupworkout wgw on wgw.wgid = wg.wgid " +
                    " GROUP BY wg.wgid ORDER BY wg.name, wg.wgid";
            cursor = database.rawQuery(query, null);
            if (cursor != null) {

                List<WorkoutGroupWorkoutCountVo> vos = new ArrayList<>();

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    WorkoutGroupWorkoutCountVo wgwvo  = new WorkoutGroupWorkoutCountVo();
                    // The count is the sixth selected column, after the five fields that
                    // readFields reads starting at offset 0.
                    int count = cursor.getInt(5);
                    readFields(cursor, wgwvo,0);
                    wgwvo.setWorkoutCount(count);
                    vos.add(wgwvo);
                    cursor.moveToNext();
                }

                return vos;
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbHelper.release();
        }

        return new ArrayList<WorkoutGroupWorkoutCountVo>(0);
    }

    /**
     * Relies on a query that selects all columns (null column list) returning them in the order
     * _id, wgid, name, notes, time, editable.
     */
    private WorkoutGroupVo readWithId(Cursor cursor, WorkoutGroupVo vo) {
        vo.setId(cursor.getInt(0));
        readFields(cursor, vo, 1);
        return vo;
    }

    /**
     * Reads five consecutive columns starting at offset, so the same code serves queries with and
     * without a leading _id column.
     */
    private void readFields(Cursor cursor, WorkoutGroupVo vo, int offset) {
        int index = offset;
        vo.setWgid(cursor.getLong(index++));
        vo.setName(cursor.getString(index++));
        vo.setNotes(cursor.getString(index++));
        vo.setTime(cursor.getInt(index++));
        // editable is stored as an integer, and any non-zero value reads as true.
        vo.setEditable(cursor.getInt(index)!=0);
    }

    /**
     * The query must select wgid, name, notes, time and editable as its first five columns,
     * because readFields reads them at offset 0. No _id is read.
     */
    private List<WorkoutGroupVo> queryList(String query) {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        try {
            cursor = database.rawQuery(query, null);
            if (cursor != null) {

                List<WorkoutGroupVo> vos = new ArrayList<>();

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    WorkoutGroupVo wgwvo  = new WorkoutGroupVo();
                    readFields(cursor, wgwvo,0);
                    vos.add(wgwvo);
                    cursor.moveToNext();
                }

                return vos;
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbHelper.release();
        }

        return emptyResult;
    }


    /**
     * Selects only groups whose wgid is greater than 500, sorted by name and without _id.
     */
    public List<WorkoutGroupVo> findCustom() {
        String query = "SELECT wg.wgid, wg.name , wg.notes , wg.time , wg.editable " +
                "FROM workoutgroups wg where wg.wgid>500 order by wg.name";

        return queryList(query);

    }

    /**
     * Leaves out _id, so an insert gets a new _id and an update keeps the existing one. A null
     * wgid is stored as null.
     */
    private ContentValues toContentValues(WorkoutGroupVo vo) {

        ContentValues data = new ContentValues();
        data.put("wgid", vo.getWgid());
        data.put("name", vo.getName());
        data.put("notes", vo.getNotes());
        data.put("time", vo.getTime());
        data.put("editable", vo.isEditable());
        return data;
    }

    /**
     * Looks up by the row id (_id) and returns the first matching row with all fields and _id, or
     * null when there is none.
     */
    public WorkoutGroupVo findById(long id) {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        try {
            cursor = database.query(true, "workoutgroups", null, "_id=" + id, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                WorkoutGroupVo vo = new WorkoutGroupVo();
                return readWithId(cursor, vo);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbHelper.release();
        }
        return null;

    }

    /**
     * Same as findById, but matches on the wgid column instead.
     */
    public WorkoutGroupVo findByWgid(long id) {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        try {
            cursor = database.query(true, "workoutgroups", null, "wgid=" + id, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                WorkoutGroupVo vo = new WorkoutGroupVo();
                return readWithId(cursor, vo);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbHelper.release();
        }
        return null;

    }

    /**
     * Exact, parameterised match on name; returns the first match or null.
     */
    public WorkoutGroupVo findByName(String name) {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        try {
            cursor = database.query(true, "workoutgroups", null, " name=? ", new String[]{name}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                WorkoutGroupVo vo = new WorkoutGroupVo();
                return readWithId(cursor, vo);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.release();
        }
        return null;

    }

    /**
     * Used by NameSequencer to check for name clashes. LIKE matches ASCII letters regardless of
     * case in SQLite, and any % or _ in name works as a wildcard. The wgid <> ? condition skips
     * the group itself, so a group keeping its own name does not count as a clash.
     */
    @Override
    public boolean exists(String name, long wgid) {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        cursor = database.rawQuery("select name from workoutgroups where name like ? and wgid <> ?", new String[] { name, wgid +""});

        boolean found =  cursor.moveToFirst();
        cursor.close();
        dbHelper.release();
        return found;
    }


    /**
     * Matches the row by vo.getId(), the _id, and overwrites every column from toContentValues,
     * wgid included. A null vo gives 0 and never touches the database.
     */
    public int update4(WorkoutGroupVo vo) {
        int rows = 0;
        if (vo != null) {
            ContentValues data = toContentValues(vo);
            SQLiteDatabase database = dbHelper.getDatabase();
            rows = database.update("workoutgroups", data, "_id = ?", new String[]{String.valueOf(vo.getId())});
            dbHelper.release();
        }
        return rows;

    }

    /**
     * Returns all rows sorted by name, each read with its _id.
     */
    public List<WorkoutGroupVo> findAll() {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        try {
            cursor = database.query(true, "workoutgroups", null, null, null, null, null, "name asc", null);
            if (cursor != null) {

                List<WorkoutGroupVo> vos = new ArrayList<>();

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    WorkoutGroupVo wgwvo  = new WorkoutGroupVo();
                    readWithId(cursor, wgwvo);
                    vos.add(wgwvo);
                    cursor.moveToNext();
                }

                return vos;
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbHelper.release();
        }

        return emptyResult;
    }

    /**
     * Runs the same query and reading as findAll.
     */
    public List<WorkoutGroupVo> getAll() {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        try {
            cursor = database.query(true, "workoutgroups", null, null, null, null, null, "name asc", null);
            if (cursor != null) {

                List<WorkoutGroupVo> vos = new ArrayList<>();

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    WorkoutGroupVo wgwvo  = new WorkoutGroupVo();
                    readWithId(cursor, wgwvo);
                    vos.add(wgwvo);
                    cursor.moveToNext();
                }

                return vos;
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbHelper.release();
        }

        return emptyResult;
    }

    /**
     * vo's wgid must be non-null, because it is unboxed to long. The method deletes program-day
     * links first, then the group's workout rows, then the group row itself, and returns the sum
     * of the three counts. deleteByGroup reports its own failure as -1 instead of throwing, so in
     * that case the transaction goes on and -1 is added to the sum.
     */
    public int delete(WorkoutGroupVo vo) {

        int rows = 0;
        long wgid = vo.getWgid();
        SQLiteDatabase database = dbHelper.getDatabase();
        try{
            database.beginTransaction();
            int deletedRows = ProgramDayWorkoutGroupDao.deleteByWorkoutGroup(database, wgid);
            Logger.warn("PDWGs deleted rows:"+ deletedRows);
            rows += deletedRows;

            deletedRows = WorkoutGroupWorkoutDao.deleteByGroup(database, wgid);
            Logger.warn("WGW deleted rows: "+ deletedRows);
            rows += deletedRows;

            deletedRows = database.delete("workoutgroups", "wgid = ?", new String[]{String.valueOf(wgid)});
            Logger.warn("Workout Group deleted, wgid" + wgid+ ": , rows: "+ deletedRows);
            rows += deletedRows;

            database.setTransactionSuccessful();
        }
        catch (Exception e){
            Logger.info("Could not delete workoutgroup", e);
        }
        finally {
            database.endTransaction();
        }
        dbHelper.release();
        return rows;

    }

    /**
     * Groups by wgid, so a wgid is selected when none of its rows has an existing
     * program. This includes groups with no program-day link at all. The returned value is always
     * 0.
     */
    public int deleteOrphans(){
        SQLiteDatabase database = dbHelper.getDatabase();
        int deletedRows =0;
        try{

            String sql = " DELETE FROM workoutgroups WHERE wgid in(SELECT wg.wgid as wgid FROM workoutgroups wg " +
                    "LEFT JOIN programdayworkoutgroup pdw on wg.wgid=pdw.wgid " +
                    "LEFT JOIN program p on pdw.pid = p.pid " +
                    "GROUP BY wg.wgid " +
                    "HAVING COUNT(p.pid) = 0)";
            database.execSQL(sql);
            // Must run after the first statement, so that it also removes workout rows belonging
            // to groups deleted just above.
            sql = " DELETE FROM workoutgroupworkout WHERE wgid not in(SELECT wg.wgid as wgid FROM workoutgroups wg)";
            database.execSQL(sql);
        }
        finally {

            dbHelper.release();
        }

        return deletedRows;

    }

    /**
     * Joining program as well as programdayworkoutgroup means links to a pid with no program row
     * do not count. Any row at all makes the result true.
     */
    public boolean isUsedByProgram(long wgid){
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();
        String query = "SELECT p.pid " +
                "FROM workoutgroups wg JOIN programdayworkoutgroup pdw on wg.wgid=pdw.wgid " +
                "JOIN program p on pdw.pid = p.pid " +
                "WHERE wg.wgid = "+ wgid + " " +
                "GROUP BY wg.wgid, p.pid";
        try {
            cursor = database.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    return true;
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbHelper.release();
        }

        return false;
    }

    /**
     * Changes the passed vo in place: it gets the new wgid from now() and becomes editable. The vo
     * stays changed even if the clone fails. Returns the new row's _id, or -1 on failure.
     */
    public long cloneGroup(@NonNull WorkoutGroupVo vo){
        long oldWgid = vo.getWgid();
        long newWgid = now();
        SQLiteDatabase database = dbHelper.getDatabase();
        long id = -1;
        try{
            database.beginTransaction();
            // copy the workout group

            vo.setWgid(newWgid);
            vo.setEditable(true);

            id = database.insert("workoutgroups", null, toContentValues(vo));

            // copy the exercises in the group
            String sql = "insert into workoutgroupworkout select null,?,wid,worder from workoutgroupworkout where wgid=? ";
            database.execSQL(sql, new String[]{String.valueOf(newWgid), String.valueOf(oldWgid)});

            database.setTransactionSuccessful();
        }
        catch (Exception e){
            // endTransaction below rolls back both the group insert and the workout copy, so -1
            // means nothing was written.
            id = -1;
            errorReporter.reportError(new ErrorReport("WorkoutGroupDAO", "Couldn't clone" + vo.getName(), e));

        }
        finally {
            database.endTransaction();
        }
        dbHelper.release();
        return id;
    }
}
