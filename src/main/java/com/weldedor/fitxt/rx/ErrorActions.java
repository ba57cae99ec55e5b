package com.weldedor.fitxt.rx;

import android.support.annotation.NonNull;
import android.util.Log;

import rx.functions.Action1;

public class ErrorActions
{
	/**
	 * Shared action that logs any Throwable at error level under the tag "TAG".
	 */
	private static final Action1<Throwable> logErrorAction = new Action1<Throwable>()
	{
		@Override
		public void call(Throwable throwable)
		{
			Log.e("TAG", "Caught Exception", throwable);
		}
	};

	public static Action1<Throwable> getLogErrorAction()
	{
		return logErrorAction;
	}

	/**
	 * Creates a new action that logs a caught error.
	 *
	 * @return An action to handle an error
	 */
	public static Action1<Throwable> createLogErrorAction(@NonNull final String tag)
	{
		// Returns a fresh action on every call, and it logs the same way as logErrorAction.
		return new Action1<Throwable>()
		{
			@Override
			public void call(Throwable throwable)
			{
				Log.e("TAG", "Caught Exception", throwable);
			}
		};
	}

}
