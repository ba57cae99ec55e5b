/*
 * Dagger members injector that fills PhotoBaseFragment's injected fields from three providers. The
 * analytics service goes through BaseFragment's own injector, then repository and photoHandler are
 * assigned directly, which works because those fields are package-private in this package. Each
 * provider is asked once per injectMembers call.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.sequence.PhotoHandler;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoBaseFragmentMembersInjector implements MembersInjector<PhotoBaseFragment> {

    private final Provider<EventReporter> serviceProvider;

    private final Provider<AppPreferences> repositoryProvider;

    private final Provider<PhotoHandler> handlerProvider;

    public PhotoBaseFragmentMembersInjector(Provider<EventReporter> serviceProvider, Provider<AppPreferences> repositoryProvider, Provider<PhotoHandler> handlerProvider) {
        // These assertions run only when assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
    }

    public static MembersInjector<PhotoBaseFragment> create(Provider<EventReporter> serviceProvider, Provider<AppPreferences> repositoryProvider, Provider<PhotoHandler> handlerProvider) {
        return new PhotoBaseFragmentMembersInjector(serviceProvider, repositoryProvider, handlerProvider);
    }

    @Override
    public void injectMembers(PhotoBaseFragment instance) {
        // A null fragment is rejected with an explicit message before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class field is set first, then the two fields declared in PhotoBaseFragment.
        BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
        instance.repository = repositoryProvider.get();
        instance.photoHandler = handlerProvider.get();
    }
}
