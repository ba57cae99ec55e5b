/*
 * Supplies six pages for a view pager about one exercise program, using the unsuffixed day-list,
 * exercise and exercise-group fragments in positions 1 to 3. getItem creates a new fragment per
 * position, and getPageTitle returns the string resource at the same index. Any page added or
 * moved needs a matching change to pageCount and both switches. Returning POSITION_NONE makes the
 * pager discard and rebuild all pages whenever the data set changes.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.ExerciseProgramUserRankingFragment;
import com.weldedor.droid90lib.fragment.ProgramPopularityFragment;
import com.weldedor.pm.activity.ProgramDetailsFragment;
import com.weldedor.pm.fragment.ProgramDayListFragment;
import com.weldedor.pm.fragment.ProgramExerciseGroupsFragment;
import com.weldedor.pm.fragment.ProgramExercisesFragment;

public class ProgramTabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Has to match the six cases in each switch; extra positions would fall through to the details
     * page.
     */
    final int pageCount = 6;
    private final Context context;
    /**
     * Forwarded only to the ranking fragment at position 5; as a boxed Long it can carry null.
     */
    private final Long userId;

    public ProgramTabsPagerAdapter(FragmentManager fm, Context context, Long userId) {
        super(fm);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new  ProgramDetailsFragment();
            case 1:
                return new ProgramDayListFragment();
            case 2:
                return ProgramExercisesFragment.newInstance();
            case 3:
                return ProgramExerciseGroupsFragment.newInstance();
            case 4:
                return new ProgramPopularityFragment();
            case 5:
                return ExerciseProgramUserRankingFragment.newInstance(userId);
        }
        // Fallback keeps getItem from returning null for any position outside 0 to 5.
        return new  ProgramDetailsFragment();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // No fragment keeps its position after notifyDataSetChanged, so each one is recreated.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.programs_details);
            case 1:
                return context.getString(R.string.programs_days);
            case 2:
                return context.getString(R.string.exercise_list);
            case 3:
                return context.getString(R.string.main_wgs);
            case 4:
                return context.getString(R.string.programs_popularity);
            case 5:
                return context.getString(R.string.leaderboard_title);
        }
        // Keeps the title of an out-of-range position consistent with the fallback page.
        return context.getString(R.string.programs_details);
    }

}
