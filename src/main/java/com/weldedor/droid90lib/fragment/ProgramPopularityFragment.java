/*
 * Shows a line chart of one program's popularity over time. onAttach keeps the host as a
 * BaseActivity and injects the services. onCreateView builds the graph. onViewCreated reads the
 * "pid" extra from the host's intent and starts the fetch, and the result arrives in
 * onPopularityLoaded, which adds one normalised series. The graph field is set in onCreateView and
 * used by onPopularityLoaded, so the fetch has to start after the view exists. onDestroyView
 * unsubscribes so that a late result is not delivered once the view is gone.
 */
package com.weldedor.droid90lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jjoe64.graphview.CustomLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.model.PopularityPairVo;
import com.weldedor.droid90lib.api.payloads.PopularityPairListHolder;
import com.weldedor.droid90lib.api.payloads.TextHolder;
import com.weldedor.droid90lib.api.request.ProgramActivityGateway;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

import app.logging.Logger;
import rx.Subscription;

public class ProgramPopularityFragment extends BaseFragment {
	private LineGraphView graph;
	@Inject
	EventReporter analyticsService;
	@Inject
	ProgramActivityGateway popularityApi;
	private BaseActivity activity;
	private Subscription popularitySubscription;

	/**
	 * Needs graph to be built already. When the pair list is null or empty, no series is added;
	 * the Y bounds become 0..100 and the title is set to the no-data string.
	 */
	public void onPopularityLoaded(final PopularityPairListHolder response) {

		if (response.pairs != null && response.pairs.size() > 0) {

			// The statistics object is used only to find the largest count.
			DescriptiveStatistics stats = new DescriptiveStatistics();

			for (PopularityPairVo ppv : response.pairs) {

				stats.addValue(ppv.count);
			}

			// Counts are scaled against the largest one
			ArrayList<GraphView.GraphViewData> gViewData = new ArrayList<GraphView.GraphViewData>();
			// For example, counts 5, 10 and 20 give a maximum of 20 and plotted values 0.25, 0.5
			// and 1.0. If the maximum is 0 it is replaced by 1, so all-zero counts plot as 0
			// rather than 0/0, which is NaN.
			double maxY = stats.getMax();
			if (maxY == 0) maxY = 1d;

			for (PopularityPairVo ppv : response.pairs) {

				// ppv.time is the X value, and the label formatter reads X as epoch milliseconds.
				gViewData.add(new GraphView.GraphViewData(ppv.time, ppv.count
						/ maxY));
			}
			GraphView.GraphViewData[] data = gViewData
					.toArray(new GraphView.GraphViewData[response.pairs.size()]);
			GraphViewSeries gvs = new GraphViewSeries(data);

			graph.addSeries(gvs);

		} else {
			graph.setManualYAxisBounds(100, 0);
			graph.setTitle(getString(R.string.no_data));
		}

	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);

		try {
			// If the host is not a BaseActivity, the cast fails, a warning is logged and activity
			// stays null; onViewCreated later dereferences it.
			activity = (BaseActivity) act;
		} catch (Exception e) {
			Logger.warn("Must attach to ActionBar Activity");
		}
	}

	@Override
	public void onAttach(Context con) {
		super.onAttach(con);
		// Injection runs here because onAttach comes before onCreate, which uses analyticsService.
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsService.logSelectContent(new ScreenView(
				"ProgramPopularityLast30Fragment"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_program_popularity_chart,
				container, false);
		CustomLabelFormatter formatter = new CustomLabelFormatter() {

			@Override
			public String formatLabel(double value, boolean isValueX) {
				// X values are formatted as day-month dates from epoch milliseconds, and Y values
				// with two decimals.
				if (isValueX) {

					return String.valueOf(DateFormat.format("dd-MMM", new Date(
							(long) value)));

				} else {
					return String.format("%.2f", value);
				}
			}
		};

		graph = new LineGraphView(activity, "");
		graph.getGraphViewStyle().setTextSize(
				getResources().getDimension(R.dimen.small));
		graph.setScalable(true);
		// A ceiling of 1.2 leaves headroom above the normalised peak of 1.0.
		graph.setManualYAxisBounds(1.2, 0);
		graph.setShowVerticalLabels(false);
		graph.setCustomLabelFormatter(formatter);

		LinearLayout layout = (LinearLayout) v.findViewById(R.id.graph1);
		layout.addView(graph);

		return v;
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		// A missing "pid" extra gives null, and that null is wrapped in the TextHolder as it is.
		String programPid = activity.getIntent().getStringExtra("pid");


		// Results go through ProgramPopularityCallback to onPopularityLoaded. Errors are only
		// logged, so a failed fetch leaves the graph as built, with no series and no no-data
		// title.
		popularitySubscription = popularityApi.fetchPopularityLast30(new TextHolder(programPid))
				.compose(SchedulerTransformers.<PopularityPairListHolder>schedulersTransformer())
				.subscribe(ProgramPopularityCallback.create(this), ErrorActions.getLogErrorAction());

	}

	@Override
	public void onDestroyView() {
		// Unsubscribing before super.onDestroyView stops delivery into a graph that is no longer
		// shown. Resetting to null makes a second call do nothing.
		if (popularitySubscription != null) {
			popularitySubscription.unsubscribe();
			popularitySubscription = null;
		}
		super.onDestroyView();
	}
}
