/*
 * Wraps a list of ProgramVo in one object; the constructor keeps the caller's list reference as
 * given.
 */
package com.weldedor.pm;

import com.weldedor.pm.model.ProgramVo;

import java.util.List;

public class ProgramListHolder {

    private List<ProgramVo> programs;

    public ProgramListHolder(List<ProgramVo> programs) {
        this.programs = programs;
    }

    public List<ProgramVo> getPrograms() {
        return programs;
    }
}
