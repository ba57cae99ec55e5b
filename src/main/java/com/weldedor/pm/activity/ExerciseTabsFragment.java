/*
 * Tab fragment that gives BaseTabsFragment a ProgramsPagerAdapter for its pages. It injects its
 * dependencies from the app component as soon as it attaches, and logs a screen view when it is
 * created.
 */
package com.weldedor.pm.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.pm.adapter.ProgramsPagerAdapter;

public class ExerciseTabsFragment extends BaseTabsFragment {
    @Override
    protected FragmentStatePagerAdapter createPagerAdapter(
            FragmentManager fm, Context context) {
        return new ProgramsPagerAdapter(fm, context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here because onCreate, which runs later, already uses
        // analyticsService.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("ExerciseTabsFragment"));
    }
}
