/*
 * Tab screen that plugs an InstalledProgramsPagerAdapter into the BaseTabsFragment tab machinery
 * and logs a screen view when created.
 */
package com.weldedor.pm.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.pm.adapter.InstalledProgramsPagerAdapter;

public class WorkoutGroupTabsFragment extends BaseTabsFragment {

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter(FragmentManager fragmentManager, Context context) {
        return new InstalledProgramsPagerAdapter(fragmentManager, context);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Must run before onCreate, which uses the injected analyticsService.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("WorkoutGroupTabsFragment"));
    }

}
