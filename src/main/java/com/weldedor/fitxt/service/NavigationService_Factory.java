/*
 * Stateless Dagger factory, held as a single enum constant, that returns a new NavigationRouter
 * per get call.
 */
package com.weldedor.fitxt.service;

import dagger.internal.Factory;

public enum NavigationService_Factory implements Factory<NavigationRouter> {
	INSTANCE;

	@Override
	public NavigationRouter get() {
		return new NavigationRouter();
	}

	public static Factory<NavigationRouter> create() {
		return INSTANCE;
	}
}
