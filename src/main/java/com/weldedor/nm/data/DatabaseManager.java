/*
 * Owns the app's "nutrition_db" SQLite database and hands one shared writable handle to the DAOs.
 * The handle is opened lazily and reopened whenever it is found closed. releaseDatabase does
 * nothing, so DAO calls that pair getDatabase with releaseDatabase keep reusing the same
 * connection. The inner helper creates the three tables on a fresh install and seeds nutrition
 * programs from bundled JSON assets; on an older install it applies the schema steps for versions
 * 2, 3 and 4 in turn.
 */
package com.weldedor.nm.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.model.SuperNutritionProgramVo;
import com.weldedor.droid90lib.service.EventReporter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;

public class DatabaseManager {
    private static final String TAG = DatabaseManager.class.getSimpleName();
    private final Context context;
    private EventReporter analyticsService;
    private NutritionDatabaseHelper dbHelper;
    private SQLiteDatabase database;

    public DatabaseManager(Context aContext, EventReporter analyticsService) {
        this.context = aContext;
        this.analyticsService = analyticsService;
        dbHelper = new NutritionDatabaseHelper(context);
    }

    public SQLiteDatabase getDatabase() {
        // Also reopens the handle after a DAO has closed it itself, as averageByWeekdayHour does.
        if (database == null || !database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    public void releaseDatabase() {
        // The shared database stays open
    }

    private class NutritionDatabaseHelper extends SQLiteOpenHelper {

        NutritionDatabaseHelper(Context context) {

            // Version 4 is the schema that the onCreate tables match; raising it needs a matching
            // step in onUpgrade.
            super(context, "nutrition_db", null, 4);
        }

        public void seedNutritionPrograms(SQLiteDatabase db) {

            // Static, transient and volatile fields of the model are skipped when parsing the
            // assets.
            Gson gson = new GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING)
                    .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE).create();
            try {
                // Locking is turned off for the bulk seed and restored in the finally block, even
                // when a file fails.
                db.setLockingEnabled(false);
                // Reads npid1.json through npid15.json, one program tree per file.
                for (int i = 1; i < 16; i++) {
                    InputStream inputStream = context.getAssets().open("npid" + i + ".json");
                    Reader reader = new InputStreamReader(inputStream);
                    SuperNutritionProgramVo superNutritionProgramVo = gson.fromJson(reader, SuperNutritionProgramVo.class);
                    SuperNutritionProgramSaver.saveAll(db, superNutritionProgramVo);
                    reader.close();
                    inputStream.close();
                }
            } catch (Exception e) {
                analyticsService.reportError(new ErrorReport(TAG, "Error Creating initial database", e));
            } finally {
                db.setLockingEnabled(true);
            }

        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // One row per logged entry; percent scales the portion, and the calorie queries in
            // NutritionEntryDao read it as 1 when it is null.
            db.execSQL("create table nutrition(_id integer primary key autoincrement, ftid integer,npid integer , pid integer, time integer, percent REAL  );");
            db.execSQL("create table nutrition_program(_id integer primary key autoincrement, npid integer,  name text unique not null, notes text, time integer, editable integer default 1);");
            db.execSQL("create table food_type_portion(_id integer primary key autoincrement, npid integer, ftid integer,name text not null , calories numeric, portions numeric, ftorder integer, time integer, editable integer default 1 );");

            seedNutritionPrograms(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Each step tests its own version range, so an upgrade from 1 to 4 runs all three
            // steps in order; a step that does not apply only logs.
            if (oldVersion < 2 && newVersion >= 2)
                db.execSQL("ALTER TABLE nutrition ADD COLUMN percent REAL DEFAULT 1");
            else
                Logger.info("Nothing to upgrade 2");

            // Creates the same two program tables as onCreate and seeds them, since they did not
            // exist before version 3.
            if (oldVersion < 3 && newVersion >= 3) {
                db.execSQL("create table nutrition_program(_id integer primary key autoincrement, npid integer,  name text unique not null, notes text, time integer, editable integer default 1);");
                db.execSQL("create table food_type_portion(_id integer primary key autoincrement, npid integer, ftid integer,name text not null , calories numeric, portions numeric, ftorder integer, time integer, editable integer default 1 );");

                seedNutritionPrograms(db);
            } else
                Logger.info("Nothing to upgrade 3");

            // Renames food type rows named "Diary" to "Dairy" and logs how many rows changed.
            if (oldVersion < 4 && newVersion >= 4) {
                ContentValues values = new ContentValues();
                values.put("name", "Dairy");
                int updated = db.update("food_type_portion",
                        values,
                        "name=?", new String[]{"Diary"});
                Logger.info("Updated nutrition entries:" + updated);
            } else {
                Logger.info("Nothing to upgrade 4");
            }
        }
    }
}
