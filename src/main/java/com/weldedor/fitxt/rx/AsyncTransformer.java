package com.weldedor.fitxt.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformer that subscribes on the io scheduler and observes on the main thread.
 */
final class AsyncTransformer<T> implements Observable.Transformer<T, T> {

	/**
	 * One raw instance serves every T. The unchecked cast holds because call never depends on the
	 * element type.
	 */
	private static final AsyncTransformer INSTANCE = new AsyncTransformer();

	// Private constructor to enforce singleton status
	private AsyncTransformer() {}

	@SuppressWarnings("unchecked")
	public static AsyncTransformer getInstance() {
		return INSTANCE;
	}

	@Override
	public Observable<T> call(final Observable<T> observableToTransform) {
		return observableToTransform
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
