/*
 * Reads and writes body measurement rows in the measure table of the shared WorkoutDatabase; each
 * row holds weight, body fat, eight body sizes, notes and a time. Public methods open the
 * database, run one query or change, and then call close on the connector. The static
 * insertMeasure works on a database the caller owns, so replaceAll can batch its inserts in one
 * transaction. getHistory turns one chosen measurement into a series of daily averages, using the
 * NutritionEntryCalorieSum holder.
 */
package com.weldedor.droid90lib.backup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;

import com.weldedor.droid90lib.model.MeasureVo;
import com.weldedor.nm.model.NutritionEntryCalorieSum;

import java.util.ArrayList;
import java.util.List;

public class MeasureDao {

	private WorkoutDatabase dbConnector;

	public MeasureDao(WorkoutDatabase dbConnector) {
		this.dbConnector = dbConnector;
	}

	public static void insertMeasure(SQLiteDatabase database, MeasureVo m) {

		ContentValues values = toContentValues(m);
		// The second argument matters only when values is empty, which never happens here because
		// toContentValues always puts all twelve keys.
		database.insert("measure", "default", values);
	}

	/**
	 * Leaves out _id, so inserts get a new id and updates keep the row's existing id.
	 */
	private static ContentValues toContentValues(MeasureVo m) {

		ContentValues values = new ContentValues();
		values.put("weight", m.getWeight());
		values.put("body_fat", m.getBodyFat());
		values.put("chest", m.getChest());
		values.put("hips", m.getHips());
		values.put("left_arm", m.getLeftArm());
		values.put("left_thigh", m.getLeftTight());
		values.put("neck", m.getNeck());
		values.put("notes", m.getNotes());
		values.put("right_arm", m.getRightArm());
		values.put("right_thigh", m.getRightTight());
		values.put("waist", m.getWaist());
		values.put("time", m.getTime());
		return values;
	}

	public MeasureVo findById(Integer mid) {
		MeasureVo m = null;
		SQLiteDatabase database = this.dbConnector.getDatabase();
		Cursor cursor = database.rawQuery("SELECT * " + " FROM " + "measure" + " WHERE _id=?",
				new String[] { "" + mid });

		// When no row matches, the result is null; readRecord does not copy _id, so the returned
		// object's id is not set from the row.
		if (cursor.moveToFirst()) m = readRecord(cursor);

		dbConnector.close();
		return m;
	}

	public List<NutritionEntryCalorieSum> getHistory(int midValue) {

		List<NutritionEntryCalorieSum> s = new ArrayList<NutritionEntryCalorieSum>();

		Logger.warn("Selected measurement" + midValue);
		String measureType = null;
		// midValue must be between 0 and 9, because the chosen column name is pasted into the SQL
		// text.
		switch (midValue) {
		case 0:
			measureType = "weight";
			break;
		case 1:
			measureType = "body_fat";
			break;
		case 2:
			measureType = "chest";
			break;
		case 3:
			measureType = "hips";
			break;
		case 4:
			measureType = "left_arm";
			break;
		case 5:
			measureType = "left_thigh";
			break;
		case 6:
			measureType = "neck";
			break;
		case 7:
			measureType = "right_arm";
			break;
		case 8:
			measureType = "right_thigh";
			break;
		case 9:
			measureType = "waist";
			break;
		}

		SQLiteDatabase database = this.dbConnector.getDatabase();
		try {
			// Time is stored in milliseconds, so it is divided by 1000 before conversion. Rows are
			// grouped by local calendar day: weights of 80 and 82 on the same day give a single
			// entry of 81. Null and zero values are left out of the average.
			String sql = "SELECT AVG(" + measureType
					+ ") as measurement, strftime('%Y-%m-%d',datetime(time/1000, 'unixepoch','localtime')) as count_time, " + " time "
					+ " FROM " + "measure" + " WHERE " + measureType + " IS NOT NULL AND " + measureType
					+ " <> 0 " + " GROUP BY count_time ORDER BY time ASC";

			Cursor cursor = database.rawQuery(sql, new String[] {});

			NutritionEntryCalorieSum nec;

			while (cursor.moveToNext()) {
				nec = new NutritionEntryCalorieSum();
				// calories holds the day's average and ntime a time taken from one of that day's
				// rows; a zero average is skipped.
				nec.calories = cursor.getFloat(0);
				if(nec.calories == 0)
					continue;
				nec.ntime = cursor.getLong(2);
				s.add(nec);

			}
			if (s.isEmpty())
				Logger.warn("No previous history");
			else
				Logger.warn("series size[" + s.size());
		} finally {

			dbConnector.close();
		}
		return s;

	}

	public void delete3(MeasureVo m) {

		SQLiteDatabase database = this.dbConnector.getDatabase();
		// Deletes by m's id only; the other fields of m are ignored.
		database.delete("measure", "_id=?", new String[] { "" + m.getId() });

		dbConnector.close();

	}

