/*
 * Reads and writes rows of the nutrition_program table and keeps the food_type_portion rows that
 * share a program's npid in step with it. Each instance method takes the database from
 * DatabaseManager with getDatabase and hands it back with releaseDatabase. The static replace
 * instead works on a database the caller passes in, as SuperNutritionProgramSaver does. New
 * programs get an npid from the current time in milliseconds, stored beside the row's _id. Deletes
 * and clones run as one transaction over both tables, and their errors go to the EventReporter
 * instead of being thrown.
 */
package com.weldedor.nm.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.util.NameSequencer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NutritionProgramDao implements NameSequencer.NameExistsChecker {
    private DatabaseManager dbHelper;
    private final Context context;
    /**
     * Used only to report exceptions caught in the transactional methods.
     */
    private EventReporter service;

    public NutritionProgramDao(DatabaseManager dbHelper, Context context, EventReporter service) {
        this.dbHelper = dbHelper;
        this.context = context;
        this.service = service;
    }

    // columns by position: _id, npid, name, notes, time, editable
    private NutritionProgramVo populateFromCursor(Cursor c, NutritionProgramVo npVo) {
        npVo.setId(c.getLong(0));
        npVo.setNpid(c.getLong(1));
        npVo.setName(c.getString(2));
        npVo.setNotes(c.getString(3));
        npVo.setTime(c.getInt(4));
        // editable is stored as an integer, so any nonzero value reads as true.
        npVo.setEditable(c.getInt(5) != 0);
        return npVo;
    }

    /**
     * Writes in replace mode, so a row that clashes on a unique constraint is replaced instead of
     * rejected. _id is never bound, and fields that are null are skipped.
     */
    public static void replace(SQLiteDatabase db, NutritionProgramVo npVo){
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(db, "nutrition_program");
        Logger.info("npVo.name" + npVo.getName());
        final int npidColumn = inserter.getColumnIndex("npid");
        final int nameColumn = inserter.getColumnIndex("name");
        final int notesColumn = inserter.getColumnIndex("notes");
        final int timeColumn = inserter.getColumnIndex("time");
        final int editableColumn = inserter.getColumnIndex("editable");
        // Must run before any bind, because it starts a fresh row for this statement.
        inserter.prepareForReplace();
        if (npVo.getNpid() != null) {inserter.bind(npidColumn, npVo.getNpid());}
        if (npVo.getName() != null) {inserter.bind(nameColumn, npVo.getName());}
        if (npVo.getNotes() != null) {inserter.bind(notesColumn, npVo.getNotes());}
        inserter.bind(timeColumn, npVo.getTime());
        inserter.bind(editableColumn, npVo.isEditable());
        inserter.execute();
        inserter.close();
    }

    /**
     * Leaves out _id, so insert gets a new row id and update keeps the existing one. npid may go
     * in as null, which insert4 overwrites.
     */
    private ContentValues toContentValues(NutritionProgramVo npVo) {
        ContentValues values = new ContentValues();
        values.put("name", npVo.getName());
        values.put("notes", npVo.getNotes());
        values.put("time", npVo.getTime());
        values.put("editable", npVo.isEditable());
        values.put("npid", npVo.getNpid());
        return values;
    }

    /**
     * Milliseconds since the epoch. For example, a clock reading of 1500000000000 gives that npid,
     * which is far above the 500 cutoff used by clearPidAboveLimit.
     */
    private long generateId() {
        return new Date().getTime();
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 on failure. A time-based npid is
     * added only when the caller gave none. thePid stays 0 otherwise, so the log then shows pid 0.
     */
    public long insert4(NutritionProgramVo npVo) {
        Logger.info("insert" + npVo);
        ContentValues initialValues = toContentValues(npVo);
        long thePid = 0;
        if(npVo.getNpid() == null){
            thePid = generateId();
            initialValues.put("npid", thePid);
        }
        SQLiteDatabase db = dbHelper.getDatabase();
        long id = db.insert("nutrition_program", null, initialValues);
        Logger.warn("Record inserted, id: " + id + ", pid: " + thePid);
        dbHelper.releaseDatabase();
        return id;
    }

    /**
     * Returns the first row with this _id, or null. The cursor is closed and the database released
     * on both paths.
     */
    public NutritionProgramVo getById(long id) {
        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor c = db.query(true, "nutrition_program", null, "_id=" + id, null, null, null, null, null);
        if(c != null && c.moveToFirst()) {
            NutritionProgramVo npVo = new NutritionProgramVo();
            populateFromCursor(c, npVo);
            c.close();
            dbHelper.releaseDatabase();
            return npVo;
        }
        if (c != null) c.close();
        dbHelper.releaseDatabase();
        return null;
    }

    /**
     * Rows come in ascending _id order. On an empty table isAfterLast is already true, so the loop
     * body never runs and an empty list is returned. The finally block releases the database even
     * if reading a row throws.
     */
    public List<NutritionProgramVo> getAll() {
        List<NutritionProgramVo> elements = new ArrayList<NutritionProgramVo>();
        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor c = null;
        try {
            c = db.query(true, "nutrition_program", null, null, null, null, null, "_id asc", null);
            if(c == null) { return elements; }
            c.moveToFirst();
            while(!c.isAfterLast()) {
                NutritionProgramVo npVo = new NutritionProgramVo();
                populateFromCursor(c, npVo);
                elements.add(npVo);
                c.moveToNext();
            }
        } finally {
            if (c!= null) {
                c.close();
            }
            dbHelper.releaseDatabase();
        }
        return elements;
    }

    @Override
    public boolean exists(String name, long existingNpid) {
        SQLiteDatabase db = dbHelper.getDatabase();
        String[] params = {name};
        Cursor cursor = db.rawQuery("select name from nutrition_program"
                + " where name like ? and npid<>" + existingNpid, params);
        boolean match = cursor.moveToFirst();
        cursor.close();
        dbHelper.releaseDatabase();
        return match;
    }

    /**
     * Matches on _id and writes all five columns, npid included. Returns the number of rows
     * changed, or 0 when npVo is null.
     */
    public int update3(NutritionProgramVo npVo) {
        int status = 0;
        if(npVo != null) {
            ContentValues values = toContentValues(npVo);
            SQLiteDatabase db = dbHelper.getDatabase();
            status = db.update("nutrition_program"
                    , values
                    , "_id = ?"
                    , new String[] { String.valueOf(npVo.getId()) });
            dbHelper.releaseDatabase();
        }
        return status;
    }

    /**
     * Same lookup as getById, keyed on npid instead of _id.
     */
    public NutritionProgramVo getByNpid(long npid) {
        SQLiteDatabase db = dbHelper.getDatabase();
        Cursor c = db.query(true, "nutrition_program", null, "npid=" + npid, null, null, null, null, null);
        if(c != null && c.moveToFirst()) {
            NutritionProgramVo npVo = new NutritionProgramVo();
            populateFromCursor(c, npVo);
            c.close();
            dbHelper.releaseDatabase();
            return npVo;
        }
        if (c != null) c.close();
        dbHelper.releaseDatabase();
        return null;
    }

    /**
     * Keys are the npid as text. For example, npid 42 becomes key "42". Rows are read in ascending
     * _id order, so if two rows share an npid, the one with the larger _id wins.
     */
    public HashMap<String, NutritionProgramVo> getAllMap() {
        SQLiteDatabase db = dbHelper.getDatabase();
        HashMap<String, NutritionProgramVo> elements = new HashMap<String, NutritionProgramVo>();
        Cursor c = null;
        try {
            c = db.query(true, "nutrition_program", null, null, null, null, null, "_id asc", null);
            if(c != null) {
                c.moveToFirst();
                while(!c.isAfterLast()) {
                    NutritionProgramVo npVo = new NutritionProgramVo();
                    populateFromCursor(c, npVo);
                    elements.put("" + npVo.getNpid(), npVo);
                    c.moveToNext();
                }
            }
        } finally {
            if (c!= null) {
                c.close();
            }
            dbHelper.releaseDatabase();
        }
        return elements;
    }

    /**
     * Removes programs and portions whose npid is above 500 in one transaction, so rows at or
     * below 500 stay. The result adds both delete counts. On an exception setTransactionSuccessful
     * is never reached, endTransaction rolls back, the error is reported and 0 is returned.
     */
    public int clearPidAboveLimit() {
        SQLiteDatabase db = dbHelper.getDatabase();
        try {
            db.beginTransaction();

            int count = 0;
            count += db.delete("nutrition_program", " npid>500 ", null);
            // count holds only the program rows at this point. The later log shows the running
            // total.
            Logger.warn("PROGRAM deleted, id: "
                    + ", rows: " + count);
            String where = " npid>500 ";
            count += db.delete("food_type_portion", where, null);
            Logger.warn("PROGRAMDAY deleted, rows: " + count);
            db.setTransactionSuccessful();
            return count;
        } catch (Exception e) {
            service.reportError(new ErrorReport("NutritionProgramDAO", "error deleting before restore", e));
        }
        finally
        {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
        return 0;
    }

    /**
     * Removes the program row by _id and its portions by npid in one transaction, so both go or
     * neither does. The method returns 0 in every case.
     */
    public int delete(NutritionProgramVo npVo) {
        SQLiteDatabase db = dbHelper.getDatabase();
        try {
            db.beginTransaction();
            String whereClause = "_id = ?";
            int count = db.delete("nutrition_program", whereClause, new String[]{String.valueOf(npVo.getId())});
            Logger.warn("PROGRAM deleted, id: " + npVo.getId() + ", rows: " + count);

            String where = "npid" + " = ?";
            int foodTypeCount = db.delete("food_type_portion", where, new String[]{String.valueOf(npVo.getNpid())});
            Logger.warn("FOOD_TYPE_TABLE deleted" + npVo.getNpid() + ", rows: " + foodTypeCount);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            service.reportError(new ErrorReport("NutritionProgramDAO", "delete", e));
        }
        finally
        {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
        return 0;
    }

    /**
     * Empties both tables in one transaction. The return and error handling follow the same shape
     * as clearPidAboveLimit.
     */
    public int clearAll() {
        SQLiteDatabase db = dbHelper.getDatabase();
        try {
            db.beginTransaction();
            int count = 0;
            count += db.delete("nutrition_program", null, null);
            Logger.warn("PROGRAM deleted, id: "
                    + ", rows: " + count);
            count += db.delete("food_type_portion", null, null);
            Logger.warn("PROGRAMDAY deleted, rows: " + count);
            db.setTransactionSuccessful();
            return count;
        } catch (Exception e) {
            service.reportError(new ErrorReport("NutritionProgramDAO", "error deleting before restore", e));
        }
        finally
        {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
        return 0;
    }

    /**
     * Changes the passed object: it gets a fresh npid and becomes editable, and it keeps these
     * even if the insert fails. The program row and the copies of its portions are written in one
     * transaction. Returns the new _id, or -1 after an exception.
     */
    public long cloneProgram(NutritionProgramVo existingNpVo) {
        final Long previousPid = existingNpVo.getNpid();
        final long newPid = generateId();
        existingNpVo.setNpid(newPid);
        existingNpVo.setEditable(true);
        SQLiteDatabase db = dbHelper.getDatabase();
        long insertedId;
        try {
            db.beginTransaction();
            ContentValues initialValues = toContentValues(existingNpVo);
            insertedId = db.insert("nutrition_program", null, initialValues);
            Logger.warn("insertedId" + insertedId);
            //now we clone items
            String cloneItemsSql = "insert into food_type_portion"
                    + " select null,?, ftid ,name , calories , portions , ftorder , time , 1 "
                    + "from food_type_portion where npid=? ";

            db.execSQL(cloneItemsSql, new String[]{String.valueOf(newPid), String.valueOf(previousPid)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            service.reportError(new ErrorReport("NutritionProgramDAO", "Could not insert Clone Nutrition Program", e));
            insertedId = -1;
        }
        finally
        {
            db.endTransaction();
        }
        dbHelper.releaseDatabase();
        return insertedId;
    }

    /**
     * Builds a new map on each call, with fixed keys 1 to 9 mapped to localized category names.
     */
    public HashMap<Long, String> getCategoryNames() {
        HashMap<Long, String> result = new HashMap<Long, String>();
        result.put(1L, context.getString(R.string.nutrition_proteins));
        result.put(2L, context.getString(R.string.nutrition_diary));
        result.put(3L, context.getString(R.string.nutrition_fruits));
        result.put(4L, context.getString(R.string.nutrition_vegetables));
        result.put(5L, context.getString(R.string.nutrition_fats));
        result.put(6L, context.getString(R.string.nutrition_carbs));
        result.put(7L, context.getString(R.string.nutrition_snacks));
        result.put(8L, context.getString(R.string.nutrition_condiments));
        result.put(9L, context.getString(R.string.nutrition_water));
        return result;
    }


}
