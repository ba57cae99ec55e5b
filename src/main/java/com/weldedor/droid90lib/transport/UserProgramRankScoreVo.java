/*
 * One user's rank entry: id, nickname, a serving URL string and a numeric score defaulting to 0.0.
 */
package com.weldedor.droid90lib.transport;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserProgramRankScoreVo implements Serializable
{

    public String userId;
    public String userNickname;
    public String servingUrl;
    public double score;

}
