/*
 * Single-page pager adapter with no page titles that shows a NutritionProgramDetailsFragment. The
 * details screen uses it when no program was loaded.
 */
package com.weldedor.nm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldedor.nm.activity.NutritionProgramDetailsFragment;

public class ProgramDetailsSingleAdapter extends FragmentStatePagerAdapter {
    final int pageCount = 1;

    public ProgramDetailsSingleAdapter(FragmentManager paramFragmentManager) {
        super(paramFragmentManager);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment localObject;
        switch (index) {
            default:
            // Any index falls through to case 0 and gets a new details fragment.
            case 0:

                localObject = new NutritionProgramDetailsFragment();
                break;

        }
        return localObject;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate the page whenever the data set changes.
        return POSITION_NONE;
    }
}
