/*
 * A search-screen variant of the nutrition program sharing fragment that injects its dependencies
 * in onAttach, logs a screen view under its own tag in onCreate and adds no options menu. Loaded
 * programs are passed to the base class unchanged.
 */
package com.weldedor.pm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.SharedNutritionListHolder;
import com.weldedor.nm.sharing.NutritionProgramSharingFragment;

public class NutritionProgramSharingSearchFragment extends NutritionProgramSharingFragment {

    private final static String TAG = "NutritionProgramSharingSearchFragment";


    @Override
    public void onProgramsLoaded(SharedNutritionListHolder progList) {
        super.onProgramsLoaded(progList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before onCreate because analyticsService is read there.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView(TAG));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No Menu's
    }

}
