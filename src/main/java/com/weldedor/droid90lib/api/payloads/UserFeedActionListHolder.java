/*
 * Pairs one UserFeedEntryAction with a list of UserFeedEntryExtendedAction items. The constructor
 * stores the list reference as given, so later changes to the caller's list show through this
 * holder.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.UserFeedEntryAction;
import com.weldedor.droid90lib.model.UserFeedEntryExtendedAction;

import java.util.List;

public class UserFeedActionListHolder {

	public UserFeedEntryAction action;

	public List<UserFeedEntryExtendedAction> extendedActions;

	public UserFeedActionListHolder(UserFeedEntryAction action, List<UserFeedEntryExtendedAction> extendedActions) {
		this.action				= action;
		this.extendedActions	= extendedActions;
	}

}
