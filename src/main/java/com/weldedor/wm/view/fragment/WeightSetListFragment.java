/*
 * Lists all sets and starts new ones. onCreate keeps the activity as context, which onCreateView
 * needs for the adapter, and onStart reloads every set from the store so the list catches changes
 * made on other screens. Tapping a row opens the band or weight viewer depending on the set's
 * bands flag. The two "new" menu items first insert a set with a unique default name and then open
 * the matching new-set activity with the inserted id.
 */
package com.weldedor.wm.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.util.NameSequencer;
import com.weldedor.wm.dao.WeightSetDao;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.view.BandSetActivity;
import com.weldedor.wm.view.BandSetNewActivity;
import com.weldedor.wm.view.WeightSetActivity;
import com.weldedor.wm.view.WeightSetNewActivity;
import com.weldedor.wm.view.adapter.WeightSetListAdapter;
import app.logging.Logger;

import javax.inject.Inject;

/**
 * Lists all weight sets.
 */
public class WeightSetListFragment extends BaseFragment {
	@Inject
	WeightSetDao weightSetStore;
	private WeightSetListAdapter adapter;
	private ListView listView;
	/**
	 * Set in onCreate, before onCreateView builds the adapter and the click listener that use it.
	 */
	private Context context;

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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		analyticsService.logSelectContent(new ScreenView("WeightSetListFragment"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.weightset_list_actionbar, menu);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.weight_set_list, container, false);
		listView = (ListView) view.findViewById(R.id.weightSetListView);
		adapter = new WeightSetListAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p, View v, int position, long id) {
				// The position maps straight into the adapter's set list, which onStart fills.
				WeightSetVo set = adapter.getWeightSet(position);
				if (set.isBands() == true) {
					Intent intent = new Intent(context, BandSetActivity.class);
					intent.putExtra("weightSetId", set.getId());
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, WeightSetActivity.class);
					intent.putExtra("weightSetId", set.getId());
					startActivity(intent);
				}
			}
		});
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.new_weightset) {
			Intent intent = new Intent(getActivity(), WeightSetNewActivity.class);
			WeightSetVo weightSet = new WeightSetVo();
			// Inserting before the activity opens gives it a real id; NameSequencer picks a name
			// not yet in the store, based on the default weights label.
			weightSet.setName(NameSequencer.generateUniqueName(getString(R.string.my_weights), weightSetStore));
			weightSet.setNotes("");
			weightSet.setBands(false);
			weightSet.setEditable(true);
			long newId = weightSetStore.insert(weightSet);
			Logger.warn("inserted[" + newId);
			intent.putExtra("weightSetId", newId);
			startActivity(intent);
		} else if (item.getItemId() == R.id.new_bandset) {
			Intent intent = new Intent(getActivity(), BandSetNewActivity.class);
			WeightSetVo weightSet = new WeightSetVo();
			// Same as the weight branch, but with the bands label and the bands flag set, so the
			// list later opens this set in the band viewer.
			weightSet.setName(NameSequencer.generateUniqueName(getString(R.string.my_bands), weightSetStore));
			weightSet.setNotes("");
			weightSet.setBands(true);
			weightSet.setEditable(true);
			long newId = weightSetStore.insert(weightSet);
			Logger.warn("inserted[" + newId);
			intent.putExtra("weightSetId", newId);
			startActivity(intent);
		} else if (item.getItemId() == android.R.id.home) {
			getActivity().finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
		// Both "new" branches fall through to here and report the item as handled.
		return true;

	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so sets added, cloned or deleted on other screens appear on return.
		adapter.setWeightSets(weightSetStore.findAll());
		adapter.notifyDataSetChanged();
	}
}
