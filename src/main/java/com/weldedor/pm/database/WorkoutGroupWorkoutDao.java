/*
 * Keeps the ordered list of workouts in each workout group as rows of workoutgroupworkout, each
 * holding wgid, wid and worder. The static deleteByGroup and insertAll run on a database the
 * caller supplies and do not release it, so they can join a caller's transaction, as replaceAll
 * and WorkoutGroupDao.delete do. The instance methods get the database from ProgramDatabase and
 * release it when they finish.
 */
package com.weldedor.pm.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class WorkoutGroupWorkoutDao {

    private ProgramDatabase dbHelper;
    /**
     * Shared empty result from queryList, the same instance for every caller and every instance.
     */
    public static List<WorkoutGroupWorkoutVo> emptyList = new ArrayList<>();

    public WorkoutGroupWorkoutDao(ProgramDatabase dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Catches any failure and returns -1 instead of throwing, so a caller's transaction continues.
     */
    public static int deleteByGroup( SQLiteDatabase database, long wgid) {

        int rows = 0;
        try {
            rows = database.delete("workoutgroupworkout", "wgid = ?", new String[]{String.valueOf(wgid)});
        } catch (Exception e) {
            Logger.warn("Failed to delete wgw: " + wgid + ", rows: " + rows);
            rows = -1;
        }
        return rows;
    }

    /**
     * Binds wgid, wid and worder for each row and runs one insert per row. The return value is 0
     * whatever happens.
     */
    public static int insertAll(SQLiteDatabase database, List<WorkoutGroupWorkoutVo> workoutGroupWorkoutVos) {
        DatabaseUtils.InsertHelper tabInserter = new DatabaseUtils.InsertHelper(database, "workoutgroupworkout");

        int ncolumn1 = tabInserter.getColumnIndex("wgid");
        int ncolumn2 = tabInserter.getColumnIndex("wid");
        int ncolumn3 = tabInserter.getColumnIndex("worder");

        for (WorkoutGroupWorkoutVo wgwVo : workoutGroupWorkoutVos) {

            tabInserter.prepareForInsert();
            tabInserter.bind(ncolumn1, wgwVo.getWgid());
            tabInserter.bind(ncolumn2, wgwVo.getWid());
            tabInserter.bind(ncolumn3, wgwVo.getWorder());

            tabInserter.execute();
            tabInserter.close();
        }

        return 0;
    }

    /**
     * Replaces the group's whole list inside one transaction: it deletes the old rows, renumbers
     * the given list and inserts it. A failure rolls everything back and is only logged.
     */
    public void replaceAll(long wgid, List<WorkoutGroupWorkoutVo> workoutGroupWorkoutVos) {

        SQLiteDatabase database = dbHelper.getDatabase();
        int rows = 0;
        try {
            database.beginTransaction();
            rows += database.delete("workoutgroupworkout", "wgid = ?", new String[]{String.valueOf(wgid)});
            Logger.warn("Deleted count id: " + rows);
            int order = 0;
            for (WorkoutGroupWorkoutVo wgw : workoutGroupWorkoutVos) {
                // Changes the caller's objects in place. worder follows list position, so three
                // items get 0, 1 and 2, and each gets this wgid whatever it held before.
                wgw.setWorder(order++);
                wgw.setWgid(wgid);
            }

            long id = insertAll(database, workoutGroupWorkoutVos);
            Logger.warn("Inserted, id: " + id);
            Logger.warn("Inserted  count: " + workoutGroupWorkoutVos.size());
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.info("Could not delete workoutgroup", e);
        } finally {
            database.endTransaction();
        }
        dbHelper.release();
    }

    public List<WorkoutGroupWorkoutVo> findByGroup(WorkoutGroupVo vo) {
        return queryByGroup(vo);
    }


    /**
     * The LEFT JOIN keeps rows whose wid has no workout row. Their name column is then null.
     */
    public List<WorkoutGroupWorkoutVo> queryByGroup(WorkoutGroupVo vo) {
        String query =
                "select wgwk._id, wgwk.wgid, wgwk.wid, w.wid, w.name, wgwk.worder from workoutgroupworkout wgwk " +
                        "left join workout w on wgwk.wid=w.wid " +
                        "where wgwk.wgid=" + vo.getWgid() + " order by wgwk.wgid";

        return queryList(query);


    }

    /**
     * Columns are read by position: 0 _id, 1 wgid, 2 wid, 4 workout name, 5 worder. Column 3 is
     * not read.
     */
    private List<WorkoutGroupWorkoutVo> queryList(String query) {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getDatabase();

        try {
            cursor = database.rawQuery(query, null);
            // A query with no rows also falls through to the shared emptyList.
            if (cursor != null && cursor.moveToFirst()) {
                List<WorkoutGroupWorkoutVo> vos = new ArrayList<>();

                while (!cursor.isAfterLast()) {
                    WorkoutGroupWorkoutVo vo = new WorkoutGroupWorkoutVo();

                    vo.setWorkoutNames(cursor.getString(4));

                    vo.setId(cursor.getInt(0));
                    vo.setWgid(cursor.getLong(1));
                    vo.setWid(cursor.getLong(2));
                    vo.setWorder(cursor.getInt(5));
                    vos.add(vo);
                    cursor.moveToNext();
                }

                return vos;
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbHelper.release();
        }


        return emptyList;

    }
}
