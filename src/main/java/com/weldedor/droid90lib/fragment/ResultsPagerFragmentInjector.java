/*
 * Dagger members injector for ResultsPagerFragment that fills fields inherited from base classes
 * and the fragment's own request, action-store and reporting fields from seven providers. Each
 * injectMembers call pulls a value from every provider again, so the providers decide whether
 * instances are shared. The EventReporter provider is used twice: once through the shared
 * base-fragment helper for the analytics service, and once for eventReporter.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsPagerFragmentInjector implements MembersInjector<ResultsPagerFragment> {
    /**
     * Providers are matched to fields by type in injectMembers; for example, themeProvider
     * supplies the UserFeedEntryActionDao and preferencesProvider supplies the DayNotesDao.
     */
    private final Provider<EventReporter> adapterProvider;
    private final Provider<AppPreferences> profileProvider;
    private final Provider<ProgramSpinnerController> programCheckInProvider;
    private final Provider<ProgramService> syncProvider;
    private final Provider<DayNotesDao> preferencesProvider;
    private final Provider<FeedRequests> apiProvider;
    private final Provider<UserFeedEntryActionDao> themeProvider;

    public ResultsPagerFragmentInjector(Provider<EventReporter> adapterProvider, Provider<AppPreferences> profileProvider, Provider<ProgramSpinnerController> programCheckInProvider, Provider<ProgramService> syncProvider, Provider<DayNotesDao> preferencesProvider, Provider<FeedRequests> apiProvider, Provider<UserFeedEntryActionDao> themeProvider) {
        // These checks run only when Java assertions are enabled; otherwise null providers are
        // accepted and fail later in injectMembers.
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert profileProvider != null;
        this.profileProvider = profileProvider;
        assert programCheckInProvider != null;
        this.programCheckInProvider = programCheckInProvider;
        assert syncProvider != null;
        this.syncProvider = syncProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
    }

    public static MembersInjector<ResultsPagerFragment> create(Provider<EventReporter> adapterProvider, Provider<AppPreferences> profileProvider, Provider<ProgramSpinnerController> programCheckInProvider, Provider<ProgramService> syncProvider, Provider<DayNotesDao> preferencesProvider, Provider<FeedRequests> apiProvider, Provider<UserFeedEntryActionDao> themeProvider) {
        return new ResultsPagerFragmentInjector(adapterProvider, profileProvider, programCheckInProvider, syncProvider, preferencesProvider, apiProvider, themeProvider);
    }

    @Override
    public void injectMembers(ResultsPagerFragment instance) {
        // A null fragment fails immediately with NullPointerException, before any provider is
        // queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragmentMembersInjector.injectAnalyticsService(instance, adapterProvider);
            // This and the next three fields are not declared in ResultsPagerFragment itself, so
            // they come from its superclasses.
            instance.userSession = profileProvider.get();
            instance.pagerService = programCheckInProvider.get();
            instance.dayService = syncProvider.get();
            instance.dayNotesRepository = preferencesProvider.get();
            // Same provider as the analytics service above, queried again for the fragment's own
            // eventReporter field.
            instance.eventReporter = adapterProvider.get();
            instance.apiService = apiProvider.get();
            instance.postActionService = themeProvider.get();
        }
    }
}
