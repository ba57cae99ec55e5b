/*
 * Hosts a tabbed ViewPager inside a fragment, and each subclass supplies the pager adapter, which
 * is built on the child fragment manager. Dependencies are injected in onAttach, before
 * onCreateView builds the adapter, binds it to the pager and then binds the SlidingTabLayout to
 * that pager. The adapter is kept in pagerAdapter so that refresh() can ask the pages to redraw.
 * Activity results are forwarded to the non-null child fragments, and onDestroyView uses the
 * injected controller to hide the spinner.
 */
package com.weldedor.pm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseTabsFragment extends BaseFragment implements Refreshable
{

	/**
	 * Injected in onAttach and read in onDestroyView, so both depend on onAttach having run first.
	 */
	@Inject
	ProgramSpinnerController pagerService;
	ViewPager pager;

	private SlidingTabLayout tabLayout;

	/**
	 * Stays null until onCreateView runs, so a refresh() that comes before the view exists does
	 * nothing.
	 */
	FragmentStatePagerAdapter pagerAdapter = null;

	/**
	 * Called on each onCreateView with the child fragment manager, so the pages belong to this
	 * fragment and not to the hosting activity.
	 */
	protected abstract FragmentStatePagerAdapter createPagerAdapter(FragmentManager fm,
			Context context);

	@Override
	public void refresh()
	{
		if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		app.logging.Logger.warn("onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		// forward the result to the child fragments
		List<Fragment> fragments = getChildFragmentManager().getFragments();

		// Both the list and each entry are null-checked, and only the non-null children receive
		// the result.
		if (fragments != null) for (Fragment f : fragments)
		{
			if (f != null) f.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttach(Context activity)
	{
		super.onAttach(activity);
		EFTBaseApp.component().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.shared_program_actionbar, menu); // add to existing ones
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.program_manager_pager, container, false);

		tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);

		tabLayout.setDistributeEvenly(true);

		pager = (ViewPager) view.findViewById(R.id.program_pager);

		// A new adapter is made for each new view, so it always matches the pager that was just
		// inflated.
		pagerAdapter = createPagerAdapter(getChildFragmentManager(), getActivity());

		pager.setAdapter(pagerAdapter);

		// Comes after setAdapter because the tab strip builds its tabs from the adapter that is
		// already set on the pager.
		tabLayout.setViewPager(pager);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Runs after super.onDestroyView so that the spinner is hidden from the hosting activity
		// whenever the tab view is torn down.
		pagerService.hideSpinner(getActivity());
	}

}
