/*
 * Removes repeated workout definitions, matched by workout id, from an assembled program in place.
 * Id lookups scan a list, so the pass grows quadratically with the number of definitions.
 */
package com.weldedor.pm.util;

import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.pm.model.WorkoutDefVo;

import java.util.ArrayList;
import java.util.List;

public class WorkoutDefDeduplicator {

    // keeps only the first workout for each id
    public static void removeDuplicateWorkouts(SuperProgramVo superProgram) {
        if (superProgram != null && superProgram.getwVos() != null) {
            // An empty list is left as is; a non-empty one is replaced by a new list, so ids 4, 9,
            // 4 become 4, 9.
            if (superProgram.getwVos().size() > 0) {
                List<WorkoutDefVo> wVos = new ArrayList<>();
                List<Long> guids = new ArrayList<>();
                for (WorkoutDefVo wvo : superProgram.getwVos()) {
                    if (!guids.contains(wvo.getWid())) {
                        wVos.add(wvo);
                        guids.add(wvo.getWid());
                    }
                }
                superProgram.setwVos(wVos);
            }
        }

    }
}
