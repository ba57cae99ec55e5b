/*
 * Reads and writes rows of the weight table, each tied to a weight set by _wsid, through the
 * shared WeightDatabase connection. Instance methods fetch the connection with getDatabase and
 * call releaseDatabase afterwards. The static insertWeight takes a database handle directly, so
 * code running inside the helper's create or upgrade callbacks can write with the handle it was
 * given.
 */
package com.weldedor.wm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;
import com.weldedor.wm.model.WeightVo;

import java.util.ArrayList;
import java.util.List;

public class WeightDao {
    private WeightDatabase weightDatabase;

    public WeightDao(WeightDatabase weightDatabase) {
        this.weightDatabase = weightDatabase;
    }

    public static long insertWeight(SQLiteDatabase db, WeightVo weightVo) {
        ContentValues values = new ContentValues();
        values.put("_wsid", weightVo.getWsid());
        values.put("color", weightVo.getColor());
        values.put("value", weightVo.getValue());
        values.put("time", weightVo.getTime());
        values.put("editable", weightVo.isEditable() ? 1 : 0);
        return db.insert("weight", null, values);
    }

    /**
     * Relies on column positions matching the table's create order (_id, _wsid, color, value,
     * time, editable), since queries select all columns. _wsid at index 1 is not read back, and
     * editable is true for any nonzero value.
     */
    private WeightVo readWeight(Cursor cursor, WeightVo weight) {
        weight.setId(cursor.getInt(0));
        weight.setColor(cursor.getString(2));
        weight.setValue(cursor.getFloat(3));
        weight.setTime(cursor.getInt(4));
        weight.setEditable(cursor.getInt(5) != 0);
        return weight;
    }

    public long insert(WeightVo weightVo) {
        ContentValues values = new ContentValues();
        values.put("_wsid", weightVo.getWsid());
        values.put("color", weightVo.getColor());
        values.put("value", weightVo.getValue());
        values.put("time", weightVo.getTime());
        values.put("editable", weightVo.isEditable() ? 1 : 0);

        // Returns the new row id, or -1 if SQLite rejects the insert.
        long id = weightDatabase.getDatabase().insert("weight", null, values);
        weightDatabase.releaseDatabase();
        return id;
    }

    public List<WeightVo> findBySetId(long id) {
        Cursor cursor = null;
        List<WeightVo> days = new ArrayList<>();
        SQLiteDatabase database = weightDatabase.getDatabase();
        try {
            // Rows come back sorted by value ascending. The set id is a long and is concatenated
            // into the selection.
            cursor = database.query(true, "weight", null, "_wsid=" + id, null, null, null, "value", null);

            if (cursor == null) {
                return days;
            }
            cursor.moveToFirst();
            // An empty result makes moveToFirst return false, so the method returns an empty list
            // rather than null.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    WeightVo day = new WeightVo();
                    readWeight(cursor, day);
                    days.add(day);
                    cursor.moveToNext();
                }
            }
        } finally {
            // The finally block closes the cursor and releases the database on every path,
            // including the early return above.
            if (cursor != null) {
                cursor.close();
            }
            weightDatabase.releaseDatabase();
        }
        return days;
    }

    /**
     * Delete a entry by its id
     *
     * @param dayVo weight to be deleted
     * @return the number of rows deleted
     */
    public int deleteWeight(WeightVo dayVo) {
        SQLiteDatabase database = weightDatabase.getDatabase();
        // Matches a single row by primary key, so the count is 0 if no weight has that id.
        int delRows = database.delete("weight", "_id = ?", new String[]{String.valueOf(dayVo.getId())});
        Logger.warn("Day deleted, id: " + dayVo.getId() + ", rows: " + delRows);
        weightDatabase.releaseDatabase();
        return delRows;
    }

}
