/*
 * Four-tab pager adapter for program lists. Tab 0 shows the installed nutrition programs, and tabs
 * 1 to 3 each show a sharing fragment whose "order" argument chooses the sort key. Tab titles come
 * from string resources through the stored Context.
 */
package com.weldedor.nm.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.nm.sharing.NutritionProgramSharingFragment;
import com.weldedor.pm.fragment.NutritionProgramListFragment;
import com.weldedor.pm.fragment.ProgramListFragment;

public class ProgramTabsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getCount returns 4, so the pager only asks for indexes 0 to 3, and the default branches
     * below are not reached through it.
     */
    final int pageCount = 4;
    private final Context context;

    public ProgramTabsPagerAdapter(FragmentManager paramFragmentManager,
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
          Fragment fragment;
        switch (index) {
            default:
                // Any index outside 0 to 3 gets a plain ProgramListFragment.
                fragment = new ProgramListFragment();
                break;
            case 0:
                fragment = new NutritionProgramListFragment();
                break;
            case 1:
                fragment = new NutritionProgramSharingFragment();
                Bundle topBundle = new Bundle();
                // The "order" argument is the only difference between tabs 1, 2 and 3. For
                // example, tab 2 passes "listInstalls".
                topBundle.putString("order", "listRating");
                fragment.setArguments(topBundle);
                break;
            case 2:
                fragment = new NutritionProgramSharingFragment();
                Bundle popBundle = new Bundle();
                popBundle.putString("order", "listInstalls");
                fragment.setArguments(popBundle);
                break;
            case 3:
                fragment = new NutritionProgramSharingFragment();
                Bundle recentBundle = new Bundle();
                recentBundle.putString("order", "listDate");
                fragment.setArguments(recentBundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild all four tabs whenever the data set changes.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        String str;
        switch (index) {
            default:
                str = context.getString(R.string.programs_installed_title);
                break;
            case 0:
                str = context.getString(R.string.programs_installed_title);
                break;
            case 1:
                str = context.getString(R.string.programs_top_rated);
                break;
            case 2:
                str = context.getString(R.string.programs_most_installs);
                break;
            case 3:
                str = context.getString(R.string.programs_most_recent);
                break;
            // Index 4 has a title but lies beyond the count of 4 pages.
            case 4:
                str = context.getString(R.string.programs_trending);
                break;
        }
        return str;
    }

}
