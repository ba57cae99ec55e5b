/*
 * Reads and writes the programdayworkoutgroup table, where each row links a program id and a day
 * number to an optional workout group id and its position within that day. Query methods borrow
 * the database from the ProgramDatabase helper with getDatabase and hand it back with release
 * after closing their cursor. The two static methods instead work on a database handle the caller
 * owns and release nothing. replaceProgramDays stores one row with no group for each day plus one
 * row per group, and the grouping readers fold runs of rows with the same day back into one entry
 * per day.
 */
package com.weldedor.pm.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.model.DayItem;
import com.weldedor.droid90lib.model.WorkoutGroup;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupVo;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * provide a data access layer for program days
 */
public class ProgramDayWorkoutGroupDao {
    // returned instead of null when the query yields no cursor
    private List<ProgramDayWorkoutGroupVo> fallbackList = new ArrayList<>();

    /**
     * Supplies the database to every instance method; each getDatabase call in this class is
     * followed by release.
     */
    private ProgramDatabase dbHelper;
    /**
     * Used only by findDayWithOrder, to report a day found more than once.
     */
    private EventReporter logger;

    public ProgramDayWorkoutGroupDao(ProgramDatabase dbHelper, EventReporter logger) {
        this.dbHelper = dbHelper;
        this.logger = logger;
    }

    /**
     * Deletes every link row pointing at the workout group, in any program, and returns the number
     * of rows removed, or -1 if the delete throws; the caller's handle is not released.
     */
    public static int deleteByWorkoutGroup(SQLiteDatabase db, long wgid) {
        int result = -1;

        try {
            result = db.delete("programdayworkoutgroup", " wgid=? ", new String[]{String.valueOf(wgid)});
        } catch (Exception ex) {
            // failures are reported as -1
        }
        return result;
    }

    /**
     * Inserts each value object as one row through a compiled InsertHelper on the caller's
     * database. No transaction is opened here, so the rows become part of whatever transaction the
     * caller has begun, as in replaceProgramDays. A null pid or wgid is left unbound and is stored
     * as NULL, while day and wgorder are always bound. It returns 0 whatever was inserted.
     */
    public static int insertAll(SQLiteDatabase db, List<ProgramDayWorkoutGroupVo> pdwgVos) {
        final DatabaseUtils.InsertHelper insert = new DatabaseUtils.InsertHelper(db, "programdayworkoutgroup");
        final int pidColumn = insert.getColumnIndex("pid");
        final int dayColumn = insert.getColumnIndex("day");
        final int wgidColumn = insert.getColumnIndex("wgid");
        final int orderColumn = insert.getColumnIndex("wgorder");
        Logger.info("pdwgVos.len" + (pdwgVos == null ? "" : pdwgVos.size()));
        for (ProgramDayWorkoutGroupVo pdwgVo : pdwgVos) {
            // Clears the previous row's bindings, so a value skipped for this row cannot carry
            // over from the one before.
            insert.prepareForInsert();
            if (pdwgVo.getPid() != null) {
                insert.bind(pidColumn, pdwgVo.getPid());
            }
            insert.bind(dayColumn, pdwgVo.getDay());

            if (pdwgVo.getWgid() != null) {
                insert.bind(wgidColumn, pdwgVo.getWgid());
            }
            insert.bind(orderColumn, pdwgVo.getWgOrder());
            insert.execute();
        }
        insert.close();
        return 0;
    }

