/*
 * Supplies five pages for a view pager of program lists: position 0 shows ProgramListFragment and
 * positions 1 to 4 each show a SharedProgramsFragment that differs only in its "order" argument.
 * getPageTitle maps the same positions to string resources, so getItem, getPageTitle and getCount
 * must agree on order and number. Every page is reported as gone on a data-set change, so all
 * fragments are rebuilt then.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.pm.fragment.ProgramListFragment;
import com.weldedor.pm.fragment.SharedProgramsFragment;

public class ProgramRankingPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;

    public ProgramRankingPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed count; it must match the five cases in getItem and getPageTitle, or the extra
        // positions get the fallback page.
        return 5;
    }


    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0: fragment =  new  ProgramListFragment();
                break;
            case 1:
                fragment = new SharedProgramsFragment();
                // Each position builds its own Bundle. The arguments are set before the fragment
                // is returned, so they are in place when it attaches and are kept when the state
                // pager recreates it.
                Bundle rating = new Bundle();
                rating.putString("order", "listRating");
                fragment.setArguments(rating);
                break;
            case 2:
                fragment = new SharedProgramsFragment();
                Bundle installs = new Bundle();
                installs.putString("order", "listInstalls");
                fragment.setArguments(installs);
                break;
            case 3:
                fragment = new SharedProgramsFragment();
                Bundle recent = new Bundle();
                recent.putString("order", "listDate");
                fragment.setArguments(recent);
                break;
            case 4:
                fragment = new SharedProgramsFragment();
                Bundle trending = new Bundle();
                trending.putString("order", "listTrending");
                fragment.setArguments(trending);
                break;
            // Any other position falls back to the installed-programs list, so getItem never
            // returns null.
            default: fragment = new ProgramListFragment();
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Forces every page to be recreated through getItem after notifyDataSetChanged instead of
        // keeping existing fragments.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.programs_installed_title);
            case 1:
                return context.getString(R.string.programs_top_rated);
            case 2:
                return context.getString(R.string.programs_most_installs);
            case 3:
                return context.getString(R.string.programs_most_recent);
            case 4:
                return context.getString(R.string.programs_trending);
        }
        // Fallback title matches the fallback fragment in getItem.
        return context.getString(R.string.programs_installed_title);
    }

}
