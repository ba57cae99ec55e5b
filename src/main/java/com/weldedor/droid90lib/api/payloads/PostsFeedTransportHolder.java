/*
 * Wraps one PostsFeedTransportVo in the public feed field, the same shape as PostsFeedRequest.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.PostsFeedTransportVo;

public class PostsFeedTransportHolder {
	public PostsFeedTransportVo feed;

	public PostsFeedTransportHolder(PostsFeedTransportVo feed) {
		this.feed = feed;
	}
}
