/*
 * Holds a token string and a nullable lastUpdated long, read and written as JSON by its mapper.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RequestBackupTokenVo implements Serializable {

    public String token;
    public Long lastUpdated;
}
