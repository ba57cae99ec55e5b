/*
 * Hosts a sliding-tab ViewPager whose pages come from a ProgramTabsPagerAdapter built on the child
 * fragment manager. onCreateView inflates the layout, then wires the adapter, the pager and the
 * tab strip in that order, and keeps the adapter so refresh can ask it to rebuild pages. The pages
 * are child fragments, so onActivityResult forwards every result to each of them. Leaving the view
 * hides the spinner through the injected controller.
 */
package com.weldedor.pm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.nm.adapter.ProgramTabsPagerAdapter;

import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;

public class ProgramTabsFragment2 extends com.weldedor.droid90lib.BaseFragment implements Refreshable {

    ViewPager viewPager;
    @Inject
    ProgramSpinnerController tracker;

    private SlidingTabLayout tabLayout;

    /**
     * Stays null until onCreateView runs, which is why refresh checks it; calls made before the
     * view exists do nothing.
     */
    ProgramTabsPagerAdapter pagerAdapter = null;

    @Override
    public void refresh() {
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedState) {
        super.onActivityCreated(savedState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.warn("onActivityResult");
        // need to call activity result in all child fragments
        super.onActivityResult(requestCode, resultCode, data);
        // Each non-null child fragment gets the same request code, result code and data. The child
        // page that started the request sees its result, and every other child receives it too and
        // has to ignore codes it does not own.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

        View v = inflater.inflate(R.layout.program_manager_pager, container, false);
        tabLayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
        tabLayout.setDistributeEvenly(true);
        viewPager = (ViewPager) v.findViewById(R.id.program_pager);

        // instantiate pager adapter
        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager keeps the page fragments nested under this fragment, which is
        // what lets onActivityResult find them.
        pagerAdapter = new ProgramTabsPagerAdapter(fm, getActivity());

        viewPager.setAdapter(pagerAdapter);
        // setViewPager is called after setAdapter, so the tabs are built from an adapter that is
        // already in place.
        tabLayout.setViewPager(viewPager);

        if (tabLayout != null) {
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

        return v;
    }

    @Override
    public void onDestroyView() {
        // The spinner is hidden before the view is torn down, while getActivity still returns the
        // host activity.
        tracker.hideSpinner(getActivity());
        super.onDestroyView();
    }
}
