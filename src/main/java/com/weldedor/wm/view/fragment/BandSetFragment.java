/*
 * Read-only view of a band set built on BaseSetViewFragment. The base loads the set by id and
 * calls back here for the types row, the association message, the list adapter and the activities
 * used for editing and cloning. Whether the set is combinable decides both the row's visibility
 * and which adapter lists the bands. It also logs a screen view once created.
 */
package com.weldedor.wm.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.view.BandSetCloneActivity;
import com.weldedor.wm.view.BandSetEditActivity;
import com.weldedor.wm.view.adapter.BandsAdapter;
import com.weldedor.wm.view.adapter.CombinableBandsAdapter;

import javax.inject.Inject;

/**
 * WeightSet fragment for viewing band types and adding bands to a weightset.
 */
public class BandSetFragment extends BaseSetViewFragment {
	/**
	 * Filled when onAttach injects this concrete type, so it is ready by onCreate, where the
	 * screen view is logged.
	 */
	@Inject
	EventReporter analytics;
	@Inject
	WeightDao weightStore;

	public static BandSetFragment newInstance(long weightSetId) {
		BandSetFragment fragment = new BandSetFragment();
		Bundle args = new Bundle();
		args.putLong("weightSetId", weightSetId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void updateTypesRowVisibility() {
		// Combinable sets show the types row; other sets hide it without reserving space (GONE).
		int visibility = weightSet.isCombinable() ? View.VISIBLE : View.GONE;
		typesRow.setVisibility(visibility);
	}

	@Override
	protected void updateAssociationMessage() {
		associationMessage.setText(R.string.band_association_message);
	}

	@Override
	protected BaseAdapter createAdapter() {
		BaseAdapter adapter;
		// Uses the same combinable check as the types row, so the visible row and the adapter kind
		// stay in step.
		if (weightSet.isCombinable()) {
			adapter = new CombinableBandsAdapter(getActivity(), weightStore, preferences, weightSet);
		} else {
			adapter = new BandsAdapter(getActivity(), weightStore, preferences, weightSet);
		}
		return adapter;
	}

	@Override
	protected Class getEditActivity() {
		return BandSetEditActivity.class;
	}

	@Override
	protected Class getCloneActivity() {
		return BandSetCloneActivity.class;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics.logSelectContent(new ScreenView("BandSetFragment"));
	}
}
