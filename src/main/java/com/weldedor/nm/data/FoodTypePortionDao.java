/*
 * Reads and writes the food_type_portion rows that list, for each nutrition program (npid), its
 * food types (ftid) with calories, daily portions and display order (ftorder). Instance methods
 * borrow the shared handle from DatabaseManager, while the static insertAll works on a database
 * passed in. insert fills in any missing ftid, order or time before writing. replaceAll rebuilds a
 * program's list through insert, so the stored order follows list positions. Lookups return a
 * program's rows in ftorder order, or one row by its npid and ftid pair.
 */
package com.weldedor.nm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.model.FoodTypePortionVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FoodTypePortionDao {

    private DatabaseManager databaseManager;
    private EventReporter analyticsService;

    private long now() {
        Date date = new Date();
        return date.getTime();
    }

    public FoodTypePortionDao(DatabaseManager databaseManager, EventReporter analyticsService) {
        this.databaseManager = databaseManager;
        this.analyticsService = analyticsService;
    }

    /**
     * Reads by position, so it relies on the column order the table was created with: _id, npid,
     * ftid, name, calories, portions, ftorder. The portions column fills dailyPortion, and time is
     * not read.
     */
    private FoodTypePortionVo readRow(Cursor cursor, FoodTypePortionVo ftpVo) {
        ftpVo.setId(cursor.getInt(0));
        ftpVo.setNpid(cursor.getLong(1));
        ftpVo.setFtid(cursor.getLong(2));
        ftpVo.setName(cursor.getString(3));
        ftpVo.setCalories(cursor.getFloat(4));
        ftpVo.setDailyPortion(cursor.getFloat(5));
        ftpVo.setFtorder(cursor.getInt(6));

        return ftpVo;
    }

    /**
     * Column indexes are resolved once and reused for every row of the list.
     */
    public static void insertAll(SQLiteDatabase db, List<FoodTypePortionVo> ftpVoList) {
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(db, "food_type_portion");
        final int npid = inserter.getColumnIndex("npid");
        final int ftid = inserter.getColumnIndex("ftid");
        final int name = inserter.getColumnIndex("name");
        final int portions = inserter.getColumnIndex("portions");
        final int calories = inserter.getColumnIndex("calories");
        final int ftorder = inserter.getColumnIndex("ftorder");
        final int time = inserter.getColumnIndex("time");

        for (FoodTypePortionVo ftpVo : ftpVoList) {
            Logger.info("ftpVo.name" + ftpVo.getName());
            // Bindings are reset for each row, so a null npid, ftid or name is stored as NULL, and
            // a null name breaks the table's not-null rule for that row.
            inserter.prepareForInsert();
            if (ftpVo.getNpid() != null) {
                inserter.bind(npid, ftpVo.getNpid());
            }
            if (ftpVo.getFtid() != null) {
                inserter.bind(ftid, ftpVo.getFtid());
            }
            if (ftpVo.getName() != null) {
                inserter.bind(name, ftpVo.getName());
            }
            inserter.bind(portions, ftpVo.getDailyPortion());
            inserter.bind(calories, ftpVo.getCalories());
            inserter.bind(ftorder, ftpVo.getFtorder());
            inserter.bind(time, ftpVo.getTime());

            inserter.execute();
        }
        inserter.close();
    }

    /**
     * _id is not included, so insert gets a fresh autoincrement id and update leaves the key
     * unchanged.
     */
    private ContentValues toContentValues(FoodTypePortionVo ftpVo) {
        ContentValues values = new ContentValues();
        values.put("name", ftpVo.getName());
        values.put("portions", ftpVo.getDailyPortion());
        values.put("calories", ftpVo.getCalories());
        values.put("ftid", ftpVo.getFtid());
        values.put("npid", ftpVo.getNpid());
        values.put("ftorder", ftpVo.getFtorder());
        values.put("time", ftpVo.getTime());
        return values;
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert.
     */
    public long insert(FoodTypePortionVo ftpVo) {
        SQLiteDatabase database = databaseManager.getDatabase();
        long timeStamp = 0;
        ContentValues values = toContentValues(ftpVo);
        // A missing ftid becomes the current time in milliseconds. Otherwise timeStamp stays 0,
        // and that 0 is what the log below shows.
        if (ftpVo.getFtid() == null) {
            timeStamp = now();
            values.put("ftid", timeStamp);
        }

        // An ftorder of 0 means append: the program's MAX plus one, so existing orders 1, 2 and 3
        // give 4. With no rows MAX yields NULL, which getInt reads as 0, so the first entry gets
        // 1.
        if (ftpVo.getFtorder() == 0) {
            Cursor cursor = database.rawQuery(
                    "SELECT MAX(ftorder) FROM food_type_portion WHERE npid =? ",
                    new String[]{String.valueOf(ftpVo.getNpid())});
            int ftorder = 1;
            if (cursor.moveToNext()) {
                ftorder = cursor.getInt(0) + 1;
            }
            values.put("ftorder", ftorder);
            cursor.close();
        }

        if (ftpVo.getTime() == 0) {
            values.put("time", new Date().getTime());
        }

        long rowId = database.insert("food_type_portion", null, values);
        Logger.warn("Record inserted, id: " + rowId + ", ftid: " + timeStamp);
        databaseManager.releaseDatabase();

        return rowId;
    }

    /**
     * Matches by _id and overwrites every mapped column; a null argument writes nothing and
     * returns 0.
     */
    public int update(FoodTypePortionVo ftpVo) {
        int updated = 0;
        if (ftpVo != null) {
            ContentValues values = toContentValues(ftpVo);
            updated = databaseManager.getDatabase().update("food_type_portion", values,
                    "_id = ?", new String[]{String.valueOf(ftpVo.getId())});

            databaseManager.releaseDatabase();
        }
        return updated;
    }

    /**
     * Returns the first row that matches both keys, or null when there is none.
     */
    public FoodTypePortionVo findByKeys(long npid, long ftid) {
        FoodTypePortionVo ftpVo = null;

        SQLiteDatabase database = databaseManager.getDatabase();
        Cursor cursor =
                database.query(true, "food_type_portion", null,

                        "npid=? AND ftid=?",
                        new String[]{String.valueOf(npid), String.valueOf(ftid)}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            ftpVo = new FoodTypePortionVo();
            readRow(cursor, ftpVo);
            cursor.close();
            databaseManager.releaseDatabase();
        } else {
            if (cursor != null) cursor.close();
            databaseManager.releaseDatabase();
        }
        return ftpVo;
    }

    /**
     * Gives an empty list when the program has no rows, since isAfterLast is already true after
     * moveToFirst.
     */
    public List<FoodTypePortionVo> findByNutritionProgram(long npid) {
        List<FoodTypePortionVo> list = new ArrayList<FoodTypePortionVo>();

        SQLiteDatabase database = databaseManager.getDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query(true, "food_type_portion", null, "npid=?",
                    new String[]{npid + ""}, null, null, "ftorder asc", null);

            if (cursor == null) return list;

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                FoodTypePortionVo ftpVo = new FoodTypePortionVo();
                readRow(cursor, ftpVo);
                list.add(ftpVo);

                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) cursor.close();
            databaseManager.releaseDatabase();
        }

        return list;
    }

    /**
     * Deletes every row of npid, then reinserts the list with orders 1 to n by position. Each row
     * keeps the npid held by its own item. Because ftorder is never 0 here, insert skips its MAX
     * lookup.
     */
    public void replaceAll(long npid, ArrayList<FoodTypePortionVo> list) {
        SQLiteDatabase database = databaseManager.getDatabase();

        database.delete("food_type_portion", "npid = ?", new String[]{String.valueOf(npid)});

        for (int i = 0; i < list.size(); i++) {
            FoodTypePortionVo foodTypePortionVo = list.get(i);
            // The position in the list sets the order
            foodTypePortionVo.setFtorder(i + 1);
            insert(foodTypePortionVo);
        }
        databaseManager.releaseDatabase();
    }
}
