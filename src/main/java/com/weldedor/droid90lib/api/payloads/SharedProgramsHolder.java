/*
 * Bundles a SharedProgramsTransportVo with a token string; the one constructor sets both public
 * fields together.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.SharedProgramsTransportVo;

public class SharedProgramsHolder {

    public SharedProgramsTransportVo programs;
	
	public String token;
    
    public SharedProgramsHolder(SharedProgramsTransportVo programs, String token) {
        this.programs    = programs;
        this.token       = token;
    }
}
