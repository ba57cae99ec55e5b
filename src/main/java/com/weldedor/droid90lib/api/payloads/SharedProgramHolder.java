/*
 * Wraps one SharedProgramVo in the public program field.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.pm.model.SharedProgramVo;

public class SharedProgramHolder {

	public SharedProgramVo program;

	public SharedProgramHolder(SharedProgramVo program) {
		this.program = program;
	}
}
