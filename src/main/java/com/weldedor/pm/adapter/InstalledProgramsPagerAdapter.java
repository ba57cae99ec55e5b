/*
 * Supplies a one-page ViewPager that shows the installed-programs list. The pager calls getCount
 * for the page total, getItem to build a fragment when a page first needs one, and getPageTitle
 * for its label; getItemPosition makes every page rebuild whenever the adapter is notified of a
 * change.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.pm.fragment.WorkoutGroupListFragment;

public class InstalledProgramsPagerAdapter extends FragmentStatePagerAdapter {

	final int pageCount = 1;
	private final Context context;

	public InstalledProgramsPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new WorkoutGroupListFragment();
			break;
		// Any position, including out-of-range ones, yields a new list fragment.
		default:
			fragment = new WorkoutGroupListFragment();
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
		return context.getString(R.string.programs_installed);
	}
}
