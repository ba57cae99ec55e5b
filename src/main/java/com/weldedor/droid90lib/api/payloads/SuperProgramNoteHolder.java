/*
 * Pairs a SuperProgramVo with a note string in final fields that are fixed at construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.SuperProgramVo;

public class SuperProgramNoteHolder {
	public final SuperProgramVo program;

	public final String note;

	public SuperProgramNoteHolder(SuperProgramVo program, String note) {
		this.program    = program;
		this.note       = note;
	}
}
