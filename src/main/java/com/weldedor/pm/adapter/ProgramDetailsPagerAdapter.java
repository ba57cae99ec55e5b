/*
 * Supplies six pages for a view pager about one exercise program, with the two-suffixed day-list,
 * exercise and exercise-group fragments in positions 1 to 3. getItem builds a fresh fragment for a
 * position, and getPageTitle returns the string resource at the same index, so the two switches
 * must be kept in step when a page is added or moved. getItemPosition reports every page as gone,
 * so a data-set change makes the pager rebuild all of its fragments.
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
import com.weldedor.pm.fragment.ProgramDayListFragment2;
import com.weldedor.pm.fragment.ProgramExerciseGroupsFragment2;
import com.weldedor.pm.fragment.ProgramExercisesFragment2;

public class ProgramDetailsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Must equal the number of cases in both switches; raising it without adding cases sends the
     * extra positions to the fallback fragment and title.
     */
    final int pageCount = 6;
    private final Context context;
    /**
     * Boxed, so it may be null; it is passed only to the ranking page at position 5.
     */
    private final Long userId;

    public ProgramDetailsPagerAdapter(FragmentManager fm, Context context, Long userId) {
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
                return new ProgramDayListFragment2();
            case 2:
                return ProgramExercisesFragment2.newInstance();
            case 3:
                return ProgramExerciseGroupsFragment2.newInstance();
            case 4:
                return new ProgramPopularityFragment();
            case 5:
                return ExerciseProgramUserRankingFragment.newInstance(userId);
        }
        // Positions outside 0 to 5 fall back to the first page, so getItem never returns null.
        return new  ProgramDetailsFragment();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE means no existing fragment keeps its slot, so after notifyDataSetChanged
        // every page is destroyed and created again through getItem.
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
        // Same fallback as getItem, so an out-of-range position still gets a title that matches
        // its page.
        return context.getString(R.string.programs_details);
    }

}
