/*
 * Pager adapter for the program details screen with exactly one page, a
 * NutritionProgramDetailsFragment, built fresh whenever the pager asks for it. The stored Context
 * is used only to look up tab titles from string resources.
 */
package com.weldedor.nm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.nm.activity.NutritionProgramDetailsFragment;

public class ProgramDetailsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getCount returns 1, so the pager only asks for index 0.
     */
    final int pageCount = 1;
    private final Context context;

    public ProgramDetailsPagerAdapter(FragmentManager paramFragmentManager,
                                      Context paramContext) {
        super(paramFragmentManager);
        context = paramContext;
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
            // The default case falls through to case 0, so any index gets a details fragment.
            case 0:

                localObject = new NutritionProgramDetailsFragment();
                break;

        }
        return localObject;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat existing pages as removed whenever the data set
        // changes, so it recreates them.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        String str;
        switch (index) {
            default:
                // Any index without its own case gets the details title.
                str = context.getString(R.string.programs_details);
                break;
            case 0:
                str = context.getString(R.string.programs_details);
                break;
            case 1:
                str = context.getString(R.string.programs_days);
                break;
            case 2:
                str = context.getString(R.string.programs_popularity);
                break;
        }
        return str;
    }

}
