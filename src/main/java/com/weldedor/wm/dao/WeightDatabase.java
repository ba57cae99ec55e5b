/*
 * Owns the SQLite helper behind the weightSet and weight tables and hands out one cached writable
 * connection to the DAOs. getDatabase opens the database on first use or after it has been closed,
 * and releaseDatabase leaves it open, so DAO calls share the same handle. The helper, at schema
 * version 8, creates both tables and seeds them from a bundled JSON asset. On upgrade it applies
 * each version step the stored database has not yet passed.
 */
package com.weldedor.wm.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.Logger;
import com.bluelinelabs.logansquare.LoganSquare;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.model.SuperWeightSetVo;
import com.weldedor.wm.model.WeightVo;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class WeightDatabase {

    public static final String DB_NAME = "weightset_db";
    private final Context context;
    private DbHelper openHelper;
    private SQLiteDatabase database;

    private EventReporter errorLogger;

    public WeightDatabase(Context context, EventReporter errorLogger, boolean inMemory) {
        this.context = context;
        this.errorLogger = errorLogger;
        // A null name makes SQLiteOpenHelper create an in-memory database
        this.openHelper = new DbHelper(this.context, inMemory ? null : DB_NAME);
    }

    /**
     * Reuses the cached handle while it is open. If anything has closed it, the next call reopens
     * it through the helper.
     */
    public SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = openHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Does nothing, so the connection stays open between calls; DAOs still call it after each
     * operation.
     */
    public void releaseDatabase() {
    }

    private class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context, String databaseName) {
            // Version 8 is compared with the stored version to decide whether onUpgrade runs.
            super(context, databaseName, null, 8);
        }

        public void importSets(SQLiteDatabase db, List<SuperWeightSetVo> input) {
            try {
                // Locking is switched off for the batch and turned back on in finally, even if an
                // insert throws.
                db.setLockingEnabled(false);
                for (SuperWeightSetVo wsVo : input) {
                    WeightSetImporter.insert(wsVo, db);
                }
            } finally {
                db.setLockingEnabled(true);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table weightSet(_id integer primary key autoincrement, name text unique not null, notes text, time integer, editable integer default 1, bands integer default 0 ,combinable integer default 0 );");
            // Weights link to their set only through _wsid, with no foreign key. Deleting a set
            // therefore leaves its weights unless they are deleted separately, as
            // WeightSetDao.delete does.
            db.execSQL("create table weight(_id integer primary key autoincrement, _wsid integer,color text , value numeric, time integer, editable integer default 1 );");
            Logger.warn("createWeightSet");
            // Seed the tables from the bundled JSON asset
            try {
                InputStream is = WeightDatabase.this.context.getAssets().open("weight_sets.json");
                List<SuperWeightSetVo> input = LoganSquare.parseList(is, SuperWeightSetVo.class);
                is.close();
                importSets(db, input);
            } catch (Exception e) {
                // Any failure reading or parsing the asset is reported rather than thrown, so the
                // tables still exist but may be empty or only partly seeded.
                errorLogger.reportError(new ErrorReport("WeightSetDBHelper", "Error Creating initial database", e));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.debug("Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Each step runs only when the upgrade crosses its version. An upgrade from 3 to 8
            // runs all three steps in order, while one from 5 to 8 runs only the last.
            if ((oldVersion < 4) && (newVersion >= 4)) {
                SuperWeightSetVo wsVo = new SuperWeightSetVo();
                wsVo.setWeights(Arrays.asList(new WeightVo(null, 0, 10f, false, 1L), new WeightVo(null, 0, 50f, false, 1L)));
                WeightSetImporter.insert(wsVo, db);
                Logger.info("Addind extra weigh");
            } else {
                Logger.info("Nothing to upgrade 4");
            }
            if ((oldVersion < 5) && (newVersion >= 5)) {
                SuperWeightSetVo wsVo = new SuperWeightSetVo();
                wsVo.setWeights(Arrays.asList(new WeightVo(null, 0, 55f, false, 4L), new WeightVo(null, 0, 65f, false, 4L)));
                WeightSetImporter.insert(wsVo, db);
                Logger.info("Addind extra weigh");
            } else {
                Logger.info("Nothing to upgrade 5");
            }
            if ((oldVersion < 8) && (newVersion >= 8)) {
                // Remove the obsolete weight set
                String where = "_id=? OR name=?";
                // Removes any row matching either the id or the name, so the set is removed even
                // if its id differs in this database.
                db.delete("weightSet", where, new String[]{"375", "Type Weight and Reps."});
            } else {
                Logger.info("Nothing to upgrade 8");
            }
        }
    }
}
