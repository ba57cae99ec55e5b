/*
 * Writes every non-null part of a SuperProgramVo into the caller's database. The program is
 * replaced first, then workout groups, day links, workout definitions and group items are inserted
 * in that order through each DAO's static insertAll. No transaction is opened here.
 */
package com.weldedor.pm.database;

import android.database.sqlite.SQLiteDatabase;

import com.weldedor.droid90lib.model.SuperProgramVo;
import app.logging.Logger;

public class SuperProgramWriter {
    private static final String TAG = SuperProgramWriter.class.getSimpleName();

    public static void insertSuperProgram(SQLiteDatabase db2, SuperProgramVo superProgramVo) {
        Logger.info("insert" + superProgramVo);
        // A null part is skipped rather than written as empty.
        if (superProgramVo.getpVo()!=null)
            ProgramDao.replaceProgram(db2, superProgramVo.getpVo());

        if (superProgramVo.getWgVos() != null)
            WorkoutGroupDao.insertAll(db2, superProgramVo.getWgVos());

        if (superProgramVo.getPdwgVos()!=null)
            ProgramDayWorkoutGroupDao.insertAll(db2, superProgramVo.getPdwgVos());

        if (superProgramVo.getwVos()!=null)
            WorkoutDefDao.insertAll(db2, superProgramVo.getwVos());

        if (superProgramVo.getWgwVos()!=null)
            WorkoutGroupWorkoutDao.insertAll(db2, superProgramVo.getWgwVos());
    }
}
