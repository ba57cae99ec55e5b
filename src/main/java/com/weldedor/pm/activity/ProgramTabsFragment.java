/*
 * Shows a swipeable set of tabs whose pages come from a ProgramRankingPagerAdapter, with a
 * SlidingTabLayout strip bound to the ViewPager. Dependencies are injected in onAttach, so the
 * analytics call in onCreate and the spinner call in onDestroyView depend on that having run
 * first. Activity results and permission results that reach this fragment are passed on to each
 * non-null child fragment, which includes the pager's pages. Other code can call refresh to make
 * the adapter redo its pages.
 */
package com.weldedor.pm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.pm.adapter.ProgramRankingPagerAdapter;

import app.logging.Logger;

import java.util.List;

import javax.inject.Inject;

public class ProgramTabsFragment extends BaseFragment implements Refreshable {
    ViewPager viewPager;
    /**
     * Stays null until onCreateView runs, which is why refresh checks it.
     */
    ProgramRankingPagerAdapter pagerAdapter = null;
    private SlidingTabLayout tabLayout;

    @Inject ProgramSpinnerController activityService;

    /**
     * Asks the adapter to redo its pages; a call made before the view exists does nothing.
     */
    @Override
    public void refresh() {
        if (pagerAdapter  != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment and its children add items to the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.warn("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // The pager's pages are children of this fragment, so the same result is handed to each
        // child fragment in turn; null entries in the list are skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for(Fragment fragment : fragments) {
                if(fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection happens here, before onCreate, so analyticsService and activityService are set
        // before any use.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("ProgramTabsFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.warn("onCreateView");
        View rootView = inflater.inflate(R.layout.program_manager_pager, container, false);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);

        tabLayout.setDistributeEvenly(true);

        viewPager = (ViewPager) rootView.findViewById(R.id.program_pager);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Built on the child fragment manager, so the pages are nested inside this fragment rather
        // than the activity.
        pagerAdapter = new ProgramRankingPagerAdapter(fragmentManager, getActivity());
        viewPager.setAdapter(pagerAdapter);

        // Binding has to follow setAdapter, since the tab strip reads its titles from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
        if(tabLayout != null) {
            // Every callback of this listener is empty, so page changes trigger nothing here.
            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Hides the spinner on the host activity before the view is torn down.
        activityService.hideSpinner(getActivity());

        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.warn("onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same forwarding as in onActivityResult, for permission results.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for(Fragment fragment : fragments) {
                if(fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }
}
