/*
 * Wraps one UserProfileActivityTransportVo in the public activity field, which the constructor
 * assigns.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.UserProfileActivityTransportVo;

public class UserActivityHolder {
	public UserProfileActivityTransportVo activity;

	public UserActivityHolder(UserProfileActivityTransportVo activity) {
		this.activity = activity;
	}
}
