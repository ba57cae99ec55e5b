/*
 * Carries a list of SharedProgramVo with a cursor string; the JSON mapper uses the accessors below
 * for both fields.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weldedor.pm.model.SharedProgramVo;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SharedProgramsTransportVo implements ModelI, Serializable {

    private String cursor;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same list.
     */
    List<SharedProgramVo> sharedPrograms;

    public String getCursor() {
        return cursor;
    }

    public List<SharedProgramVo> getSharedPrograms() {
        return sharedPrograms;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setSharedPrograms(List<SharedProgramVo> sharedPrograms) {
        this.sharedPrograms = sharedPrograms;
    }
}
