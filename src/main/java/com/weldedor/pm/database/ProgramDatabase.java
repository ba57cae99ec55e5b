/*
 * Owns the SQLite connection for program data: getDatabase opens a writable database through the
 * inner helper and reuses it until it is closed. The constructor picks a file named DATABASE_NAME,
 * or an in-memory database when inMemory is true. On first creation the helper builds five tables
 * and seeds them from bundled JSON assets through SuperProgramWriter. onUpgrade brings older
 * schemas up to version 4. release does nothing, so the connection stays open between DAO calls.
 */
package com.weldedor.pm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.service.EventReporter;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

public class ProgramDatabase{

	public static final String DATABASE_NAME = "program_db";

	private final Context context;
	private ProgramDbHelper dbHelper;
    private EventReporter errorReporter;
	/**
	 * Cached connection; reopened by getDatabase when null or closed.
	 */
	private SQLiteDatabase database;

	public ProgramDatabase(Context ctx, EventReporter errorReporter, boolean inMemory) {
		this.context = ctx;
        this.errorReporter = errorReporter;
		// A null name makes SQLiteOpenHelper use an in-memory database that is lost when closed.
		dbHelper = new ProgramDbHelper(context, inMemory?null:DATABASE_NAME);
	}

	public SQLiteDatabase getDatabase() {
		if( database == null || !database.isOpen()) {
			database = dbHelper.getWritableDatabase();
		}
		return database;
	}

	/**
	 * Empty body: the DAO's calls after each operation have no effect here.
	 */
	public void release() { }


	private class ProgramDbHelper extends SQLiteOpenHelper {

		ProgramDbHelper(Context ctx, String databaseName) {
			// Schema version 4; a file created with a lower version goes through onUpgrade when
			// first opened.
			super(ctx, databaseName, null, 4);
		}


		void importPrograms(SQLiteDatabase db, List<SuperProgramVo> preProgramList){
			try {

				// Turned off for the bulk insert and turned back on in the finally block, even
				// when an insert throws.
				db.setLockingEnabled(false);

				for (SuperProgramVo pVo : preProgramList){
					SuperProgramWriter.insertSuperProgram(db,pVo);
				}

		}finally{
				db.setLockingEnabled(true);
		 }

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// The column order here is the order readProgram relies on.
			db.execSQL("create table program" +
					"(_id integer primary key autoincrement, pid integer, "+
					" name text unique not null, notes text, time integer, editable integer default 1);");

			db.execSQL("create table workoutgroups" +
					"(_id integer primary key autoincrement, wgid integer, "+
					" name text not null, notes text, time integer, editable integer default 1);");

			db.execSQL("create table workout" +
					"(_id integer primary key autoincrement, wid integer, "+
					" name text not null, notes text, time integer, editable integer default 1, wtype text, duration integer, videoid text, videostartingtime integer, videoduration integer);");

			db.execSQL("create table programdayworkoutgroup" +
					"(_id integer primary key autoincrement, pid integer, "+
					" day integer, wgid text, wgorder integer);");


			db.execSQL("create table workoutgroupworkout" +
					"(_id integer primary key autoincrement, wgid integer, "+
					" wid integer, worder integer);");


			List<SuperProgramVo> preProgramList = new ArrayList<>();


			try {

				// Loads the assets 1.json through 8.json, up to the first one that is missing. A
				// parse or read failure stops the loop before importPrograms runs, so none of the
				// bundled programs are imported, but the tables still exist.
				for (int i = 1; i < 9; i++) {

					InputStream inputStream;
					try {
						inputStream = context.getAssets().open(i + ".json");
					} catch (FileNotFoundException missing) {
						break;
					}
					SuperProgramVo preProgram = LoganSquare.parse(inputStream, SuperProgramVo.class );
					preProgramList.add(preProgram);
					inputStream.close();
				}

				importPrograms(db, preProgramList);


			}catch(Exception e){
                // The error is reported, not rethrown, so creation still succeeds with empty
                // tables.
                errorReporter.reportError(new ErrorReport("ProgramDBHelper", "Error Creating initial database", e));
            }

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			Logger.warn("Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");

			// Each step runs when oldVersion is below its number and newVersion reaches it, so the
			// steps add up: going from 1 to 4 runs all three blocks in order, while going from 3
			// to 4 runs only the duplicate removal.
			if(newVersion >=2 && oldVersion <2){
				db.execSQL("ALTER TABLE workout ADD COLUMN duration integer;");
			}

			if(newVersion >=3 && oldVersion <3){
				db.execSQL("ALTER TABLE workout ADD COLUMN videoid text;");
				db.execSQL("ALTER TABLE workout ADD COLUMN videostartingtime integer;");
				db.execSQL("ALTER TABLE workout ADD COLUMN videoduration integer;");
			}


			if(newVersion >=4 && oldVersion <4){
				// Keeps the lowest _id for each wid and deletes the rest: if wid 7 has rows with
				// _id 3 and 9, row 9 is removed.
				int duplicates = db.delete("workout"," _id NOT IN  " +
						"(SELECT MIN(_id) FROM workout GROUP BY wid)" +
						";", null);

				Logger.warn("Removed ["+duplicates+"] duplicates");
			}

		}

	}

}
