/*
 * Wraps one UserFeedEntryAction in the public action field.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.UserFeedEntryAction;

public class UserFeedActionHolder {
	public UserFeedEntryAction action;

	public UserFeedActionHolder(UserFeedEntryAction action) {
		this.action = action;
	}
}
