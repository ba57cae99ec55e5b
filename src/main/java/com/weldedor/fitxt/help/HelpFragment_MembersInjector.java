/*
 * Dagger members injector for HelpFragment that fills the base fragment's EventReporter through
 * BaseFragmentMembersInjector and then sets the package-private helpItemsService field from its
 * provider.
 */
package com.weldedor.fitxt.help;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.HelpItemsService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
	private final Provider<EventReporter> serviceProvider;
	private final Provider<HelpItemsService> helpItemsProvider;

	public HelpFragment_MembersInjector(
			Provider<EventReporter> serviceProvider,
			Provider<HelpItemsService> helpItemsProvider) {
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
		assert helpItemsProvider != null;
		this.helpItemsProvider = helpItemsProvider;
	}

	@Override
	public void injectMembers(HelpFragment instance) {
		// A null target is rejected before either provider is called.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Inherited fields are injected first and this class's own field second, so the base part
		// of the fragment is ready before its subclass field.
		BaseFragmentMembersInjector.injectAnalyticsService(instance,
				serviceProvider);
		instance.helpItemsService = helpItemsProvider.get();
	}

	public static MembersInjector<HelpFragment> create(
			Provider<EventReporter> serviceProvider,
			Provider<HelpItemsService> helpItemsProvider) {
		return new HelpFragment_MembersInjector(serviceProvider, helpItemsProvider);
	}
}
