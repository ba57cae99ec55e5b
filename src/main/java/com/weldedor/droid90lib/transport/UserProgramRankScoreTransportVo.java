/*
 * Page of rank scores in JSON: a cursor string plus ranks, which starts empty but becomes null if
 * parsing sees a non-array.
 */
package com.weldedor.droid90lib.transport;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserProgramRankScoreTransportVo implements Serializable
{

    public String cursor;
    public List<UserProgramRankScoreVo> ranks = new ArrayList<>();

}
