/*
 * Edits a weight set on top of BaseSetEditFragment: the base loads the set and its fields, and
 * this class hides the types row, sets the weight message and lists weights with a deletable
 * adapter. The action bar offers two actions. Save runs the shared saveWeightSet. Add opens a
 * weight dialog, and its onWeightAdded callback stores a new weight for the set and refreshes the
 * list.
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
import com.weldedor.wm.view.adapter.DeletableWeightsAdapter;
import com.weldedor.wm.view.adapter.WeightsAdapter;
import com.weldedor.wm.view.dialog.WeightDialogFragment;

/**
 * WeightSet fragment for viewing weights and adding weight to a weightset.
 */
public class WeightSetEditFragment extends BaseSetEditFragment
		implements WeightDialogFragment.WeightListener {

	/**
	 * Builds the fragment with the set id in its arguments; an id of 0 makes the base class treat
	 * the set as new when saving.
	 */
	public static WeightSetEditFragment newInstance(long weightSetId) {
		WeightSetEditFragment fragment = new WeightSetEditFragment();
		Bundle args = new Bundle();
		args.putLong("weightSetId", weightSetId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onWeightAdded(float weight) {
		// The new row passes null where a band passes its color, carries the entered value and is
		// tied to the set by its id; the adapter then redraws.
		weightStore.insert(new WeightVo(null, 0, weight, true, weightSet.getId()));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void updateTypesRowVisibility() {
		// Weight sets never show the types row.
		typesRow.setVisibility(View.GONE);
	}

	@Override
	protected void updateAssociationMessage() {
		associationMessage.setText(R.string.weight_association_message);
	}

	@Override
	protected WeightsAdapter createAdapter() {
		return new DeletableWeightsAdapter(context, weightStore, preferences, weightSet);
	}

	public void showAddWeightDialog() {
		new WeightDialogFragment().show(getChildFragmentManager(), "myAddWeightFragmentDialog");
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsService.logSelectContent(new ScreenView("WeightSetEditFragment"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.weight_list_actionbar, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.save_weight) {
			saveWeightSet();
			return true;
		} else if (item.getItemId() == R.id.add_weight) {
			// Without a loaded set that has a non-zero id, the weight would have no owner, so the
			// case is reported and the item is left unhandled by returning false.
			if (weightSet == null || weightSet.getId() == 0L) {
				analyticsService.reportError(new ErrorReport("WeightSetEditFragment", "Null weightset when adding weight"));
				return false;
			}
			showAddWeightDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
