/*
 * Reads, writes, copies and deletes rows of the weightSet table through the shared WeightDatabase
 * connection, releasing it after each call. As a NameExistsChecker it answers whether another set
 * already uses a name, which matters because the name column is unique. Deleting a set also
 * deletes the weight rows whose _wsid matches its id. Cloning copies those rows under the new
 * set's id inside one transaction.
 */
package com.weldedor.wm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;
import com.weldedor.util.NameSequencer;
import com.weldedor.wm.model.WeightSetVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightSetDao implements NameSequencer.NameExistsChecker {

    private WeightDatabase weightDatabase;

    public WeightSetDao(WeightDatabase weightDatabase) {
        this.weightDatabase = weightDatabase;
    }

    /**
     * Static so that code inside the helper's create or upgrade callbacks can insert with the
     * handle it was given; flags are written as 1 or 0.
     */
    public static long insertWeightSet(SQLiteDatabase db, WeightSetVo weightSetVo) {
        ContentValues values = new ContentValues();
        values.put("name", weightSetVo.getName());
        values.put("notes", weightSetVo.getNotes());
        values.put("time", weightSetVo.getTime());
        values.put("editable", weightSetVo.isEditable() ? 1 : 0);
        values.put("bands", weightSetVo.isBands() ? 1 : 0);
        values.put("combinable", weightSetVo.isCombinable() ? 1 : 0);
        return db.insert("weightSet", null, values);
    }

    /**
     * Column indexes follow the create order (_id, name, notes, time, editable, bands,
     * combinable), and any nonzero flag reads as true.
     */
    private WeightSetVo readWeightSet(Cursor cursor, WeightSetVo weightSet) {
        weightSet.setId(cursor.getInt(0));
        weightSet.setName(cursor.getString(1));
        weightSet.setNotes(cursor.getString(2));
        weightSet.setTime(cursor.getInt(3));
        weightSet.setEditable(cursor.getInt(4) != 0);
        weightSet.setBands(cursor.getInt(5) != 0);
        weightSet.setCombinable(cursor.getInt(6) != 0);
        return weightSet;
    }

    /**
     * Shared by insert, update and cloneWeightSet. Unlike insertWeightSet, it puts the flags in as
     * Boolean values rather than explicit 1/0 ints.
     */
    private ContentValues toContentValues(WeightSetVo weightSetValue) {
        ContentValues values = new ContentValues();
        values.put("name", weightSetValue.getName());
        values.put("notes", weightSetValue.getNotes());
        values.put("time", weightSetValue.getTime());
        values.put("editable", weightSetValue.isEditable());
        values.put("bands", weightSetValue.isBands());
        values.put("combinable", weightSetValue.isCombinable());
        return values;
    }

    public long insert(WeightSetVo weightSetValue) {
        ContentValues values = toContentValues(weightSetValue);
        // Returns -1 when SQLite rejects the row, for example when the name is already taken.
        long rowId = weightDatabase.getDatabase().insert("weightSet", null, values);
        Logger.warn("Record inserted, id: " + rowId);
        weightDatabase.releaseDatabase();
        return rowId;
    }

    public WeightSetVo findById(long id) {
        // Stays null when no row has the id, so callers must handle a null result.
        WeightSetVo entryDTO = null;
        SQLiteDatabase database = weightDatabase.getDatabase();
        Cursor cursor = database.query(true, "weightSet", null, "_id=" + id, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            entryDTO = new WeightSetVo();
            readWeightSet(cursor, entryDTO);
            cursor.close();
            weightDatabase.releaseDatabase();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            weightDatabase.releaseDatabase();
        }
        return entryDTO;
    }

    public List<WeightSetVo> findAll() {
        Cursor cursor = null;
        SQLiteDatabase database = weightDatabase.getDatabase();
        try {
            cursor = database.query(true /* distinct */, "weightSet", null,
                    null, null, null, null, "name asc", null);

            if (cursor == null) {
                return Collections.emptyList();
            }
            List<WeightSetVo> results = new ArrayList<>();

            // On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped
            // and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                WeightSetVo dto = new WeightSetVo();

                readWeightSet(cursor, dto);
                results.add(dto);

                cursor.moveToNext();
            }

            return results;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            weightDatabase.releaseDatabase();
        }
    }

    /**
     * Returns true only if a row with this name has a different _id, so a set keeping its own name
     * is not a conflict. For example, with set 5 named "Plates", exists("Plates", 5) is false and
     * exists("Plates", 0) is true.
     */
    @Override
    public boolean exists(String name, long id) {
        SQLiteDatabase database = weightDatabase.getDatabase();
        Cursor cursor = database.query(true,
                "weightSet",
                null,
                "name=? and _id<>?",
                new String[]{name, id + ""},
                null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            weightDatabase.releaseDatabase();
            return true;
        }

        if (cursor != null) {
            cursor.close();
        }
        weightDatabase.releaseDatabase();
        return false;
    }

    public int update(WeightSetVo weightSetValue) {
        // A null argument returns 0 without touching the database.
        if (weightSetValue != null) {
            ContentValues values = toContentValues(weightSetValue);
            int rowsAffected = weightDatabase.getDatabase().update("weightSet", values, "_id = ?", new String[]{String.valueOf(weightSetValue.getId())});
            weightDatabase.releaseDatabase();
            return rowsAffected;
        }
        return 0;
    }

    public int delete(WeightSetVo weightSetValue) {
        SQLiteDatabase database = weightDatabase.getDatabase();
        String[] whereArgs = new String[]{String.valueOf(weightSetValue.getId())};
        int rows1 = database.delete("weightSet", "_id = ?", whereArgs);
        Logger.warn("WEIGHT deleted, id: " + weightSetValue.getId() + ", rows: " + rows1);
        // Both deletes use the same id argument, and the result is their sum, so a set with four
        // weights returns 5.
        int rows2 = database.delete("weight", "_wsid = ?", whereArgs);
        Logger.warn("WEIGHT deleted, id: " + weightSetValue.getId() + ", rows: " + rows1 + ", rows2: " + rows2);
        weightDatabase.releaseDatabase();
        return rows2 + rows1;
    }

    public long cloneWeightSet(WeightSetVo weightSetVo) {
        SQLiteDatabase database = weightDatabase.getDatabase();
        // Changes the passed object: its id is reset and it becomes editable, and callers see both
        // changes after the call. The name is copied unchanged, so because names are unique it
        // must already differ from the source set's name.
        long oldId = weightSetVo.getId();
        weightSetVo.setId(0L);
        weightSetVo.setEditable(true);
        long insertedId = 0;
        try {
            database.beginTransaction();
            insertedId = database.insert("weightSet", null, toContentValues(weightSetVo));
            Logger.warn("insertedId" + insertedId);
            // Copies every weight of the old set. Passing null for _id gives fresh row ids, and
            // the new set id replaces _wsid, while color, value, time and editable are kept.
            database.execSQL("insert into weight select null,?,color,value,time,editable from weight where _wsid= ?",
                    new String[]{String.valueOf(insertedId), String.valueOf(oldId)});
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            Logger.debug("Can't insertCloneWeightSet", ex);
        } finally {
            database.endTransaction();
        }
        weightDatabase.releaseDatabase();
        return insertedId;

    }
}
