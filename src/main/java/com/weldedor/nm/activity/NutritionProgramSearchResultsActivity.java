/*
 * Reuses the generic program search results screen and supplies a nutrition program sharing search
 * fragment to show the results.
 */
package com.weldedor.nm.activity;

import android.support.v4.app.Fragment;

import com.weldedor.pm.activity.ProgramSearchResultsActivity;
import com.weldedor.pm.fragment.NutritionProgramSharingSearchFragment;

public class NutritionProgramSearchResultsActivity extends ProgramSearchResultsActivity {
     @Override
    protected Fragment createResultsFragment() {
        return new NutritionProgramSharingSearchFragment();
    }
}