    /**
     * Folds rows of columns _id, pid, day, wgid and name into one entry per run of equal day
     * values, relying on the query's order by day to keep a day's rows together. Each entry gets
     * the given programId and, for every row with a non-null name, a WorkoutGroupVo and that name
     * joined with "; ". For example, rows (day 0, Chest), (day 0, Back), (day 1, null) give day 0
     * with names "Chest; Back" and two groups, and day 1 with empty names and no groups.
     */
    private List<ProgramDayWorkoutGroupVo> queryGroups(long programId, String query) {
        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor cursor = null;
        List<ProgramDayWorkoutGroupVo> programDayVoList = null;
        try {
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                programDayVoList = new ArrayList<>();
                ProgramDayWorkoutGroupVo programDayVo = null;
                cursor.moveToFirst();
                // Starts below every non-negative day, so the first row always opens a new entry.
                int dayCount = -1;
                while (!cursor.isAfterLast()) {
                    int day = cursor.getInt(2);
                    if (day != dayCount) {
                        // finish programDayVo
                        if (programDayVo != null) {
                            // remove trailing "; "
                            if (programDayVo.getWorkoutGroupNames().toString().endsWith("; ")) {
                                // lastIndexOf finds the separator appended last, so deleting from
                                // it to the end turns "Chest; Back; " into "Chest; Back".
                                programDayVo.getWorkoutGroupNames().delete(programDayVo.getWorkoutGroupNames().lastIndexOf("; "),
                                        programDayVo.getWorkoutGroupNames().length());
                            }
                        }
                        programDayVo = new ProgramDayWorkoutGroupVo();
                        programDayVo.setWorkoutGroupNames(new StringBuffer());
                        programDayVo.setPid(programId);
                        programDayVo.setDay(day);
                        // The entry keeps the _id of the first row seen for its day; later rows of
                        // that day don't change it.
                        programDayVo.setId(cursor.getInt(0));
                        programDayVoList.add(programDayVo);
                        dayCount = day;
                    }

                    if (cursor.getString(4) != null) { // if the name isn't null, add the workout group
                        programDayVo.getWorkoutGroupNames().append(cursor.getString(4)).append("; ");

                        WorkoutGroupVo workoutGroupVo = new WorkoutGroupVo();
                        workoutGroupVo.setWgid(cursor.getLong(3));
                        workoutGroupVo.setName(cursor.getString(4));
                        programDayVo.addWorkoutGroup(workoutGroupVo);
                    }
                    cursor.moveToNext();
                }
                // finish the last one
                if (programDayVo != null) {
                    // remove trailing "; "
                    if (programDayVo.getWorkoutGroupNames().toString().endsWith("; ")) {
                        // Inside the loop, trimming happens only when the day changes, so the
                        // final entry needs this separate trim.
                        programDayVo.getWorkoutGroupNames().delete(programDayVo.getWorkoutGroupNames().lastIndexOf("; "),
                                programDayVo.getWorkoutGroupNames().length());
                    }
                }
            }

        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            // Runs even when the query throws, so the helper gets the database back on every path.
            dbHelper.release();
        }

        // The fallback is the fallbackList field itself, so each method here that falls back hands
        // out that same list object.
        if (programDayVoList==null) // set this to an empty list instead of returning a null value
            programDayVoList = fallbackList;