	/**
	 * The row is chosen by the id argument, not by m's own id.
	 */
	public void update(Integer id, MeasureVo m) {
		ContentValues values = toContentValues(m);
		SQLiteDatabase database = this.dbConnector.getDatabase();
		try {
			database.update("measure", values, "_id=?", new String[] { "" + id });

		} finally {
			dbConnector.close();
		}
	}

	public void replaceAll(MeasureVo[] measures) {
		SQLiteDatabase database = dbConnector.getDatabase();
		database.beginTransaction();
		try {
			// Clearing and reinserting share one transaction, so a failure before
			// setTransactionSuccessful rolls back and keeps the old rows; an empty array leaves
			// the table empty.
			database.delete("measure", null, null);
			for (MeasureVo m : measures) {
				insertMeasure(database, m);

			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			dbConnector.close();
		}

	}

	public MeasureVo[] findAll() {
		Cursor cursor = null;
		MeasureVo[] mtas = null;
		try {

			SQLiteDatabase database = this.dbConnector.getDatabase();
			cursor = database.rawQuery("SELECT * FROM " + "measure", new String[] {});

			List<MeasureVo> mts = new ArrayList<MeasureVo>();

			// An empty table returns an empty array, not null.
			if (!cursor.moveToFirst()) return new MeasureVo[] {};

			MeasureVo m;
			// Column indexes are looked up once and reused for every row.
			int idxWeight = cursor.getColumnIndex("weight");
			int idxBodyFat = cursor.getColumnIndex("body_fat");
			int idxId = cursor.getColumnIndex("_id");
			int idxTime = cursor.getColumnIndex("time");
			int idxChest = cursor.getColumnIndex("chest");
			int idxHips = cursor.getColumnIndex("hips");
			int idxLeftArm = cursor.getColumnIndex("left_arm");
			int idxLeftThigh = cursor.getColumnIndex("left_thigh");
			int idxNeck = cursor.getColumnIndex("neck");
			int idxNotes = cursor.getColumnIndex("notes");
			int idxRightArm = cursor.getColumnIndex("right_arm");
			int idxRightThigh = cursor.getColumnIndex("right_thigh");
			int idxWaist = cursor.getColumnIndex("waist");
												

			do {
				// Weight and body fat are read as strings, the type MeasureVo's setters take.
				String weight = cursor.getString(idxWeight);
				String bodyFat = cursor.getString(idxBodyFat);
				int pid = cursor.getInt(idxId);
				long time = cursor.getLong(idxTime);
				m = new MeasureVo();
				m.setId(pid);
				m.setWeight(weight);
				m.setBodyFat(bodyFat);
				m.setTime(time);

				m.setChest(cursor.getString(idxChest));
				m.setHips(cursor.getString(idxHips));
				m.setLeftArm(cursor.getString(idxLeftArm));
				m.setLeftTight(cursor.getString(idxLeftThigh));
				m.setNeck(cursor.getString(idxNeck));
				m.setNotes(cursor.getString(idxNotes));
				m.setRightArm(cursor.getString(idxRightArm));
				m.setRightTight(cursor.getString(idxRightThigh));
				m.setWaist(cursor.getString(idxWaist));
				
				mts.add(m);
			} while (cursor.moveToNext());

			Logger.warn("Mprevs.size()" + mts.size());
			mtas = new MeasureVo[mts.size()];
			mts.toArray(mtas);
			return mtas;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			dbConnector.close();
		}
	}

	/**
	 * Inserts a single row; the new row's id is not returned to the caller.
	 */
	public void insert(MeasureVo m) {
		ContentValues values = toContentValues(m);
		SQLiteDatabase database = this.dbConnector.getDatabase();
		try {
			database.insert("measure", "default", values);
		} finally {
			dbConnector.close();
		}

	}

	private MeasureVo readRecord(Cursor cursor) {
		MeasureVo m;
		m = new MeasureVo();

		m.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
		m.setBodyFat(cursor.getString(cursor.getColumnIndex("body_fat")));
		m.setChest(cursor.getString(cursor.getColumnIndex("chest")));
		m.setHips(cursor.getString(cursor.getColumnIndex("hips")));
		m.setLeftArm(cursor.getString(cursor.getColumnIndex("left_arm")));
		m.setLeftTight(cursor.getString(cursor.getColumnIndex("left_thigh")));
		m.setNeck(cursor.getString(cursor.getColumnIndex("neck")));
		m.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
		m.setRightArm(cursor.getString(cursor.getColumnIndex("right_arm")));
		m.setRightTight(cursor.getString(cursor.getColumnIndex("right_thigh")));
		m.setWaist(cursor.getString(cursor.getColumnIndex("waist")));
		m.setTime(cursor.getLong(cursor.getColumnIndex("time")));
		return m;
	}

}
