/*
 * Opens and migrates the SQLite database "workout_db", which holds workouts, body measurements,
 * training cycles and per-day notes. WorkoutDatabase gives out a single writable connection from
 * an inner SQLiteOpenHelper and reopens it if it has been closed. The helper builds the current
 * schema directly on a fresh install. On an existing install it runs each upgrade step whose
 * version lies after the stored one and at or below the current one, in ascending order. Later
 * steps rely on the table layout that earlier steps leave behind, so the blocks must stay in this
 * order.
 */
package com.weldedor.droid90lib.backup;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.Logger;

public class WorkoutDatabase {
    private Context context;
    /**
     * Cached connection shared by every caller of getDatabase; it is replaced only when null or
     * closed.
     */
    private SQLiteDatabase database;
    private final WorkoutDbHelper dbHelper;

    public WorkoutDatabase(Context c) {
        context = c;
        dbHelper = new WorkoutDbHelper(c);
    }

    /**
     * The first call opens the file through the helper, which runs onCreate or onUpgrade before
     * the connection is returned.
     */
    public SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }

        return database;
    }

    // No-op: the database stays open.
    public void close() {
    }

    private class WorkoutDbHelper extends SQLiteOpenHelper {
        /**
         * When this is raised, installed databases reach onUpgrade with their stored version as
         * oldVersion, so each raise needs a matching guarded step there.
         */
        private static final int DB_VERSION = 14;

        WorkoutDbHelper(Context context) {
            super(context, "workout_db", null, DB_VERSION);
        }

        /**
         * Only fresh installs reach this. It creates all four tables in their final form,
         * including pid and notes2, so none of the upgrade steps run.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            //Create Workouts table
            String str = "CREATE TABLE workouts (_id integer primary key autoincrement, dayid INTEGER, wgid INTEGER, wid INTEGER, weight REAL, reps INTEGER, notes TEXT, notes2 TEXT, time INTEGER, pid INTEGER);";
            db.execSQL(str);

            str = "CREATE TABLE IF NOT EXISTS measure (_id integer primary key autoincrement, body_fat REAL, weight REAL, chest REAL, waist REAL, hips REAL, neck REAL, right_thigh REAL, left_thigh REAL, right_arm REAL, left_arm REAL, notes TEXT, time INTEGER);";
            db.execSQL(str);

            str = "CREATE TABLE IF NOT EXISTS cycle (_id integer primary key autoincrement, start_date INTEGER, end_date INTEGER, cycle_name TEXT, notes TEXT , pid INTEGER , active INTEGER);";
            db.execSQL(str);

            str = "CREATE TABLE day_notes (_id integer primary key autoincrement, dayid INTEGER,  notes TEXT, time INTEGER, pid INTEGER, photo_path TEXT);";
            db.execSQL(str);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.debug("old,new[" + oldVersion + "," + newVersion + "]");
            String str;

            // Each guard "oldVersion < N && newVersion >= N" runs step N once per upgrade that
            // crosses N. For example, going from 9 to 14 runs steps 10 through 14 and only logs
            // for 6 to 9.
            if (oldVersion < 6 && newVersion >= 6) {
                str = "ALTER TABLE workouts ADD COLUMN pid INTEGER DEFAULT 1;";
                db.execSQL(str);
                Logger.info("Adding column");
            } else {
                Logger.info("Nothing to add 6");
            }

            if (oldVersion < 7 && newVersion >= 7) {
                str = "CREATE TABLE IF NOT EXISTS measure (_id integer primary key autoincrement, body_fat REAL, weight REAL, chest REAL, waist REAL, hips REAL, neck REAL, right_thigh REAL, left_thigh REAL, right_arm REAL, left_arm REAL, notes TEXT, time INTEGER);";
                db.execSQL(str);
                Logger.info("Creating measures");
            } else {
                Logger.info("Nothing to upgrade 7");
            }

            // Step 8 moves pid 1 rows between day ids: 64 with wgid 0 goes to 71, 71 with wgid 9
            // goes to 64, 66 with wgid 2 goes to 73, and 73 with wgid 10 goes to 66. The wgid
            // filters stop a partner update from moving rows back. A row moved from 64 to 71 still
            // has wgid 0, so the wgid 9 update does not match it.
            if (oldVersion < 8 && newVersion >= 8) {
                int cnt = 0;
                ContentValues args = new ContentValues();
                args.put("dayid", "71");
                String where = "dayid=? AND pid=? AND wgid=?";
                String[] whereArgs = new String[] {"64","1","0"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("dayid", "64");
                where = "dayid=? AND pid=? AND wgid=?";
                whereArgs = new String[] {"71","1","9"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("dayid", "73");
                where = "dayid=? AND pid=? AND wgid=?";
                whereArgs = new String[] {"66","1","2"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("dayid", "66");
                where = "dayid=? AND pid=? AND wgid=?";
                whereArgs = new String[] {"73","1","10"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

            } else {
                Logger.info("Nothing to upgrade 8");
            }

            // Step 9 renumbers wgid for pid 3 rows whose wid is not 92: 20 to 24 become 0 to 4, 29
            // becomes 9 and 30 becomes 10. The new values are not in 20 to 30, so no row is
            // renumbered twice.
            if (oldVersion < 9 && newVersion >= 9) {
                int cnt = 0;
                ContentValues args = new ContentValues();
                args.put("wgid", "0");
                String where = "wid<>? AND pid=? AND wgid=?";
                String[] whereArgs = new String[] {"92","3","20"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("wgid", "1");
                where = "wid<>? AND pid=? AND wgid=?";
                whereArgs = new String[] {"92","3","21"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("wgid", "2");
                where = "wid<>? AND pid=? AND wgid=?";
                whereArgs = new String[] {"92","3","22"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("wgid", "3");
                where = "wid<>? AND pid=? AND wgid=?";
                whereArgs = new String[] {"92","3","23"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("wgid", "4");
                where = "wid<>? AND pid=? AND wgid=?";
                whereArgs = new String[] {"92","3","24"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("wgid", "9");
                where = "wid<>? AND pid=? AND wgid=?";
                whereArgs = new String[] {"92","3","29"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                args = new ContentValues();
                args.put("wgid", "10");
                where = "wid<>? AND pid=? AND wgid=?";
                whereArgs = new String[] {"92","3","30"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);

                // The updates above skipped wid 92, so those rows still carry wgid 20–24, 29 or
                // 30, and all of them move to group 11. The seven placeholders take the last seven
                // arguments, after wid and pid.
                args = new ContentValues();
                args.put("wgid", "11");
                where = "wid=? AND pid=? AND wgid IN (?,?,?,?,?,?,?)";
                whereArgs = new String[] {"92","3","20","21","22","23","24", "29", "30"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated" + cnt);


            } else {
                Logger.info("Nothing to upgrade 9");
            }


            // Step 10 gives workouts an autoincrement _id. SQLite's ALTER TABLE cannot add a
            // primary key column, so the table is rebuilt through a temporary copy.
            if (oldVersion < 10 && newVersion >= 10) {
                Logger.info("Adding column _id");
                db.beginTransaction();
                try {
                    str = "CREATE TEMPORARY TABLE t1_backup  ( dayid INTEGER, wgid INTEGER, wid INTEGER, weight REAL, reps INTEGER, notes TEXT, time INTEGER, pid INTEGER);";
                    // The SELECT * copy that follows needs workouts to have exactly these eight
                    // columns in this order. pid comes last because step 6 appended it.
                    db.execSQL(str);
                    //copy stuff
                    db.execSQL("INSERT INTO t1_backup SELECT * FROM workouts t1;");
                    //drop old table
                    str = "DROP TABLE workouts;";
                    db.execSQL(str);
                    //recreate again; notes2 is added by the version 14 upgrade
                    str = "CREATE TABLE workouts (_id integer primary key autoincrement, dayid INTEGER, wgid INTEGER, wid INTEGER, weight REAL, reps INTEGER, notes TEXT, time INTEGER, pid INTEGER);";
                    // The copy back passes NULL for _id, so SQLite gives each restored row a new
                    // id.
                    db.execSQL(str);
                    //copy stuff back
                    db.execSQL("INSERT INTO workouts SELECT NULL, dayid, wgid, wid, weight, reps, notes, time, pid FROM t1_backup t1;");
                    //drop backup
                    str = "DROP TABLE t1_backup;";
                    db.execSQL(str);
                    // Reached only after all five statements succeed. On any failure it is
                    // skipped, endTransaction rolls back, and workouts keeps its old form.
                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    Logger.info("e" + e.getMessage());
                    // Rethrowing leaves onUpgrade, so the later steps do not run and
                    // SQLiteOpenHelper does not record the new version.
                    throw e;
                } finally {
                    db.endTransaction();
                }

                Logger.info("Adding column _id end");


            } else {
                Logger.info("Nothing to add 10");
            }

            //version 11
            if (oldVersion < 11 && newVersion >= 11) {
                str = "CREATE TABLE IF NOT EXISTS cycle (_id integer primary key autoincrement, start_date INTEGER, end_date INTEGER, cycle_name TEXT, notes TEXT , pid INTEGER , active INTEGER);";
                db.execSQL(str);
                Logger.info("Creating cycle tables");
            } else {
                Logger.info("Nothing to upgrade 11");
            }

            // Step 12 gives rows whose weight holds one of four exact text values the numbers 20,
            // 30, 40 and 15; any other weight is left alone. The values are put as strings, but
            // weight has REAL affinity, so SQLite stores them as numbers, e.g. "20" becomes 20.0.
            if (oldVersion < 12 && newVersion >= 12) {
                int cnt = 0;
                ContentValues args = new ContentValues();
                args.put("weight", "20");
                String where = "weight=?";
                String[] whereArgs = new String[] {"Magenta"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated 12" + cnt);

                args = new ContentValues();
                args.put("weight", "30");
                where = "weight=?";
                whereArgs = new String[] {"Red"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated 12" + cnt);

                args = new ContentValues();
                args.put("weight", "40");
                where = "weight=?";
                whereArgs = new String[] {"Green"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated 12" + cnt);

                args = new ContentValues();
                args.put("weight", "15");
                where = "weight=?";
                whereArgs = new String[] {"Pink"};
                cnt = db.update("workouts", args, where, whereArgs);
                Logger.info("Updated 12" + cnt);

            } else {
                Logger.info("Nothing to upgrade 12");
            }

            // Step 13 creates day_notes with the same layout that onCreate uses.
            if (oldVersion < 13 && newVersion >= 13) {
                str = "CREATE TABLE day_notes (_id integer primary key autoincrement, dayid INTEGER,  notes TEXT, time INTEGER, pid INTEGER, photo_path TEXT);";
                db.execSQL(str);
            } else {
                Logger.info("Nothing to upgrade 13");
            }

            if (oldVersion < 14 && newVersion >= 14) {
                // Existing rows get '' in notes2. On upgraded databases notes2 becomes the last
                // column, after pid, while onCreate places it after notes.
                str = "ALTER TABLE workouts ADD COLUMN notes2 TEXT DEFAULT ''";
                db.execSQL(str);
            } else {
                Logger.info("Nothing to upgrade 14");
            }
        }
    }
}
