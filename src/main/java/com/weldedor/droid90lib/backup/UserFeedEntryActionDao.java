/*
 * Stores a user's likes and comments on feed posts as rows of the local_cache table, reached
 * through a LocalCacheDatabase built in the constructor. The public like and comment methods write
 * "like" or "comment" into the passed object's action field, then hand it to exists, insert2 or
 * delete, so the caller's object keeps that action afterwards. Rows are matched on user id, post
 * id, reviewer id and action. Each data method gets the database from the provider and closes it
 * again before returning.
 */
package com.weldedor.droid90lib.backup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.model.UserFeedEntryAction;
import com.weldedor.droid90lib.service.EventReporter;

import app.logging.Logger;

public class UserFeedEntryActionDao {

    /**
     * Created once per DAO; every query and write goes through its getDatabase and closeDatabase.
     */
    private LocalCacheDatabase dbProvider;
    private final EventReporter errorReporter;

    public UserFeedEntryActionDao(Context context, EventReporter reporter) {
        this.errorReporter = reporter;
        this.dbProvider = new LocalCacheDatabase(context);
    }

    /**
     * Returns true when moveToFirst finds at least one matching row. The action argument is always
     * the literal "like", whatever action the object holds.
     */
    private boolean exists(UserFeedEntryAction feedEntryAction) {
        SQLiteDatabase db = dbProvider.getDatabase();
        try {
            Cursor cursor = db.rawQuery(
                    "SELECT *  FROM local_cache WHERE user_id=? AND post_id=? AND reviewer_id=? AND action=?",
                    new String[] {feedEntryAction.getUserId(), feedEntryAction.getPostId(),
                            feedEntryAction.getReviewerId(), "like"});
            if (cursor != null) {
                if(cursor.moveToFirst()) {
                    return true;
                }
            }
        } finally {
            // Runs in finally, so the connection is released on the early return true as well as
            // on the fall-through to false.
            if(db != null && db.isOpen()) {
                db.close();
            }
        }
        return false;
    }

    /**
     * Maps the six model fields to their column names; insert2 is its only caller.
     */
    private static ContentValues toContentValues(UserFeedEntryAction feedEntryAction) {

        ContentValues values = new ContentValues();
        values.put("user_id", feedEntryAction.getUserId());
        values.put("post_id", feedEntryAction.getPostId());
        values.put("action", feedEntryAction.getAction());
        values.put("reviewer_id", feedEntryAction.getReviewerId());
        values.put("content", feedEntryAction.getContent());
        values.put("action_post_time", feedEntryAction.getActionPostTime());
        return values;
    }

    /**
     * Returns the row id from insert, or -1 on failure.
     */
    public long insert2(UserFeedEntryAction feedEntryAction) {
        long ID;
        ContentValues values = toContentValues(feedEntryAction);

        SQLiteDatabase db = dbProvider.getDatabase();

        // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing, so
        // ID carries the failure to the caller.
        ID=db.insert("local_cache", null, values);
        Logger.warn("Record inserted, id: "+ ID);
        dbProvider.closeDatabase();

        return ID;

    }

    /**
     * An exception is reported through errorReporter instead of being thrown, and the transaction
     * then rolls back. Returns the number of rows deleted.
     */
    public int delete(UserFeedEntryAction feedEntryAction) {
        int cnt = 0;

        SQLiteDatabase db = dbProvider.getDatabase();
        try {
            db.beginTransaction();
            String where = "user_id=?"
                    + " AND post_id=?"
                    + " AND reviewer_id=?"
                    + " AND action=?";
            String[] whereArgs = new String[] {
                    feedEntryAction.getUserId(),
                    feedEntryAction.getPostId(),
                    feedEntryAction.getReviewerId(),
                    feedEntryAction.getAction()
            };
            // Every row matching all four values is removed, and the count comes back. If an
            // exception is thrown before this returns, cnt stays 0.
            cnt = db.delete("local_cache", where, whereArgs);

            Logger.warn("PROGRAM deleted, id: "+ feedEntryAction.getUserId() +", rows: "+cnt);
            // Without this mark, endTransaction in finally rolls the delete back.
            db.setTransactionSuccessful();
        } catch(Exception e) {
            errorReporter.reportError(new ErrorReport("UserFeedEntryActionDao",
                    "delete", e));
        } finally {
            db.endTransaction();
        }
        // Runs after endTransaction, so the transaction is finished or rolled back before the
        // provider closes the database.
        dbProvider.closeDatabase();
return cnt;
    }

    public boolean isLiked(UserFeedEntryAction feedEntryAction) {
        feedEntryAction.setAction("like");
        return exists(feedEntryAction);
    }

    public void addLike(UserFeedEntryAction feedEntryAction) {
        feedEntryAction.setAction("like");
        insert2(feedEntryAction);
    }

    public void removeLike(UserFeedEntryAction feedEntryAction) {
        feedEntryAction.setAction("like");
        delete(feedEntryAction);
    }

    /**
     * Neither addComment nor addLike consults exists first, so each call goes straight to insert2.
     */
    public void addComment(UserFeedEntryAction feedEntryAction) {
        feedEntryAction.setAction("comment");
        insert2(feedEntryAction);
    }

}
