/*
 * Passes each item from a feed request to the pager's forwardFeed after casting it to
 * PostsFeedTransportHolder; FeedPager then hands it to its enclosing fragment.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.api.payloads.PostsFeedTransportHolder;

import rx.functions.Action1;

final class ResultsFeedCallback implements Action1 {
	private final ResultsFeedListFragment.FeedPager listener;

	private ResultsFeedCallback(ResultsFeedListFragment.FeedPager listener) {
		this.listener = listener;
	}

	public static Action1 create(ResultsFeedListFragment.FeedPager listener) {
		return new ResultsFeedCallback(listener);
	}

	@Override
	public void call(Object o) {
		listener.forwardFeed((PostsFeedTransportHolder) o);
	}
}
