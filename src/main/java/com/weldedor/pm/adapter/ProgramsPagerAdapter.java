/*
 * Backs a ViewPager with one page, an ExerciseListFragment titled with the programs_installed
 * string.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.pm.fragment.ExerciseListFragment;

public class ProgramsPagerAdapter extends FragmentStatePagerAdapter {

    final int pageCount = 1;
    private final Context context;

    public ProgramsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * Each call creates a new ExerciseListFragment, whatever the position.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new ExerciseListFragment();
                break;
            default:
                fragment = new ExerciseListFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate its fragment whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(R.string.programs_installed);
    }

}
