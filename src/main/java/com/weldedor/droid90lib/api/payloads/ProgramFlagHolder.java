/*
 * Pairs a SuperProgramVo with a boolean flag, both assigned by the single constructor.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.SuperProgramVo;

public class ProgramFlagHolder {

    public SuperProgramVo program;
	
	public boolean flag;
    
    public ProgramFlagHolder(SuperProgramVo program, boolean flag) {
        this.program    = program;
        this.flag       = flag;
    }
}
