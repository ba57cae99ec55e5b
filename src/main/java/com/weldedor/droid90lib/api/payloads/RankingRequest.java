/*
 * Payload that sends one program score for ranking. It bundles the score, the program's id and
 * name, the user's nickname and an optional location.
 */
package com.weldedor.droid90lib.api.payloads;

/**
 * A program score to rank, with the program, the user's nickname and where the user is. The
 * location fields may be null.
 */
public class RankingRequest {

    /**
     * This is a boxed Double, so a request can carry no score at all, while the program id is a
     * primitive long that is always present.
     */
    public Double score;
    public long programId;
    public String countryCode;
    public String countryName;
    public String stateCode;
    public String programName;
    public String userNickname;

    public RankingRequest(Double score, long programId, String countryCode, String countryName,
                          String stateCode, String programName, String userNickname) {
        this.score = score;
        this.programId = programId;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.stateCode = stateCode;
        this.programName = programName;
        this.userNickname = userNickname;
    }
}