        return programDayVoList;
    }


    /**
     * Same folding as queryGroups, except that every row's _id is also added to its day entry with
     * addGroupId, including rows with no workout group name. For example, rows (_id 10, day 0,
     * null) and (_id 11, day 0, Chest) give one day 0 entry with group ids 10 and 11 and one
     * workout group.
     */
    private List<ProgramDayWorkoutGroupVo> queryGroupsWithIds(long programId, String query) {
        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor cursor = null;
        List<ProgramDayWorkoutGroupVo> programDayVoList = null;
        try {
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                programDayVoList = new ArrayList<>();
                ProgramDayWorkoutGroupVo programDayVo = null;
                cursor.moveToFirst();
                int dayCount = -1;
                while (!cursor.isAfterLast()) {
                    int day = cursor.getInt(2);
                    if (day != dayCount) {
                        // finish programDayVo
                        if (programDayVo != null) {
                            // remove trailing "; "
                            if (programDayVo.getWorkoutGroupNames().toString().endsWith("; ")) {
                                programDayVo.getWorkoutGroupNames().delete(programDayVo.getWorkoutGroupNames().lastIndexOf("; "),
                                        programDayVo.getWorkoutGroupNames().length());
                            }
                        }
                        programDayVo = new ProgramDayWorkoutGroupVo();
                        programDayVo.setWorkoutGroupNames(new StringBuffer());
                        programDayVo.setPid(programId);
                        programDayVo.setDay(day);
                        programDayVo.setId(cursor.getInt(0));
                        programDayVoList.add(programDayVo);
                        dayCount = day;
                    }

                    if (cursor.getString(4) != null) { // if the name isn't null, add the workout group
                        programDayVo.getWorkoutGroupNames().append(cursor.getString(4)).append("; ");

                        WorkoutGroupVo workoutGroupVo = new WorkoutGroupVo();
                        workoutGroupVo.setWgid(cursor.getLong(3));
                        workoutGroupVo.setName(cursor.getString(4));
                        programDayVo.addWorkoutGroup(workoutGroupVo);
                    }
                    // Placed outside the name check so that the group-less day rows written by
                    // replaceProgramDays also contribute their id.
                    programDayVo.addGroupId(cursor.getLong(0));

                    cursor.moveToNext();
                }
                // finish the last one
                if (programDayVo != null) {
                    // remove trailing "; "
                    if (programDayVo.getWorkoutGroupNames().toString().endsWith("; ")) {
                        programDayVo.getWorkoutGroupNames().delete(programDayVo.getWorkoutGroupNames().lastIndexOf("; "),
                                programDayVo.getWorkoutGroupNames().length());
                    }
                }
            }

        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            dbHelper.release();
        }

        if (programDayVoList==null) // set this to an empty list instead of returning a null value
            programDayVoList = fallbackList;

        return programDayVoList;
    }

    /**
     * Returns, as the query's comma-separated list, the days of the program whose wgid sequence
     * matches that of the day numbered order, or "" if no row lists that day. The innermost select
     * sorts the program's rows by day and wgorder, the middle one concatenates each day's wgids,
     * and the outer one concatenates the days that share a wgids string. For example, if days 0
     * and 2 both hold groups 5,7 and day 1 holds group 6, the rows are "0,2" and "1", and order 2
     * returns "0,2".
     */
    public String findDayWithOrder(long programId, int order) {
        String result = "";
        // group the days that share the same ordered workout groups
        String query = "SELECT Group_Concat(day) AS days FROM " +
                "(SELECT day,  Group_Concat(wgid) AS wgids, Group_Concat(wgorder)  FROM " +
                "(SELECT wgid, wgorder, day FROM programdayworkoutgroup pd where pid=? order by day, wgorder) GROUP BY day) GROUP BY wgids ";

        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, new String[]{"" + programId});

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String days = cursor.getString(0);

                    // if the day is present, return its group; if it is present more than once, log it as an error and stop
                    int daysWithCurrentOrder = Collections.frequency(Arrays.asList(days.split(",")), "" + order);
                    if (daysWithCurrentOrder == 1) {
                        // Returning here still runs the finally block, which closes the cursor and
                        // releases the database.
                        return days;
                    } else if (daysWithCurrentOrder > 1) {
                        logger.reportError(new ErrorReport("ProgramDayWorkoutGroup", "Error frequency should be 0 or 1"));
                        break;
                    }
                }
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            dbHelper.release();
        }

        return result;
    }

    /**
     * Maps each program id that has at least one row to its number of distinct days; programs with
     * no rows are absent from the map rather than mapped to 0.
     */
    public HashMap<Long, Integer> countDaysPerProgram() {
        HashMap<Long, Integer> result = new HashMap<>();
        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor cursor = db.rawQuery("SELECT pid, COUNT(DISTINCT day) FROM programdayworkoutgroup GROUP BY pid ", null);
        while (cursor.moveToNext()) {
            result.put(cursor.getLong(0), cursor.getInt(1));
        }
        cursor.close();
        dbHelper.release();
        return result;
    }

    /**
     * Reads _id, pid, day, wgid and wgorder from indexes 0 to 4, so getProgramDays must select
     * them in that order. wgid is read as text, so NULL or an empty string becomes a null wgid,
     * and any other text is parsed as a long.
     */
    private void readRow(Cursor cursor, ProgramDayWorkoutGroupVo programDayWorkoutGroupVo) {
        programDayWorkoutGroupVo.setId(cursor.getInt(0));
        programDayWorkoutGroupVo.setPid(cursor.getLong(1));
        programDayWorkoutGroupVo.setDay(cursor.getInt(2));
        String workoutGroupId = cursor.getString(3);
        programDayWorkoutGroupVo.setWgid(workoutGroupId != null && !"".equals(workoutGroupId)
                ? Long.valueOf(Long.parseLong(workoutGroupId)) : null);
        programDayWorkoutGroupVo.setWgOrder(cursor.getInt(4));
    }

    /**
     * Returns one entry per stored row, ordered by day, without merging rows of the same day; the
     * group-less row that replaceProgramDays writes for each day shows up here with a null wgid.
     */
    public List<ProgramDayWorkoutGroupVo> getProgramDays(long programId) {
        String sql = "select pdwg._id,pdwg.pid,pdwg.day,pdwg.wgid,pdwg.wgorder"
                + " from programdayworkoutgroup pdwg left outer join workoutgroups wg on pdwg.wgid=wg.wgid" +
                " where pdwg.pid="
                + programId
                + " order by pdwg.day";

        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor cursor = null;
        List<ProgramDayWorkoutGroupVo> programDayVoList = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                programDayVoList = new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ProgramDayWorkoutGroupVo programDayVo = new ProgramDayWorkoutGroupVo();
                    readRow(cursor, programDayVo);
                    programDayVoList.add(programDayVo);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.release();
        }
        if (programDayVoList==null) // set this to an empty list instead of returning a null value
            programDayVoList = fallbackList;

        return programDayVoList;
    }

    /**
     * Deletes existing days for a program, inserts provided days
     * @param programId program id to delete days for
     * @param daysVos a list representing days to insert. List index specifies day number
     */
    public void replaceProgramDays(long programId, List<ProgramDayWorkoutGroupVo> daysVos) {
        SQLiteDatabase db = dbHelper.getDatabase();
        String workoutGroupRemoveCriteria = "pid = ?";
        try {
            // The delete and all inserts share one transaction. If anything throws, the catch logs
            // it, setTransactionSuccessful is skipped, and endTransaction rolls back, so the
            // program's previous days remain.
            db.beginTransaction();
            int countRemoved = db.delete("programdayworkoutgroup", workoutGroupRemoveCriteria, new String[]{String.valueOf(programId)});
            Logger.warn("Deleted days count: " + countRemoved);


            // reinsert all days
            List<ProgramDayWorkoutGroupVo> days = new ArrayList<>();
            // Day numbers come from list positions starting at 0, not from the day values of the
            // input objects.
            int dayId = 0;
            for (ProgramDayWorkoutGroupVo programDayWorkoutGroupVo : daysVos) {
                // Each day first gets a row with no wgid, so a day without workout groups is still
                // stored and still counted by countDays.
                ProgramDayWorkoutGroupVo day = new ProgramDayWorkoutGroupVo();
                day.setDay(dayId);
                day.setPid(programId);
                days.add(day);

                int orderInDay = 0;
                ArrayList<WorkoutGroupVo> workoutGroups = programDayWorkoutGroupVo.getWorkoutGroups();
                if (workoutGroups != null) {
                    for (WorkoutGroupVo workout : workoutGroups) {
                        // One row per workout group follows, with wgorder counting from 0 in list
                        // order. For input [[A, B], []] the rows are (day 0), (day 0, A, 0), (day
                        // 0, B, 1) and (day 1).
                        ProgramDayWorkoutGroupVo item = new ProgramDayWorkoutGroupVo();
                        item.setDay(dayId);
                        item.setPid(programId);
                        item.setWgid(workout.getWgid());
                        item.setWgOrder(orderInDay);
                        days.add(item);
                        orderInDay++;
                    }
                }
                dayId++;
            }

            long id = insertAll(db, days);
            Logger.warn("Inserted, id: " + id);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Logger.info("Could not delete workoutgroup", ex);
        } finally {
            db.endTransaction();
        }
        dbHelper.release();
    }

    /**
     * Folded per day through queryGroups, taking names from the joined workoutgroups row; a link
     * row with a NULL wgid or one absent from workoutgroups has a null name and adds no group.
     */
    public List<ProgramDayWorkoutGroupVo> getProgramDaysWithNames(long programId) {
        String sql = "select pdwg._id,pdwg.pid,pdwg.day,wg.wgid,wg.name" +
                " from programdayworkoutgroup pdwg left outer join workoutgroups wg" +
                " on pdwg.wgid=wg.wgid" +
                " where pdwg.pid="
                + programId + " order by pdwg.day";
        return queryGroups(programId, sql);
    }

    /**
     * Uses the same select as getProgramDaysWithNames, since left join and left outer join mean
     * the same in SQLite; getDayItems reads through this method.
     */
    public List<ProgramDayWorkoutGroupVo> getProgramDaysLeftJoined(long programId) {
        String sql = "select pdwg._id,pdwg.pid,pdwg.day,wg.wgid,wg.name" +
                " from programdayworkoutgroup pdwg left join workoutgroups wg" +
                " on pdwg.wgid=wg.wgid" +
                " where pdwg.pid="
                + programId + " order by pdwg.day";
        return queryGroups(programId, sql);
    }

    /**
     * Counts distinct day values, so a day with several rows counts once; the result stays 0 if
     * the cursor has no first row.
     */
    public int countDays(long pid) {
        // create count query
        String sql = "SELECT COUNT(DISTINCT day) FROM programdayworkoutgroup where " +
                "pid=" + pid;

        int result = 0;

        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst())
            result = cursor.getInt(0);

        cursor.close();
        dbHelper.release();
        return result;
    }

    /**
     * Converts each folded day entry into a DayItem, turning pid, day and every wgid into strings;
     * a day stored only as its group-less row becomes a DayItem with no workout groups.
     */
    public ArrayList<DayItem> getDayItems(long programId) {

        List<ProgramDayWorkoutGroupVo> dbDayItems = getProgramDaysLeftJoined(programId);

        // convert to DayItems
        ArrayList<DayItem> items = new ArrayList<>();
        for (ProgramDayWorkoutGroupVo v : dbDayItems) {
            DayItem p = new DayItem(v.getPid() + "");
            p.setDayId(v.getDay() + "");
            for (WorkoutGroupVo vwg : v.getWorkoutGroups()) {
                WorkoutGroup workoutGroup = new WorkoutGroup(vwg.getWgid() + "", vwg.getName());
                p.addWorkoutGroup(workoutGroup);
            }
            items.add(p);
        }
        return items;
    }

    /**
     * Like getProgramDaysWithNames, but read through queryGroupsWithIds, so each day entry also
     * carries the _id of every link row for that day.
     */
    public List<ProgramDayWorkoutGroupVo> getProgramDaysWithOrder(long programId) {
        String sql = "select pdwg._id,pdwg.pid,pdwg.day,wg.wgid,wg.name,pdwg.wgorder" +
                " from programdayworkoutgroup pdwg left outer join workoutgroups wg" +
                " on pdwg.wgid=wg.wgid" +
                " where pdwg.pid="
                + programId + " order by pdwg.day";
        return queryGroupsWithIds(programId, sql);
    }
}
