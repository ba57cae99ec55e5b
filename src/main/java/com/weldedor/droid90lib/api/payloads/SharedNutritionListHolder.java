/*
 * Bundles a SharedNutritionProgramsTransportVo with a token string; the one constructor sets both
 * public fields together.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.SharedNutritionProgramsTransportVo;

public class SharedNutritionListHolder {
	
	public SharedNutritionProgramsTransportVo programs;
	
	public String token;
	
	public SharedNutritionListHolder(SharedNutritionProgramsTransportVo programs, String token) {
		this.programs   = programs;
		this.token      = token;
	}
}
