/*
 * Owns the local_cache_db SQLite file through a nested SQLiteOpenHelper at schema version 3 and
 * hands out one cached writable connection. onCreate builds both tables for a fresh install, and
 * onUpgrade brings older files up one step at a time.
 */
package com.weldedor.droid90lib.backup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.Logger;

public class LocalCacheDatabase {

	private SQLiteDatabase database;
	private LocalCacheOpenHelper helper;

	private class LocalCacheOpenHelper extends SQLiteOpenHelper {

		LocalCacheOpenHelper(Context context) {
			super(context, "local_cache_db", null, 3);
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			database
					.execSQL("create table local_cache(_id integer primary key autoincrement, user_id text, post_id text, action text, reviewer_id text, content text, action_post_time text);");
			database.execSQL("create table json_cache(_id integer primary key autoincrement, url text, json text, last_time integer);");

		}

		@Override
		public void onUpgrade(SQLiteDatabase database, int previousVersion, int nextVersion) {
			Logger.info("Upgrading database from version " + previousVersion + " to " + nextVersion);
			// The steps add up: an upgrade from 1 to 3 first adds json_cache and then empties it,
			// while one from 2 to 3 only empties it.
			if(previousVersion <= 1 && nextVersion >= 2) {
				Logger.info("Adding Json table");
				database.execSQL("create table json_cache(_id integer primary key autoincrement, url text, json text, last_time integer);");
			}
			if(previousVersion <= 2 && nextVersion >= 3) {
				Logger.info("Cleaning Json Cache table");
				database.delete("json_cache",null,null);
			}
		}
	};

	public LocalCacheDatabase(Context context) {
		helper = new LocalCacheOpenHelper(context);
	}

	public SQLiteDatabase getDatabase() {
		// Opens a new connection if the cached one was never opened or has been closed.
		if (database == null || !database.isOpen()) {
			database = helper.getWritableDatabase();
		}

		return database;
	}

	public void closeDatabase() {
		// getDatabase must have run first, because the field stays null until then.
		database.close();
	}
}
