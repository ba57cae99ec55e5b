/*
 * Adapts an untyped RxJava Action1 to the fragment: each emitted item is cast to
 * PopularityPairListHolder and passed to onPopularityLoaded, so an item of another type throws
 * ClassCastException.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.api.payloads.PopularityPairListHolder;

import rx.functions.Action1;

final class ProgramPopularityCallback implements Action1 {
	private final ProgramPopularityFragment fragment;

	private ProgramPopularityCallback(ProgramPopularityFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(ProgramPopularityFragment fragment) {
		return new ProgramPopularityCallback(fragment);
	}

	@Override
	public void call(Object o) {
		fragment.onPopularityLoaded((PopularityPairListHolder) o);
	}
}
