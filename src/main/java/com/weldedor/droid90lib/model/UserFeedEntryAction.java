/*
 * Holds the identifiers, action text, content and post time of one feed action as plain
 * properties. The class carries no JSON annotation; the mapper for its subclass
 * UserFeedEntryExtendedAction reads and writes these properties through the accessors here.
 */
package com.weldedor.droid90lib.model;

import java.io.Serializable;

public class UserFeedEntryAction implements Serializable {
	private static final long serialVersionUID = 8880735822657734894L;
	private String userId;
	private String postId;
	private String action;
	/**
	 * A primitive long, so it is 0 until setActionPostTime is called; neither constructor sets it.
	 */
	private long actionPostTime;
	
	private String reviewerId;
	private String content;
	
	public UserFeedEntryAction(){
		
	}
	
	/**
	 * Leaves action and content null.
	 */
	public UserFeedEntryAction(String userId, String postId, String reviewerId) {
		super();
		this.userId = userId;
		this.postId = postId;
		this.reviewerId = reviewerId;
	}
	
	/**
	 * Sets every String property; actionPostTime still stays 0.
	 */
	public UserFeedEntryAction(String userId, String postId, String action, String reviewerId, String content) {
		super();
		this.userId = userId;
		this.postId = postId;
		this.action = action;
		this.reviewerId = reviewerId;
		this.content = content;
	}

	public String getAction() {
		return action;
	}

	public long getActionPostTime() {
		return actionPostTime;
	}

	public String getContent() {
		return content;
	}

	public String getPostId() {
		return postId;
	}

	public String getReviewerId() {
		return reviewerId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setActionPostTime(long actionPostTime) {
		this.actionPostTime = actionPostTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setReviewerId(String reviewerId) {
		this.reviewerId = reviewerId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
