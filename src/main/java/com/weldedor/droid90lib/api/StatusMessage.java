/*
 * Holds a single message string that LoganSquare maps to and from JSON through its mapper class.
 */
package com.weldedor.droid90lib.api;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class StatusMessage {
    //Persisted by logansquare
    public String message;
}
