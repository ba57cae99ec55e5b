/*
 * Stores and loads workout programs in the program table through the ProgramDatabase wrapper,
 * mapping each row to a ProgramVo with readProgram, and deletes linked rows in
 * programdayworkoutgroup and the workout tables. Most methods take the connection from getDatabase
 * and call release when done. A program has two keys: the row _id and the pid, which insertProgram
 * and cloneProgram take from the current time in milliseconds when one is needed. getUserPrograms
 * and deleteUserData treat rows with a pid above 500 as user data. Multi-table deletes and cloning
 * run in one transaction and report exceptions through the EventReporter instead of throwing.
 */
package com.weldedor.pm.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.util.NameSequencer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.logging.Logger;

public class ProgramDao implements NameSequencer.NameExistsChecker{


    /**
     * Shared wrapper that hands out the open connection; release is called on it after each
     * operation.
     */
    private ProgramDatabase database;
    private EventReporter errorReporter;

    public ProgramDao(ProgramDatabase database, EventReporter errorReporter ) {
        this.database = database;
        this.errorReporter = errorReporter;
    }


    /**
     * Reads the columns by position, so it needs a cursor over all program columns in table order:
     * _id, pid, name, notes, time, editable. Any nonzero editable value maps to true. Fills the
     * given object and returns it.
     */
    private ProgramVo readProgram( Cursor c, ProgramVo pVo){

        int i=0;
        pVo.setId(c.getInt(i++));
        pVo.setPid(c.getLong(i++));
        pVo.setName(c.getString(i++));
        pVo.setNotes(c.getString(i++));
        pVo.setTime(c.getInt(i++));
        pVo.setEditable(c.getInt(i++)!=0);

        return pVo;
    }

    /**
     * Static, so it runs on a caller-supplied connection without release. It uses an
     * insert-or-replace statement, so a row that clashes with an existing unique name replaces
     * that row instead of failing.
     */
    public static void replaceProgram(SQLiteDatabase db, final ProgramVo pVo){

        DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, "program");

        Logger.info("pVo.name" + pVo.getName());

        final int pidInt = ih.getColumnIndex("pid");
        final int nameIndex = ih.getColumnIndex("name");
        final int notes = ih.getColumnIndex("notes");
        final int time = ih.getColumnIndex("time");
        final int editable =  ih.getColumnIndex("editable");

        // Must come before the binds; any column left unbound below (null pid, name or notes) is
        // written as null.
        ih.prepareForReplace();

        if(pVo.getPid()!=null) {
            ih.bind(pidInt, pVo.getPid());
        }
        if(pVo.getName()!=null) {
            ih.bind(nameIndex, pVo.getName());
        }
        if(pVo.getNotes()!=null) {
            ih.bind(notes, pVo.getNotes());
        }
        ih.bind(time, pVo.getTime());
        ih.bind(editable, pVo.isEditable());

        ih.execute();

