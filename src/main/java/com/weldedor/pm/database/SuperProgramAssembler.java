/*
 * Collects everything stored for one program into a SuperProgramVo: the given program, its day
 * link rows, its workout groups, the items of each of those groups, and its workout definitions.
 * Each list comes from its own DAO, and the result holds the same five parts that
 * SuperProgramWriter inserts.
 */
package com.weldedor.pm.database;

import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.WorkoutGroupVo;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuperProgramAssembler {
    private static final String TAG = SuperProgramAssembler.class.getSimpleName();

    private final ProgramDayWorkoutGroupDao programDayWorkoutGroupDao;
    private final WorkoutGroupDao workoutGroupDao;
    private final WorkoutGroupWorkoutDao workoutGroupItemDao;
    private final WorkoutDefDao workoutDao;

    @Inject
    public SuperProgramAssembler(ProgramDayWorkoutGroupDao p, WorkoutGroupDao workoutGroupDao, WorkoutGroupWorkoutDao wgItemDao, WorkoutDefDao wd) {
        this.programDayWorkoutGroupDao = p;
        this.workoutGroupDao = workoutGroupDao;
        this.workoutGroupItemDao = wgItemDao;
        this.workoutDao = wd;
    }

    public SuperProgramVo assemble(ProgramVo pvo) {
        SuperProgramVo spvo = new SuperProgramVo();
        spvo.setpVo(pvo);
        long programId = pvo.getPid();

        // build a superprogram
        List<ProgramDayWorkoutGroupVo> pdwgVos = programDayWorkoutGroupDao.getProgramDays(programId);
        // getProgramDays keeps every stored row as it is, including the group-less row for each
        // day, instead of folding rows by day.
        spvo.setPdwgVos(pdwgVos);

        // workout groups are created for a specific program
        List<WorkoutGroupVo> wg = workoutGroupDao.findByProgram(programId);
        Logger.warn("wg.size()" + wg.size());
        spvo.setWgVos(wg);

        // workout group items are for a specific group
        List allWgws = new ArrayList<>();
        // Items are fetched group by group and appended to one flat list in the order of wg.
        for (WorkoutGroupVo w : wg) {
            List wgws = workoutGroupItemDao.findByGroup(w);
            allWgws.addAll(wgws);
        }
        Logger.warn("allWgws.size()" + allWgws.size());
        spvo.setWgwVos(allWgws);


        // Workout definitions are looked up by program id directly, not through the groups.
        List pws = workoutDao.getWorkoutsByProgram(programId);
        Logger.warn("pws.size()" + pws.size());
        spvo.setwVos(pws);

        return spvo;
    }
}
