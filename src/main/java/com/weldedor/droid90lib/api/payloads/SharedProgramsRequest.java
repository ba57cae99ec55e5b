/*
 * Request for one page of the shared program list. Its three fields are final and set once in the
 * constructor.
 */
package com.weldedor.droid90lib.api.payloads;

/**
 * One page request of the shared program list: the cursor of the page (null for the first), the
 * list action (order) and the search text, which only "listSearch" sends.
 */
public class SharedProgramsRequest {
	public final String cursor;

	public final String action;

	public final String searchText;

	public SharedProgramsRequest(String cursor, String action, String searchText) {
		this.cursor     = cursor;
		this.action     = action;
		this.searchText = searchText;
	}
}
