/*
 * Holds a fixed OkHttp logging level, set so that HTTP traffic is not logged.
 */
package com.weldedor.droid90lib;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LogConfig {
	public static final HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
}
