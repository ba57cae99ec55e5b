/*
 * Wraps a WorkoutDefVo array in a Java-serializable object; the public field and its accessors
 * share one array reference.
 */
package com.weldedor.droid90lib.model;

import com.weldedor.pm.model.WorkoutDefVo;

import java.io.Serializable;

public class SuperProgramExercisesVo implements ModelI, Serializable {


    public WorkoutDefVo[] wVos;

    public WorkoutDefVo[] getwVos() {
        return wVos;
    }

    public void setwVos(WorkoutDefVo[] wVos) {
        this.wVos = wVos;
    }
}
