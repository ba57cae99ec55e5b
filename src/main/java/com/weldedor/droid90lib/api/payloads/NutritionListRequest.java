/*
 * Request for one page of shared nutrition programs. It holds the paging cursor, the listing
 * action and the search text, all fixed at construction.
 */
package com.weldedor.droid90lib.api.payloads;

/**
 * One page of shared nutrition programs: the cursor of the page (null for the first), the listing
 * (listRating, listInstalls, listDate, listSearch …) and the search text.
 */
public class NutritionListRequest {
	public final String cursor;
	public final String action;
	public final String searchText;

	public NutritionListRequest(String cursor, String action, String searchText) {
		this.cursor = cursor;
		this.action = action;
		this.searchText = searchText;
	}
}
