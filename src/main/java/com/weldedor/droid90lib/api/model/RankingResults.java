package com.weldedor.droid90lib.api.model;

import java.util.HashMap;

/**
 * The ranks of one score, by scope: "program_score_global", "program_score_country" and
 * "program_score_country_state".
 */
public class RankingResults extends HashMap<String, RankingResult> {
}
