/*
 * Shared editor for a weight or band set. onCreateView loads the set whose id came in the
 * "weightSetId" argument and fills the name, notes and combinable fields. It then asks the
 * subclass for the types row visibility, the association message and the list adapter, in that
 * order. Subclasses call saveWeightSet from their menus; it writes the fields back and closes the
 * activity, or shows a message when the name is taken. onResume refreshes the list so rows changed
 * elsewhere are redrawn.
 */
package com.weldedor.wm.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.event.DialogUtils;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightSetDao;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.view.adapter.WeightsAdapter;

import javax.inject.Inject;

/**
 * Base class for creating/editing WeightSets which can contain bands or weights.
 */

public abstract class BaseSetEditFragment extends BaseFragment {
	/**
	 * Loaded in onCreateView; subclasses read it to link new rows to the set and to build
	 * adapters.
	 */
	protected WeightSetVo weightSet;

	protected WeightsAdapter adapter;
	protected Context context;
	protected View typesRow;
	protected TextView associationMessage;

	@Inject
	protected WeightSetDao weightSetStore;
	@Inject
	protected AppPreferences preferences;
	@Inject
	protected WeightDao weightStore;

	private EditText nameField;
	private EditText notesField;
	private CheckBox checkBox;
	private ListView bandList;
	/**
	 * Stays 0 when no non-zero id was passed, which saveWeightSet uses to choose insert over
	 * update.
	 */
	private long weightSetId;

	/**
	 * Sets visibility of rows which are specific to bands or weights.
	 */
	protected abstract void updateTypesRowVisibility();

	/**
	 * Sets lbl_base_in_set which specifies if bands or weights are associated with a record.
	 */
	protected abstract void updateAssociationMessage();

	protected abstract WeightsAdapter createAdapter();

	protected void saveWeightSet() {
		// A non-zero id means the set already exists: the name is checked with the set's own id,
		// and on success the fields are copied onto the loaded object and saved through update.
		if (weightSetId != 0) {
			String name = nameField.getText().toString();
			if (weightSetStore.exists(name, weightSet.getId())) {
				DialogUtils.showMessage(context, getString(R.string.app_name), getString(R.string.name_exists_already));
			} else {
				weightSet.setName(nameField.getText().toString());
				weightSet.setNotes(notesField.getText().toString());
				weightSet.setCombinable(checkBox.isChecked());
				weightSetStore.update(weightSet);
				getActivity().finish();
			}
		} else {
			String name = nameField.getText().toString();
			// For a new set the name check passes -1L as the id, and the inserted set is flagged
			// editable before the activity closes.
			if (weightSetStore.exists(name, -1L)) {
				DialogUtils.showMessage(context, getString(R.string.app_name), getString(R.string.name_exists_already));
			} else {
				WeightSetVo weightSetVal = new WeightSetVo();
				weightSetVal.setName(nameField.getText().toString());
				weightSetVal.setNotes(notesField.getText().toString());
				weightSetVal.setCombinable(checkBox.isChecked());
				weightSetVal.setEditable(true);
				weightSetVal.setBands(true);
				weightSetStore.insert(weightSetVal);
				getActivity().finish();
			}
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		EFTBaseApp.getComponent().inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_set_list_edit, container, false);
		nameField = (EditText) view.findViewById(R.id.name_field);
		notesField = (EditText) view.findViewById(R.id.notes_field);
		checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
		typesRow = view.findViewById(R.id.types_row);
		associationMessage = (TextView) view.findViewById(R.id.lbl_base_in_set);
		bandList = (ListView) view.findViewById(R.id.band_listView);

		context = getActivity();

		Bundle args = getArguments();
		if (args != null) {
			if (args.getLong("weightSetId") != 0) {
				weightSetId = args.getLong("weightSetId");
			}
		}

		// Runs after the injection in onAttach, since weightSetStore must be set; the subclass
		// hooks below read weightSet, so it is loaded first.
		weightSet = weightSetStore.findById(weightSetId);

		nameField.setText(weightSet.getName());
		notesField.setText(weightSet.getNotes());
		checkBox.setChecked(weightSet.isCombinable());

		updateTypesRowVisibility();
		updateAssociationMessage();

		// The adapter is kept in a field so onResume and the subclasses' add callbacks can call
		// notifyDataSetChanged on it.
		adapter = createAdapter();
		bandList.setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
}
