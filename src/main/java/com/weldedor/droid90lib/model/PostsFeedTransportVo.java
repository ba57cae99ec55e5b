/*
 * Carries one batch of DayNotesPost entries with a cursor string; Serializable and mapped to JSON
 * by PostsFeedTransportVo$$JsonObjectMapper.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PostsFeedTransportVo implements Serializable{

    private static final long serialVersionUID = -2872125244958237579L;

    private String cursor;

    /**
     * Null when the JSON had no array for userPosts; the getter returns this same list, not a
     * copy.
     */
    private List<DayNotesPost> userPosts;

    public PostsFeedTransportVo(){
    }

    public String getCursor() {
        return cursor;
    }

    public List<DayNotesPost> getUserPosts() {
        return userPosts;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setUserPosts(List<DayNotesPost> userPosts) {
        this.userPosts = userPosts;
    }
}
