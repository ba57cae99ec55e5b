package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each field name here is the JSON key the mapper reads and writes. Renaming one changes the wire
 * format unless the mapper is changed too.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserProfileActivityTransportVo implements Serializable
{
	/**
	 * A fixed serial id keeps Java-serialized copies readable after edits. Change it only when the
	 * stored form becomes incompatible.
	 */
	private static final long serialVersionUID = -490702568089749404L;
	private String cursor;
	ArrayList<UserFeedEntryExtendedAction> userFeedActions;
	SharedUserProfile userProfile;
	
	/**
	 * @return the cursor
	 */
	public String getCursor()
	{
		return cursor;
	}
	/**
	 * @return the userFeedActions
	 */
	public ArrayList<UserFeedEntryExtendedAction> getUserFeedActions()
	{
		return userFeedActions;
	}
	/**
	 * @return the userProfile
	 */
	public SharedUserProfile getUserProfile()
	{
		return userProfile;
	}
	/**
	 * @param cursor the cursor to set
	 */
	public void setCursor(String cursor)
	{
		this.cursor = cursor;
	}
	/**
	 * @param userFeedActions the userFeedActions to set
	 */
	public void setUserFeedActions(ArrayList<UserFeedEntryExtendedAction> userFeedActions)
	{
		this.userFeedActions = userFeedActions;
	}
	/**
	 * @param userProfile the userProfile to set
	 */
	public void setUserProfile(SharedUserProfile userProfile)
	{
		this.userProfile = userProfile;
	}
}
