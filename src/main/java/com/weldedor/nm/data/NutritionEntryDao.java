/*
 * Stores logged food entries in the nutrition table: one row per portion of a food type (ftid)
 * under a nutrition program (npid), with a millisecond time and an optional percent. The summary
 * queries turn rows into calories with the same SQL expression: percent, or 1 when null, times a
 * fixed per-ftid weight whose table depends on whether npid is below 10. They sum by food type,
 * sum by local day, or average by weekday and hour. Cycle-scoped methods ask CycleDao for the
 * cycle around an entry's time and keep rows whose time lies between its start and end dates. Each
 * method takes the shared handle from DatabaseManager and calls releaseDatabase when done.
 */
package com.weldedor.nm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;

import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.model.CycleVo;
import com.weldedor.nm.model.NutritionEntryCalorieSum;
import com.weldedor.nm.model.NutritionEntryList;
import com.weldedor.nm.model.NutritionEntryVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NutritionEntryDao {

    private DatabaseManager databaseManager;

    public NutritionEntryDao(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }

    /**
     * Uses INSERT OR REPLACE, but _id is left unbound and the table has no other unique column, so
     * each call adds a row. percent is never bound and stays NULL, which the calorie queries count
     * as 1.
     */
    public static void replace(SQLiteDatabase db, NutritionEntryVo neVo) {
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(db, "nutrition");
        Logger.info("neVo.name" + neVo.getFtId());
        final int pid = inserter.getColumnIndex("pid");
        final int ftid = inserter.getColumnIndex("ftid");
        final int npid = inserter.getColumnIndex("npid");
        final int time = inserter.getColumnIndex("time");

        inserter.prepareForReplace();
        if (neVo.getPId() != null) {
            inserter.bind(pid, neVo.getPId());
        }
        // A zero ftid or npid is treated as absent and left NULL.
        if (neVo.getFtId() != 0) {
            inserter.bind(ftid, neVo.getFtId());
        }
        if (neVo.getNpId() != 0) {
            inserter.bind(npid, neVo.getNpId());
        }
        inserter.bind(time, neVo.getTime());

        inserter.execute();
        inserter.close();
    }

    /**
     * Unlike replace, this writes percent, and it writes ftid and npid even when they are zero.
     */
    private ContentValues toContentValues(NutritionEntryVo neVo) {
        ContentValues values = new ContentValues();
        values.put("ftid", neVo.getFtId());
        values.put("npid", neVo.getNpId());
        values.put("pid", neVo.getPId());
        values.put("time", neVo.getTime());
        values.put("percent", neVo.getPercent());
        return values;
    }

    public long insert(NutritionEntryVo neVo) {
        Logger.info("insert" + neVo);
        SQLiteDatabase database = databaseManager.getDatabase();
        ContentValues values = toContentValues(neVo);

        long id_ = database.insert("nutrition", null, values);
        Logger.warn("Record inserted, id: " + id_);
        databaseManager.releaseDatabase();

        return id_;
    }

    /**
     * Sums over every row ever stored, keyed by ftid.
     */
    public HashMap<Long, Float> sumCaloriesByFoodType() {
        HashMap<Long, Float> map = new HashMap<Long, Float>();
        SQLiteDatabase database = databaseManager.getDatabase();
        List<String> parameters = new ArrayList<String>();

        StringBuilder query = new StringBuilder();
        // Example: an entry with npid 3, ftid 2 and percent 0.5 adds 0.5 * 120 = 60. One with npid
        // 12, ftid 5 and no percent adds 1.2 * 1500 / 31.0, about 58.06.
        query.append("select ftid, SUM(ifnull(percent,1)*");
        query.append(" (CASE WHEN npid<10 THEN ");
        // For npid below 10, ftid 9 weighs 0 and any ftid outside 1 to 9 weighs 1. A NULL npid
        // fails the test and falls to the ELSE branch.
        query.append(" (CASE ftid WHEN 1 THEN 100 WHEN 2 THEN 120 WHEN 3 THEN 100  WHEN 4 THEN 50  WHEN 5 THEN 120  WHEN 6 THEN 200  WHEN 7 THEN 100  WHEN 8 THEN 50  WHEN 9 THEN 0   ELSE 1 END)");
        query.append(" ELSE ");
        // In this branch only ftid 1, 5 and 6 have weights; every other ftid weighs 1.
        query.append(" (CASE ftid WHEN 1 THEN 1500/31.0 WHEN 5 THEN 1.2*1500/31.0  WHEN 6 THEN 2*1500/31.0 ELSE 1 END) END))");
        query.append(" as calories ");
        query.append(" FROM ");
        query.append("nutrition");
        query.append(" GROUP BY ftid  ");

        Logger.warn("query" + query);
        // The query has no placeholders, so the argument array is always empty.
        String[] selectionArgs = parameters.toArray(new String[parameters.size()]);
        Cursor cursor = database.rawQuery(query.toString(), selectionArgs);
        while (cursor.moveToNext()) {
            map.put(cursor.getLong(0), cursor.getFloat(1));
        }

        cursor.close();
        databaseManager.releaseDatabase();
        return map;
    }

    /**
     * time / 1000 turns milliseconds into Unix seconds, and the localtime modifier groups rows by
     * the device's local calendar day.
     */
    public List<NutritionEntryCalorieSum> sumCaloriesByDate() {
        List<NutritionEntryCalorieSum> list = new ArrayList<NutritionEntryCalorieSum>();
        SQLiteDatabase database = databaseManager.getDatabase();
        List<String> parameters = new ArrayList<String>();

        StringBuilder query = new StringBuilder();
        query.append("select time, SUM(ifnull(percent,1)*");
        query.append(" (CASE WHEN npid<10 THEN ");
        query.append(" (CASE ftid WHEN 1 THEN 100 WHEN 2 THEN 120 WHEN 3 THEN 100  WHEN 4 THEN 50  WHEN 5 THEN 120  WHEN 6 THEN 200  WHEN 7 THEN 100  WHEN 8 THEN 50  WHEN 9 THEN 0   ELSE 1 END)");
        query.append(" ELSE ");
        query.append(" (CASE ftid WHEN 1 THEN 1500/31.0 WHEN 5 THEN 1.2*1500/31.0  WHEN 6 THEN 2*1500/31.0 ELSE 1 END) END))");
        query.append(" as calories, " + "strftime('%Y-%m-%d', (time/1000), 'unixepoch','localtime') as edate");
        query.append(" FROM ");
        query.append("nutrition");
        query.append(" GROUP BY edate order by time ");

        Logger.warn("query" + query);
        String[] selectionArgs = parameters.toArray(new String[parameters.size()]);
        Cursor cursor = database.rawQuery(query.toString(), selectionArgs);
        while (cursor.moveToNext()) {
            NutritionEntryCalorieSum nesc = new NutritionEntryCalorieSum();
            // ntime is the time of one row from that day, since SQLite takes a bare column in an
            // aggregate from some row of the group; results are ordered by that value.
            nesc.ntime = cursor.getLong(0);
            nesc.calories = cursor.getFloat(1);
            list.add(nesc);
        }

        cursor.close();
        databaseManager.releaseDatabase();
        return list;
    }

    /**
     * Deletes at most one row: the one with the highest _id, that is the last inserted, among rows
     * of the same ftid whose time falls inclusively within the cycle around nevo's time. npid is
     * not matched. With no match the subquery gives NULL and nothing is deleted.
     */
    public int deleteLatestInCycle(NutritionEntryVo nevo) {
        CycleVo cycle = CycleDao.forDate(nevo.getTime());

        SQLiteDatabase db = databaseManager.getDatabase();
        int deleted = db.delete("nutrition", " _id = " +
                        "(SELECT(MAX(_id)) FROM nutrition" +
                        " WHERE ftid=?" +
                        " AND time BETWEEN ? " +
                        " and ?) "
                , new String[]{nevo.getFtId() + "", cycle.getStartDate() + "", cycle.getEndDate() + ""});
        databaseManager.releaseDatabase();

        return deleted;
    }


    /**
     * Returns the number of rows removed.
     */
    public int deleteAll() {
        SQLiteDatabase db = databaseManager.getDatabase();
        int deleted = db.delete("nutrition", null, null);
        databaseManager.releaseDatabase();

        return deleted;
    }

    /**
     * Column indexes are looked up by name once. percent is not read, so the returned entries
     * carry no percent.
     */
    public List<NutritionEntryVo> findAll() {
        List<NutritionEntryVo> list = new ArrayList<NutritionEntryVo>();

        String query = "select * from nutrition ";
        Cursor cursor = databaseManager.getDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {
            int ftid = cursor.getColumnIndex("ftid");
            int npid = cursor.getColumnIndex("npid");
            int pid = cursor.getColumnIndex("pid");
            int time = cursor.getColumnIndex("time");

            do {
                NutritionEntryVo nevo = new NutritionEntryVo();
                nevo.setFtId(cursor.getInt(ftid));
                nevo.setNpId(cursor.getLong(npid));
                nevo.setPId(cursor.getString(pid));
                nevo.setTime(cursor.getLong(time));

                list.add(nevo);
            } while (cursor.moveToNext());
        }

        cursor.close();
        databaseManager.releaseDatabase();

        return list;
    }

    /**
     * A null nevo groups every row; otherwise only the rows in the cycle around its time are
     * grouped. Each list keeps its rows in time order because of the ORDER BY.
     */
    public Map<Long, NutritionEntryList> groupByFoodType(NutritionEntryVo nevo) {
        Map<Long, NutritionEntryList> map = new HashMap<Long, NutritionEntryList>();
        String query = "select ftid, percent, time from nutrition";
        String[] parameters = null;

        SQLiteDatabase db = databaseManager.getDatabase();
        if (nevo != null) {
            query += " where time BETWEEN ? AND ? ";

            CycleVo cycle = CycleDao.forDate(nevo.getTime());
            parameters = new String[]{cycle.getStartDate() + "", cycle.getEndDate() + ""};
        }
        query += " order by time ";
        Cursor cursor = db.rawQuery(query, parameters);

        if (cursor.moveToFirst()) {
            do {
                NutritionEntryVo _nevo = new NutritionEntryVo();
                _nevo.setFtId(cursor.getLong(0));
                // Unlike the SQL sums, a NULL percent is read here as 0.0 by the cursor rather
                // than as 1.
                _nevo.setPercent(cursor.getFloat(1));
                _nevo.setTime(cursor.getLong(2));

                NutritionEntryList neList = map.get(_nevo.getFtId());
                if (neList == null) {
                    neList = new NutritionEntryList();
                    map.put(_nevo.getFtId(), neList);
                }
                neList.add(_nevo);
            } while (cursor.moveToNext());
        }

        cursor.close();
        databaseManager.releaseDatabase();

        return map;
    }

    /**
     * Returns a 7 by 24 grid indexed [weekday][hour] in local time, with weekday 0 being Sunday as
     * strftime's %w gives. Example: on a Monday at hour 8, entries with npid 3 for ftid 1 at full
     * percent (100) and ftid 2 at half (60) give result[1][8] = 80.
     */
    public Double[][] averageByWeekdayHour() {
        Double[][] result = new Double[7][];
        // Every cell starts at 0, so slots with no entries read as 0 rather than null.
        for (int i = 0; i < result.length; i++) {
            result[i] = new Double[24];
            for (int j = 0; j < result[i].length; j++) {
                result[i][j] = 0d;
            }
        }
        SQLiteDatabase database = databaseManager.getDatabase();
        List<String> parameters = new ArrayList<String>();

        StringBuilder query = new StringBuilder();
        query.append("select strftime('%w', (time/1000), 'unixepoch','localtime') as eday, ");
        query.append(" CAST(strftime('%H', (time/1000), 'unixepoch','localtime') AS integer) as ehour, ");
        query.append(" AVG(ifnull(percent,1)*");
        query.append(" (CASE WHEN npid<10 THEN ");
        query.append(" (CASE ftid WHEN 1 THEN 100 WHEN 2 THEN 120 WHEN 3 THEN 100  WHEN 4 THEN 50  WHEN 5 THEN 120  WHEN 6 THEN 200  WHEN 7 THEN 100  WHEN 8 THEN 50  WHEN 9 THEN 0   ELSE 1 END)");
        query.append(" ELSE ");
        query.append(" (CASE ftid WHEN 1 THEN 1500/31.0 WHEN 5 THEN 1.2*1500/31.0  WHEN 6 THEN 2*1500/31.0 ELSE 1 END) END))");
        query.append(" FROM ");
        // ftid 9 is left out of the averages, even in the branch where it would weigh 1.
        query.append("nutrition WHERE ftid <> 9");
        query.append(" GROUP BY eday, ehour ");

        Logger.warn("query" + query);
        String[] selectionArgs = parameters.toArray(new String[parameters.size()]);
        Cursor cursor = database.rawQuery(query.toString(), selectionArgs);
        while (cursor.moveToNext()) {
            int day = cursor.getInt(0);
            int hour = cursor.getInt(1);
            double calories = cursor.getDouble(2);
            result[day][hour] = calories;
            Logger.warn("[" + day + "][" + hour + "]=" + calories);
        }

        cursor.close();
        // This closes the shared handle; DatabaseManager.getDatabase opens a new one on its next
        // call.
        database.close();
        databaseManager.releaseDatabase();

        return result;
    }
}
