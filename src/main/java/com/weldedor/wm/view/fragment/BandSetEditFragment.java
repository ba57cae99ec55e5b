/*
 * Edits a band set: the base class loads the set and its bands into editable fields and a list,
 * and this subclass supplies the band-specific pieces. The action bar offers two actions. Save
 * runs the shared saveWeightSet. Add opens a band dialog, and its callback onBandAdded stores a
 * new band row tied to the set and refreshes the list. The set id travels in the "weightSetId"
 * argument, which newInstance writes and the base onCreateView reads.
 */
package com.weldedor.wm.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.wm.model.WeightVo;
import com.weldedor.wm.view.adapter.DeletableBandsAdapter;
import com.weldedor.wm.view.adapter.WeightsAdapter;
import com.weldedor.wm.view.dialog.BandDialogFragment;

/**
 * WeightSet fragment for viewing and adding band types to a band set.
 */
public class BandSetEditFragment extends BaseSetEditFragment
		implements BandDialogFragment.BandListener {

	/**
	 * Builds the fragment with the set id in its arguments; an id of 0 leaves the base class on
	 * its 0 id, which saveWeightSet treats as a new set.
	 */
	public static BandSetEditFragment newInstance(long weightSetId) {
		BandSetEditFragment fragment = new BandSetEditFragment();
		Bundle args = new Bundle();
		args.putLong("weightSetId", weightSetId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onBandAdded(String color, float thickness) {
		// The row is linked to the current set through weightSet.getId(), so this relies on the
		// guard in onOptionsItemSelected having seen a loaded set with a non-zero id; the adapter
		// is then told to redraw so the new band appears.
		weightStore.insert(new WeightVo(color, 0, thickness, true, weightSet.getId()));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void updateTypesRowVisibility() {
		// Band sets always show the types row, unlike the weight editor.
		typesRow.setVisibility(View.VISIBLE);
	}

	@Override
	protected void updateAssociationMessage() {
		associationMessage.setText(R.string.band_association_message);
	}

	@Override
	protected WeightsAdapter createAdapter() {
		return new DeletableBandsAdapter(context, weightStore, preferences, weightSet);
	}

	public void showAddBandDialog() {
		new BandDialogFragment().show(getChildFragmentManager(), "myAddBandFragmentDialog");
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsService.logSelectContent(new ScreenView("BandSetEditFragment"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.bands_list_actionbar, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.save_band) {
			saveWeightSet();
			return true;
		} else if (item.getItemId() == R.id.add_band) {
			// Without a loaded set that has a real id, the band would have no owner, so the case
			// is reported and false is returned, leaving the item unhandled.
			if (weightSet == null || weightSet.getId() == 0L) {
				analyticsService.reportError(new ErrorReport("BandSetEditFragment", "Null bandset when adding band"));
				return false;
			}
			showAddBandDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
