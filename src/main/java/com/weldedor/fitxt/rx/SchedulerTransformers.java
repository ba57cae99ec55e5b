/*
 * Hands out the single shared io-to-main-thread transformer for any element type.
 */
package com.weldedor.fitxt.rx;

import rx.Observable;

public final class SchedulerTransformers
{

	public static <T> Observable.Transformer<T, T> schedulersTransformer()
	{
		return AsyncTransformer.getInstance();
	}

}
