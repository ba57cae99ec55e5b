/*
 * Extends UserProfile with a servingUrl string; its mapper reads and writes that field and leaves
 * the inherited fields to the UserProfile mapper.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SharedUserProfile extends UserProfile {

    private String servingUrl;

    public String getServingUrl() {
        return servingUrl;
    }

    public void setServingUrl(String servingUrl) {
        this.servingUrl = servingUrl;
    }
}
