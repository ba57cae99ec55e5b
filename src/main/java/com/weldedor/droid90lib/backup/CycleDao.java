/*
 * Reads and writes rows of the `cycle` table through WorkoutDatabase. Each public method opens the
 * database through `getDatabase` and calls `close` on the helper when done. `readCycles` turns a
 * cursor into CycleVo objects for the list queries, and `save` writes one row. `saveAll` replaces
 * the whole table during restore, and `forDate` builds a one-day cycle without touching the
 * database.
 */
package com.weldedor.droid90lib.backup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldedor.droid90lib.model.CycleVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CycleDao {

  private WorkoutDatabase dbHelper;

  public CycleDao(WorkoutDatabase dbHelp) {
    this.dbHelper = dbHelp;
  }

  /**
   * Truncates the timestamp to local midnight and ends one millisecond before the next midnight,
   * so a day starting at 0 ms spans 0 to 86,399,999.
   */
  public static CycleVo forDate(long dt) {
    CycleVo cv = new CycleVo();

    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(dt);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);

    Long fromDate = cal.getTime().getTime();
    Long nextDate = fromDate + 1000 * 60 * 60 * 24 - 1;

    app.logging.Logger.debug("startDate" + fromDate);
    app.logging.Logger.debug("endDate" + nextDate);

    cv.setStartDate(fromDate);
    cv.setEndDate(nextDate);

    return cv;
  }

  /**
   * Returns an empty list for a null or empty cursor. Column indexes are resolved once before the
   * loop instead of per row.
   */
  private ArrayList<CycleVo> readCycles(Cursor c) {
    ArrayList<CycleVo> cycles = new ArrayList<>();

    if (c != null && c.moveToFirst()) {
      final int startDateCol = c.getColumnIndex("start_date");
      final int endDateCol = c.getColumnIndex("end_date");
      final int idCol = c.getColumnIndex("_id");
      final int nameCol = c.getColumnIndex("cycle_name");
      final int notesCol = c.getColumnIndex("notes");
      final int pIdCol = c.getColumnIndex("pid");
      final int activeCol = c.getColumnIndex("active");

      do {
        int id = c.getInt(idCol);
        long startDate = c.getLong(startDateCol);
        long endDate = c.getLong(endDateCol);
        String name = c.getString(nameCol);
        String notes = c.getString(notesCol);
        String pId = c.getString(pIdCol);
        int active = c.getInt(activeCol);

        CycleVo cycle = new CycleVo();
        cycle.setId(id);
        cycle.setStartDate(startDate);
        cycle.setEndDate(endDate);
        cycle.setName(name);
        cycle.setNotes(notes);
        cycle.setpId(pId);
        // Only the integer 1 counts as active; any other stored value reads as inactive.
        cycle.setActive(active == 1 ? true : false);

        cycles.add(cycle);
      } while (c.moveToNext());
    }

    return cycles;
  }

  /**
   * Returns null when no row has that id. A stored start or end of 0 leaves that field unset on
   * the result.
   */
  public CycleVo getCycle(Integer cid) {
    CycleVo result = null;

    try {
      String q = "SELECT * "
                + " FROM cycle"
                + " WHERE _id=?";

      SQLiteDatabase db = dbHelper.getDatabase();

      Cursor c = db.rawQuery(q, new String[]{"" + cid});

      if (c.moveToFirst()) {

        result = new CycleVo();

        Long st = c.getLong(c.getColumnIndex("start_date"));

        if (st != null && st != 0L) {

          result.setStartDate(st);
        }

        Long end = c.getLong(c.getColumnIndex("end_date"));

        if (end != null && end != 0L) {
          result.setEndDate(end);
        }

        result.setName(c.getString(c.getColumnIndex("cycle_name")));
        result.setNotes(c.getString(c.getColumnIndex("notes")));
        // Compares the column as text, so only "1" is active, matching what `save` writes.
        boolean active = "1".equals(c.getString(c.getColumnIndex("active")));
        result.setActive(active);
      }
    } finally {
      dbHelper.close();
    }

    return result;
  }

  /**
   * Never returns null: with no active row, or on a query error that is logged and swallowed, the
   * result is an empty CycleVo.
   */
  public CycleVo getActiveCycle(String pId) {
    final String query =
        "SELECT *" +
            " FROM cycle" +
            "   WHERE pid = ?" +
            " AND active='1'" +
            "  ORDER BY _id ASC";
    SQLiteDatabase db = dbHelper.getDatabase();
    Cursor c = null;
    CycleVo result = new CycleVo();

    try {
      c = db.rawQuery(query, new String[]{pId});

      List<CycleVo> cycles = readCycles(c);

      app.logging.Logger.debug("Active Cycles" + cycles.size());

      // Rows come in ascending _id order and each one overwrites the previous, so the active cycle
      // with the highest id wins.
      for (CycleVo cVo : cycles) {
        result = cVo;
      }

    } catch (Exception ex) {
      app.logging.Logger.warn("Error getActiveCycle, ignoring", ex);
    } finally {
      if (c != null && !c.isClosed()) {
        c.close();
      }
      dbHelper.close();
    }
    app.logging.Logger.debug("Returning Active Cycle" + ":" + result.getStartDate() + "][" + result.getEndDate());

    return result;
  }

  public void delete2(CycleVo cVo) {

    SQLiteDatabase wdb = dbHelper.getDatabase();
    final String[] cid = {"" + cVo.getId()};
    wdb.delete("cycle", "_id=?", cid);

    dbHelper.close();
  }

  /**
   * With `update` true, `cId` picks the row to overwrite; otherwise a new row is inserted and
   * `cId` is ignored.
   */
  public void save(CycleVo cVo, boolean activate, boolean update, Integer cId) {
    SQLiteDatabase wdb = dbHelper.getDatabase();

    try {

      ContentValues v = new ContentValues();

      // Missing dates are stored as empty strings instead of SQL NULL.
      if (cVo.getStartDate() != null) {
        v.put("start_date", cVo.getStartDate());
      } else {
        v.put("start_date", "");
      }

      if (cVo.getEndDate() != null) {
        v.put("end_date", cVo.getEndDate());
      } else {
        v.put("end_date", "");
      }

      v.put("active", (cVo.isActive() == true) ? "1" : "0");
      v.put("cycle_name", cVo.getName());
      v.put("notes", cVo.getNotes());
      v.put("pid", cVo.getpId());

      // Clears the active flag on every cycle of the same pid before writing, so this cycle
      // becomes the only active one for its program.
      if (activate && cVo.isActive()) {
        ContentValues g = new ContentValues(3);
        g.put("active", "0");
        wdb.update("cycle", g, "pid=?",
            new String[]{"" + cVo.getpId()});
      }

      if (update) {
        wdb.update("cycle", v, "_id=?",
            new String[]{"" + cId});
      } else {
        // The "default" column is passed as the null-column hack, used only if the values are
        // empty.
        wdb.insert("cycle", "default", v);
      }
    } finally {
      dbHelper.close();
    }
  }

  /**
   * Restores the table from a backup by deleting every row and inserting each cycle as new. The
   * transaction makes the delete and the inserts commit together or not at all.
   */
  public void saveAll(CycleVo[] cVo) {

    SQLiteDatabase wdb = dbHelper.getDatabase();

    wdb.beginTransaction();

    try {

      wdb.delete("cycle", null, null);

      for (CycleVo cv : cVo) {
        save(cv, false, false, null);
      }

      wdb.setTransactionSuccessful();
    } finally {
      wdb.endTransaction();
      dbHelper.close();
    }
  }

  /**
   * Returns a zero-length array rather than null when the table is empty.
   */
  public CycleVo[] getAll() {

    Cursor c = null;
    CycleVo[] result = new CycleVo[0];
    try {

      c = dbHelper.getDatabase().rawQuery("SELECT * "
              + " FROM cycle",
          new String[0]);

      List<CycleVo> cprevs = readCycles(c);

      if (cprevs.size() > 0) {
        app.logging.Logger.info("cprevs.size()" + cprevs.size());
        result = new CycleVo[cprevs.size()];
        cprevs.toArray(result);
      }

    } finally {
      if (c != null && !c.isClosed()) {
        c.close();
      }

      dbHelper.close();
    }
    return result;
  }

  /**
   * Newest cycles come first because the query orders by descending _id.
   */
  public ArrayList<CycleVo> getCyclesForProgram(long pId) {
    final String cycleId = "" + pId;
    final String query = "SELECT _id" +
        ", start_date" +
        ", end_date" +
        ", cycle_name" +
        ", notes" +
        ", pid" +
        ", active" +
        " FROM cycle" +
        "   WHERE pid = ?" +
        "  ORDER BY _id DESC";

    Cursor c = dbHelper.getDatabase().rawQuery(query, new String[]{cycleId});
    ArrayList<CycleVo> cycles = readCycles(c);
    dbHelper.close();
    return cycles;
  }
}
