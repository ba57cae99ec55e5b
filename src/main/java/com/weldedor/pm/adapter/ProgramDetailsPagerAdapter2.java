/*
 * Backs a two-page ViewPager for a program: page 0 is a details fragment and page 1 a list
 * fragment, each titled from string resources. getItem creates a new fragment on demand, and
 * getItemPosition returning POSITION_NONE makes the pager drop and recreate both pages after every
 * notifyDataSetChanged call.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.pm.activity.WorkoutGroupListFragment;
import com.weldedor.pm.fragment.WorkoutGroupDetailsFragment;

public class ProgramDetailsPagerAdapter2 extends FragmentStatePagerAdapter {

	final int pageCount = 2;

	private final Context context;

	public ProgramDetailsPagerAdapter2(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;

	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
        // Typed as BaseFragment, so both page classes must extend it; it is returned as a support
        // Fragment.
        BaseFragment fragment = null;
		switch (position) {
		case 0:
			
			fragment = new WorkoutGroupDetailsFragment();
			break;
		case 1:
			fragment = new WorkoutGroupListFragment();
			break;
		default:
			fragment = new WorkoutGroupDetailsFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String pageTitle;

		switch (position) {
		case 0:
			pageTitle = context.getString(R.string.programs_details);
			break;
		case 1:
			pageTitle = context.getString(R.string.main_exercises);
			break;
		// Positions beyond 1 fall back to the details title, matching the fallback fragment in
		// getItem.
		default:
			pageTitle = context.getString(R.string.programs_details);
			break;
		}

		return pageTitle;
	}
}
