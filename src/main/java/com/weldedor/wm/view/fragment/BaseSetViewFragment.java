/*
 * Shared read-only screen for a weight or band set. onCreate injects dependencies, takes the set
 * id from the "weightSetId" argument and loads the set, so the action bar can pick the editable or
 * non-editable menu. onCreateView binds the views and may replace the id from saved state. onStart
 * reloads the set by id and rebuilds the list through the subclass hooks. The id survives
 * recreation through onSaveInstanceState, and the menu actions open the subclass's edit or clone
 * activity or delete the set.
 */
package com.weldedor.wm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.util.NameSequencer;
import com.weldedor.wm.dao.WeightSetDao;
import com.weldedor.wm.model.WeightSetVo;

import javax.inject.Inject;

/**
 * Base view class for WeightSets which can contain bands or weights.
 */

public abstract class BaseSetViewFragment extends BaseFragment {
	protected WeightSetVo weightSet;
	protected View typesRow;
	protected TextView associationMessage;

	@Inject
	AppPreferences preferences;
	@Inject
	WeightSetDao weightSetStore;

	private TextView nameView;
	private TextView notesView;
	/**
	 * Assigned only from a non-zero argument or from saved state, so it stays 0 otherwise.
	 */
	private long weightSetId;
	private ListView bandList;
	private BaseAdapter adapter;

	protected abstract void updateTypesRowVisibility();

	protected abstract void updateAssociationMessage();

	protected abstract BaseAdapter createAdapter();

	/**
	 * @return android.app.Activity
	 */
	protected abstract Class getEditActivity();

	/**
	 * @return android.app.Activity
	 */
	protected abstract Class getCloneActivity();

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection happens here rather than in onAttach, and weightSetStore is needed on the
		// lines that follow.
		EFTBaseApp.getComponent().inject(this);

		Bundle args = getArguments();
		if (args.getLong("weightSetId") != 0) {
			weightSetId = args.getLong("weightSetId");
		}

		// Loaded here because onCreateOptionsMenu reads isEditable before onStart runs.
		weightSet = weightSetStore.findById(weightSetId);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		if (weightSet.isEditable()) {
			menuInflater.inflate(R.menu.editable_weightset_actionbar, menu);
		} else {
			menuInflater.inflate(R.menu.non_editable_weightset_actionbar, menu);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_set_list_view, container, false);

		nameView = (TextView) view.findViewById(R.id.name_value);
		notesView = (TextView) view.findViewById(R.id.notes_value);
		typesRow = view.findViewById(R.id.types_row);
		associationMessage = (TextView) view.findViewById(R.id.lbl_base_in_set);

		bandList = (ListView) view.findViewById(R.id.band_listView);

		restoreState(savedInstanceState);
		return view;
	}

	private void cloneWeightSet() {
		// The copy gets a name from NameSequencer so it does not clash with the original;
		// cloneWeightSet returns the new set's id, which the clone activity receives while this
		// screen finishes.
		String name = NameSequencer.generateUniqueName(weightSet.getName(), weightSetStore);
		WeightSetVo clone = new WeightSetVo(weightSet);
		clone.setName(name);
		long id = weightSetStore.cloneWeightSet(clone);

		Intent intent = new Intent(getActivity(), getCloneActivity());
		intent.putExtra("weightSetId", id);
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.edit_band) {
			Intent intent = new Intent(getActivity(), getEditActivity());
			// Edit does not finish this screen, so onStart reloads the set and shows the changes
			// on return.
			intent.putExtra("weightSetId", weightSet.getId());
			startActivity(intent);
		} else if (item.getItemId() == R.id.delete_band) {
			weightSetStore.delete(weightSet);
			getActivity().finish();
			return true;
		} else if (item.getItemId() == R.id.clone_band) {
			cloneWeightSet();
		} else {
			// Items not handled here return false so other handlers can take them.
			return false;
		}
		return true;
	}

	/**
	 * Restore the state of the list fragment if this is not the first creation.
	 *
	 * @param savedState any saved state from a previous instance.
	 */
	public void restoreState(Bundle savedState) {
		if (null == savedState) {
			return;
		}

		weightSetId = savedState.getLong("weightSetId");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("weightSetId", weightSetId);
	}

	@Override
	public void onStart() {
		super.onStart();

		// The set is reloaded and the adapter rebuilt on every start, not only the first, so data
		// changed by the edit activity appears when the user comes back.
		weightSet = weightSetStore.findById(weightSetId);

		nameView.setText(weightSet.getName());
		notesView.setText(weightSet.getNotes());

		updateTypesRowVisibility();
		updateAssociationMessage();

		// init list with data
		adapter = createAdapter();
		bandList.setAdapter(adapter);
	}
}
