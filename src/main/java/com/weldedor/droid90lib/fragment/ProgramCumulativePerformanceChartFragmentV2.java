/*
 * Chart screen that reuses BaseChartFragment with a single, hidden spinner entry and shows
 * ProgramCumulativePerformanceChartFragment as its chart; it injects itself on attach, then sets
 * its title and logs a screen view on create.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;

public class ProgramCumulativePerformanceChartFragmentV2 extends BaseChartFragment {
  @Override
  protected ArrayAdapter<String> createSpinnerAdapter(final Context context) {
    // One id "0" with an empty name, so the spinner has exactly one entry and nothing to choose.
    wgIds = new String[]{"0"};
    wgNames = new String[]{""};

    return createAdapter(context, wgNames);
  }

  @Override
  public Fragment createChartFragment() {
    return new ProgramCumulativePerformanceChartFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    EFTBaseApp.getComponent().inject(this);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    title = getString(R.string.chart_types_wgs);
    this.analyticsService.logSelectContent(new ScreenView("ProgramCumulativePerformanceChartFragmentV2"));
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container, savedInstanceState);
    app.logging.Logger.info("ProgramCumulativePerformanceChartFragmentV2 onCreateView");
    // The spinner may be null after the base view is built, hence the check; it is hidden because
    // its single entry offers no choice.
    if (spinner != null) spinner.setVisibility(View.GONE);
    cleanupService.setupSpinner(getActivity(), hostListener);
    return view;
  }
}
