/*
 * Search-results variant of SharedProgramsFragment: loading and paging are inherited unchanged, it
 * logs an extra screen view on creation, and it adds no options menu.
 */
package com.weldedor.pm.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.SharedProgramsHolder;

public class SharedProgramsSearchFragment extends SharedProgramsFragment {

    @Override
    public void onSharedProgramsLoaded(SharedProgramsHolder newHolder) {
        super.onSharedProgramsLoaded(newHolder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so both screen names are logged.
        eventTracker.logSelectContent(new ScreenView("ProgramSharingSearchFragment"));
    }

    /**
     * Empty body skips super, so the search action bar menu is never inflated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }
}
