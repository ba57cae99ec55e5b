/*
 * Stores day notes in the day_notes table; each row is tied to a day id and a program id and holds
 * text, a time and a photo path. Each public instance method gets the database from the shared
 * WorkoutDatabase and calls its close in a finally block, so every call stands alone.
 * toContentValues builds the column values for inserts and updates, and readNotes and readAll turn
 * query rows back into DayNotes objects. The static insertNotes uses the database it is given and
 * does not close it, which lets replaceAll run many inserts inside one transaction.
 */
package com.weldedor.droid90lib.backup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;

import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.droid90lib.service.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class DayNotesDao {

	private static final String logTag=DayNotesDao.class.getSimpleName();
	private WorkoutDatabase dbConnector;
	private EventReporter errorReporter;
	
	public DayNotesDao(WorkoutDatabase dbConnector,
			EventReporter errorReporter) {
		this.dbConnector = dbConnector;
		this.errorReporter=errorReporter;
	}

	/**
	 * The cursor must already sit on a row containing all six columns, because each looked-up
	 * index is passed straight to the getters.
	 */
	private DayNotes readNotes(Cursor cursor, DayNotes dn) {
		int idxDayId = cursor.getColumnIndex("dayid");
		int idxPid = cursor.getColumnIndex("pid");
		int idxNotes = cursor.getColumnIndex("notes");
		int idxTime = cursor.getColumnIndex("time");
		int idxId = cursor.getColumnIndex("_id");

		int idxPhotoPath = cursor.getColumnIndex("photo_path");
		dn.setDayId(cursor.getInt(idxDayId));
		dn.setPid(cursor.getLong(idxPid));
		dn.setNotes(cursor.getString(idxNotes));
		dn.setTime(cursor.getLong(idxTime));
		dn.setId(cursor.getInt(idxId));
		dn.setPhotoPath(cursor.getString(idxPhotoPath));
		
		return dn;
	}

	public static void  insertNotes(SQLiteDatabase database, DayNotes dn){
		
		ContentValues values=toContentValues( dn);
		database.insert("day_notes", null, values);
	}

	/**
	 * Leaves out _id, so inserts get a fresh id from the table and update changes only the data
	 * columns.
	 */
	private static ContentValues toContentValues(DayNotes dn) {
		ContentValues values = new ContentValues();
		values.put("dayid", dn.getDayId());
		values.put("notes", dn.getNotes());
		values.put("pid", dn.getPid());
		values.put("time", dn.getTime());
		values.put("photo_path", dn.getPhotoPath());
		return values;
	}

	public long insert(DayNotes dn) {
		ContentValues values=toContentValues( dn);

		SQLiteDatabase database = this.dbConnector.getDatabase();
		long id;
		try {
		    // Returns the new row id, or -1 if SQLite could not insert the row.
		    id = database.insert("day_notes", null, values);
			Logger.warn("Record inserted, id: " + id + ", pid: " + 0);
		} finally {
			dbConnector.close();
		}
		return id;

	}

	public ArrayList<DayNotes> findByPid(long pid) {
		ArrayList<DayNotes> prevs = new ArrayList<DayNotes>();
		Cursor cursor = null;
		try {
			SQLiteDatabase database = this.dbConnector.getDatabase();
			cursor = database.rawQuery(
					"SELECT * "
							+ " FROM " + "day_notes" + " WHERE pid=? ",
					new String[] { pid + "" });
			prevs= readAll(cursor);
			return prevs;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			dbConnector.close();
		}

	}

	public ArrayList<DayNotes> readAll(Cursor cursor) {
		ArrayList<DayNotes> prevs;
		DayNotes dp;
		prevs=new ArrayList<DayNotes>();

		// A null or empty cursor gives an empty list; the cursor stays open, and the caller must
		// close it.
		if (cursor != null && cursor.moveToFirst()) {

			do {
				dp = readNotes(cursor, new DayNotes());
				prevs.add(dp);
			} while (cursor.moveToNext());
			Logger.warn("prevs.size()" + prevs.size());
		} else {
			Logger.warn("prevs.size() else");

		}
		return prevs;
	}


	public List<DayNotes> findAll() {
		List<DayNotes> dns = new ArrayList<DayNotes>();
		Cursor cursor = null;
		try {
			SQLiteDatabase database = this.dbConnector.getDatabase();
			cursor = database.rawQuery("SELECT * " + " FROM "
					+ "day_notes" , new String[] {});
			dns= readAll(cursor);
			return dns;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			dbConnector.close();
		}

	}

	public void replaceAll(List<DayNotes> all) {
		SQLiteDatabase database = dbConnector.getDatabase();
		database.beginTransaction();
		try {
			// The delete and the inserts share one transaction: if anything throws,
			// setTransactionSuccessful is skipped and endTransaction rolls back, keeping the old
			// rows. An empty list simply clears the table.
			database.delete("day_notes", null, null);
			for (DayNotes dp : all) {
				insertNotes(database, dp);

			}

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			dbConnector.close();
		}

	}

	public int update(DayNotes n) {
		int rows=0;
		// A null argument returns 0 without opening the database; otherwise the result is the
		// number of rows whose _id matched.
		if (n != null) {
			SQLiteDatabase database = dbConnector.getDatabase();
			try {

 ContentValues values=toContentValues( n);		
				rows= database.update("day_notes", values, "_id = ?", new String[] { String.valueOf(n.getId())});
				
			} finally {
				dbConnector.close();
			}

		}
		return rows;

	}

	public DayNotes findById(long id) {
		try{
		SQLiteDatabase database = dbConnector.getDatabase();
		// SQLite column names are case-insensitive, so _ID matches the _id column; when no row
		// matches, the method returns null.
		Cursor cursor = database.rawQuery("SELECT * "
				+ " FROM " + "day_notes" + " WHERE _ID = ?",
				new String[] { id + "" });

		if (cursor == null || !cursor.moveToFirst()) {
			return null;
		}
		return readNotes(cursor, new DayNotes());
	} finally {
		dbConnector.close();
	}
	
	}

	// delete one day notes entry
	public int delete(DayNotes p) {
		SQLiteDatabase database = dbConnector.getDatabase();
		int rows;
		try {
			database.beginTransaction();
			rows = database.delete("day_notes",
					"_id = ?",
					new String[] { String.valueOf(p.getId()) });
			Logger.warn("PROGRAM deleted, id: " + p.getId() + ", rows: " + rows);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// Any failure is reported and 0 is returned; the finally block still ends the
			// transaction without success, so the delete is rolled back.
			errorReporter.reportError(new ErrorReport(logTag,"delete",e));
			return 0;
		} finally {
			database.endTransaction();
			dbConnector.close();
		}
		return rows;
	}
}
