/*
 * Wraps one PostsFeedTransportVo in the public feed field.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.PostsFeedTransportVo;

public class PostsFeedRequest {
	public PostsFeedTransportVo feed;

	public PostsFeedRequest(PostsFeedTransportVo feed) {
		this.feed = feed;
	}
}
