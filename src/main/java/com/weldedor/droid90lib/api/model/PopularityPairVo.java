/*
 * Serializable pair of nullable longs, count and time, which LoganSquare maps through its public
 * fields.
 */
package com.weldedor.droid90lib.api.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PopularityPairVo implements Serializable {
    public Long count;
    public Long time;
}