        ih.close();


    }


    /**
     * _id is left out, so inserts get a new autoincrement id and updates keep the row's id. pid is
     * put even when null.
     */
    private ContentValues toContentValues(ProgramVo pVo){

        ContentValues initialValues = new ContentValues();
        initialValues.put("name", pVo.getName());
        initialValues.put("notes", pVo.getNotes());
        initialValues.put("time", pVo.getTime());
        initialValues.put("editable", pVo.isEditable());
        initialValues.put("pid", pVo.getPid());

        return initialValues;

    }

    /**
     * Milliseconds since the epoch; used as a fresh pid for new and cloned programs.
     */
    private long now(){
        return new Date().getTime();
    }

    public long insertProgram(ProgramVo newProgram) {

        long rowId;

        ContentValues values = toContentValues(newProgram);

        long pid = 0;
        // A caller-supplied pid is kept; otherwise the current time becomes the pid, and only then
        // does the log show a pid other than 0.
        if(newProgram.getPid() == null) {
            pid = now();
            values.put("pid", pid);
        }

        // Returns -1 when the row cannot be inserted, for example when the name is already taken.
        rowId = database.getDatabase().insert("program", null, values);

        Logger.warn("Record inserted, id: " + rowId + ", pid: "+pid);
        database.release();



        return rowId;

    }

    /**
     * Looks up a single row by _id; returns null when no row matches. The cursor is closed and the
     * connection released on both branches.
     */
    public ProgramVo findById(long id) {
        SQLiteDatabase db = database.getDatabase();

        String whereClause = "_id=" + id;

        Cursor c =  db.query(true, "program", null, whereClause, null, null,null, null, null);

        ProgramVo vo = null;
        if(c!=null && c.moveToFirst()){
            vo = new ProgramVo();
            readProgram(c,vo);
            c.close();
            database.release();
        }else{
            if (c != null) c.close();
            database.release();
        }

        return vo;
    }

    public ProgramVo findByName(String name) {

        SQLiteDatabase db = database.getDatabase();

        // The name is passed as a bound argument and matched exactly; since name is unique, at
        // most one row can match.
        Cursor c = db.query(true, "program", null,
                " name=? ", new String[]{name}, null,
                null, null, null);

        ProgramVo vo = null;
        if(c!=null && c.moveToFirst()){
            vo = new ProgramVo();
            readProgram(c,vo);
            c.close();
            database.release();
        }else{
            if (c != null) c.close();
            database.release();
        }
        return vo;
    }

    /**
     * Returns rows in ascending _id order; an empty table yields an empty list, because
     * isAfterLast is already true after moveToFirst on an empty cursor.
     */
    public List<ProgramVo> getAll() {
        ArrayList<ProgramVo> programs;
        SQLiteDatabase db = database.getDatabase();

        Cursor cursor = null;
        try {
            cursor = db.query(true, "program", null, null, null, null,
                    null, "_id asc", null);

            if (cursor != null) {
                programs = new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ProgramVo pVo = new ProgramVo();
                    readProgram(cursor,pVo);
                    programs.add(pVo);
                    cursor.moveToNext();
                }
            } else {
                programs = new ArrayList<>();
            }
        } finally {
            if( cursor!=null ) {
                cursor.close();
            }
            database.release();
        }

        return programs;
    }

    /**
     * Uses LIKE, so the match ignores ASCII case and any % or _ in newName acts as a wildcard. The
     * second argument is compared with pid, not _id, so the program being renamed is excluded: if
     * the program with pid 42 is named "legs", exists("Legs", 42) returns false.
     */
    @Override
    public boolean exists(String newName, long id) {

        SQLiteDatabase db = database.getDatabase();

        Cursor cursor = db.rawQuery("select name from program" +
                " where name like ? and pid<>"+ id, new String[]{newName});

        boolean exists = cursor.moveToFirst();
        cursor.close();

        database.release();

        return exists;

    }

    /**
     * Matches the row by _id and overwrites every column from toContentValues, including pid.
     * Returns the number of rows changed, or 0 for a null program.
     */
    public int updateProgram(ProgramVo program) {

        SQLiteDatabase  db;
        int affectedRows = 0;

        if (program != null) {
            ContentValues values = toContentValues(program);
            db = database.getDatabase();
            affectedRows = db.update("program", values, "_id = ?",
                    new String[]{String.valueOf(program.getId())});
            database.release();
        }

        return affectedRows;

    }

    /**
     * pid has no unique constraint, so when several rows share a pid the first one the query
     * returns is used.
     */
    public ProgramVo findByPid(long pid) {

        SQLiteDatabase db = database.getDatabase();

        String whereClause = "pid=" + pid;

        Cursor c =  db.query(true, "program", null, whereClause, null, null,null, null, null);

        ProgramVo vo = null;
        if(c!=null && c.moveToFirst()){
            vo = new ProgramVo();
            readProgram(c,vo);
            c.close();
            database.release();
        }else{
            if (c != null) c.close();
            database.release();
        }

        return vo;
    }

    public List<ProgramVo> getUserPrograms() {
        ArrayList<ProgramVo> programs;
        SQLiteDatabase db = database.getDatabase();

        Cursor cursor = null;
        try {
            // Rows with a pid of 500 or less are excluded.
            cursor = db.query(true, "program", null,  " pid >500 ", null, null,
                    null, "_id asc", null);

            if (cursor != null) {
                programs = new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ProgramVo pVo = new ProgramVo();
                    readProgram(cursor,pVo);
                    programs.add(pVo);
                    cursor.moveToNext();
                }
            } else {
                programs = new ArrayList<>();
            }
        } finally {
            if( cursor!=null ) {
                cursor.close();
            }
            database.release();
        }

        return programs;
    }

    /**
     * Removes the program row by _id and its day/workout-group rows by pid. Both deletes share one
     * transaction, so an exception in either rolls both back and is reported. The row counts are
     * only logged; the method returns 0.
     */
    public int deleteProgram(ProgramVo program) {

        SQLiteDatabase db = database.getDatabase();

        try {
            db.beginTransaction();

            int affectedRows = db.delete("program", "_id = ?",
                    new String[]{String.valueOf(program.getId())});

            Logger.warn("PROGRAM deleted, id: " + program.getId() + ", rows: " + affectedRows);

            affectedRows = db.delete("programdayworkoutgroup", "pid = ?",
                    new String[]{String.valueOf(program.getPid())});

            Logger.warn("PROGRAM deleted, pid: " + program.getPid() + ", rows: " + affectedRows);


            db.setTransactionSuccessful();

        }catch(Exception e){
            errorReporter.reportError(new ErrorReport("ProgramDAO", "delete", e));
        }finally{
            db.endTransaction();
        }

        database.release();

        return 0;
    }


    /**
     * Keys are the pid as a string, so a null pid gives the key "null". Because rows come in
     * ascending _id order, when two rows share a pid the one with the higher _id wins.
     */
    public HashMap<String,ProgramVo> getProgramsByPid() {

        HashMap<String, ProgramVo> programs;
        SQLiteDatabase db = database.getDatabase();

        programs = new HashMap();

        Cursor cursor = null;

        try {
            cursor = db.query(true, "program", null, null, null, null,
                    null, "_id asc", null);

            if (cursor != null) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ProgramVo pVo = new ProgramVo();
                    readProgram(cursor,pVo);
                    programs.put(pVo.getPid()+"",pVo);
                    cursor.moveToNext();
                }
            }
        } finally {
            if( cursor!=null ) {
                cursor.close();
            }
            database.release();
        }

        return programs;

    }


    /**
     * Deletes every row above 500 in the id column of each of five tables, all in one transaction.
     * affectedRows is a running total, so each log line shows the sum so far. Returns that total
     * on success and 0 after a reported exception, when the transaction is rolled back.
     */
    public int deleteUserData(){

        SQLiteDatabase db = database.getDatabase();

        int affectedRows = 0;
        try {
            db.beginTransaction();

            affectedRows = db.delete("program", " pid>500 ", null);
            Logger.warn("PROGRAM deleted, id: " +  ", rows: " + affectedRows);

            affectedRows += db.delete("programdayworkoutgroup", " pid>500 ", null);
            Logger.warn("PROGRAMDAY deleted, rows: " + affectedRows);

            affectedRows += db.delete("workoutgroups", " wgid>500 ", null);
            Logger.warn("WORKOUTGROUPS_TABLE deleted, rows: " + affectedRows);

            affectedRows += db.delete("workout", " wid>500 ", null);
            Logger.warn("WORKOUT_TABLE deleted, rows: " + affectedRows);

            affectedRows += db.delete("workoutgroupworkout", " wgid>500 ", null);
            Logger.warn("WORKOUTGROUPWORKOUT_TABLE deleted, rows: " + affectedRows);


            db.setTransactionSuccessful();

            // The finally block commits through endTransaction before this value reaches the
            // caller.
            return affectedRows;

        }catch(Exception e){
            errorReporter.reportError(new ErrorReport("ProgramDAO", "error deleting before restore", e));
        }finally{
            db.endTransaction();
        }


        database.release();

        return 0;
    }

    /**
     * Changes the caller's object: it gets a new time-based pid and becomes editable. Names are
     * unique in the table, so pVo should carry a new name before this call. Returns the new row's
     * _id, or -1 after a reported exception.
     */
    public long cloneProgram(ProgramVo pVo) {

        long insertedId = -1;

        Long oldPid = pVo.getPid();
        long newPid = now();

        pVo.setPid(newPid);
        pVo.setEditable(true);

        SQLiteDatabase db = database.getDatabase();

        try {
            db.beginTransaction();

            insertedId = db.insert("program",null,toContentValues(pVo));

            Logger.warn("insertedId"+insertedId);

            // copy the day/workout-group rows of the original program to the clone
            db.execSQL("insert into programdayworkoutgroup" +
                    " select null,?,day,wgid,wgorder from programdayworkoutgroup where pid=? "
                    , new String[]{String.valueOf(newPid), String.valueOf(oldPid)});

            db.setTransactionSuccessful();

        }catch(Exception e){
            insertedId = -1;
            errorReporter.reportError(new ErrorReport("ProgramDAO", "Could not insert Clone Program", e));
        }finally{
            db.endTransaction();
        }

        database.release();

        return insertedId;

    }


    /**
     * Clears only program and programdayworkoutgroup; the workout tables keep their rows. Returns
     * the summed count, or 0 after a reported exception.
     */
    public int deleteAllData() {

        SQLiteDatabase db = database.getDatabase();

        int affectedRows = 0;
        try {
            db.beginTransaction();

            affectedRows = db.delete("program", null, null);
            Logger.warn("PROGRAM deleted, id: " +  ", rows: " + affectedRows);

            affectedRows += db.delete("programdayworkoutgroup", null, null);
            Logger.warn("PROGRAMDAY deleted, rows: " + affectedRows);

            db.setTransactionSuccessful();

            return affectedRows;

        }catch(Exception e){
            errorReporter.reportError(new ErrorReport("ProgramDAO", "error deleting before restore", e));
        }finally{
            db.endTransaction();
        }


        database.release();

        return 0;
    }


}
