/*
 * Pairs a SuperNutritionProgramVo with a note string in final fields that cannot be reassigned
 * after construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.SuperNutritionProgramVo;

public class SuperNutritionProgramNoteHolder {
	public final SuperNutritionProgramVo program;

	public final String note;

	public SuperNutritionProgramNoteHolder(SuperNutritionProgramVo program, String note) {
		this.program    = program;
		this.note       = note;
	}
}
