/*
 * Extends DayNotes with data about a shared post: ids for the post, user and file, serving URLs,
 * the user's nickname, a post time, and comment, like and share counts. All added fields are boxed
 * or references, so null marks a value that was never received. DayNotesPost$$JsonObjectMapper
 * reads and writes them together with part of the inherited notes data.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * The fields are private, so this policy makes LoganSquare reach them through the public getters
 * and setters.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DayNotesPost extends DayNotes implements Serializable
{
	/**
	 * Serialization version tag separate from the one in DayNotes; changing it breaks reading
	 * earlier serialized posts.
	 */
	private static final long serialVersionUID = -7800856473109969239L;
	
    private String postId;
    private String userId;
    private String userNickname;
    private String fileId;
    private String servingUrl;
    /**
     * Long rather than long, so a missing or null postTime stays null and is left out when written
     * to JSON.
     */
    private Long postTime;
    private Integer commentCount;
    private Integer likeCount;
    private Integer shareCount;
    private String userThumbnailServingUrl;

	public DayNotesPost()
	{
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public String getFileId() {
		return fileId;
	}

	public Integer getLikeCount() {
		return likeCount;
	}

	public String getPostId() {
        return postId;
    }

    public Long getPostTime() {
        return postTime;
    }

	public String getServingUrl() {
		return servingUrl;
	}

	public Integer getShareCount() {
		return shareCount;
	}
	public String getUserId() {
        return userId;
    }

	public String getUserNickname() {
		return userNickname;
	}

	public String getUserThumbnailServingUrl() {
		return userThumbnailServingUrl;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public void setPostId(String postId) {
        this.postId = postId;
    }

	public void setPostTime(Long postTime) {
        this.postTime = postTime;
    }

	public void setServingUrl(String servingUrl) {
		this.servingUrl = servingUrl;
	}

	public void setShareCount(Integer shareCount) {
		this.shareCount = shareCount;
	}

	public void setUserId(String userId) {
        this.userId = userId;
    }

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public void setUserThumbnailServingUrl(String userThumbnailServingUrl) {
		this.userThumbnailServingUrl = userThumbnailServingUrl;
	}
}
