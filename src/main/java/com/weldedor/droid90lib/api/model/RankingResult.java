package com.weldedor.droid90lib.api.model;

import java.util.HashMap;

/**
 * One rank: "rank", and for the country and state scopes "countryName" and "stateCode".
 */
public class RankingResult extends HashMap<String, String> {
}
