// Stands in for the members injector of aFileChooser's file list fragment
// (com.ipaulpro.afilechooserbackups, under the names the app uses), which no registry serves.
package com.ipaulpro.afilechooserbackups;

import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the injected field of the file list fragment.
 */
public final class c {
    private c() {
    }

    public static MembersInjector<b> a(final Provider<EventReporter> eventReporterProvider) {
        return instance -> instance.eventReporter = eventReporterProvider.get();
    }
}
