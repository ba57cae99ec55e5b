/*
 * Lists every stored program and lets the user choose one. Injection runs in onCreate.
 * onCreateView builds the list and an empty adapter, and onStart reloads all programs from
 * programDao into that adapter. Tapping a row stores that program's pid in preferences as the
 * selection and opens WorkoutProgramAndDaySelectionActivity with a "noPopUp" extra. Each row shows
 * the done mark only when its pid matches the stored selection.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.WorkoutProgramAndDaySelectionActivity;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.model.ProgramVo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;

public class ProgramSelectionFragment extends BaseFragment {
	@Inject
	ProgramDao programDao;
	@Inject
	AppPreferences preferencesDao;
	private ProgramAdapter adapter;
	private ListView dayList;

	private void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("onCreate");
		
		// This fragment injects in onCreate, not in onAttach, so the injected fields are still
		// unset during attach. Injection must come before analyticsService is used on the next
		// line.
		EFTBaseApp.getComponent().inject(this);

		analyticsService.logSelectContent(new ScreenView(
				"ProgramSelectionFragment"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(
				R.layout.fragment_workout_program_and_day_selection, container,
				false);

		dayList = (ListView) v.findViewById(R.id.day_list);

		Logger.info("onCreateView");
		Logger.info("getting_db");

		restoreState(savedInstanceState);

		// adapter is assigned further down; the listener reads it only when a click happens, by
		// which point it is set.
		dayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				ProgramVo program = adapter.getItem(position);

				// The selection is saved in preferences, and getView compares each row against
				// this stored value when rows are drawn again.
				preferencesDao.setSelectedProgramPid(program.getPid());

				Intent intent = new Intent(getActivity(),
						WorkoutProgramAndDaySelectionActivity.class);
				intent.putExtra("noPopUp", "noPopUp");
				startActivity(intent);
				Logger.warn("Click outside myAdapter ");

			}
		});

		adapter = new ProgramAdapter(getActivity());
		dayList.setAdapter(adapter);

		return v;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Home is consumed here with no action, so the base class never receives it.
			case android.R.id.home:

				return true;
			default:

				return super.onOptionsItemSelected(item);

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloading on every start means returning to this screen shows newly stored programs and
		// the current selection. adapter already exists because onCreateView runs before onStart.
		adapter.setPrograms(programDao.getAll());
	}

	private class ProgramAdapter extends ArrayAdapter< ProgramVo> {

		public ProgramAdapter(Context context) {
			super(context, 0, new ArrayList<ProgramVo>());
		}

		/**
		 * Replaces the whole contents: it clears, adds the new list, then notifies once more so
		 * the list redraws.
		 */
		public void setPrograms(List< ProgramVo> programs) {
			clear();
			addPrograms(programs);
			notifyDataSetChanged();
		}

		public void addPrograms(List< ProgramVo> programs) {
			// ArrayAdapter.addAll exists only from API 11 (Honeycomb), so older devices add the
			// items one at a time.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				super.addAll(programs);
			} else {
				for ( ProgramVo collectionReference : programs) {
					add(collectionReference);
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProgramViewHolder viewHolder = null;
			// A recycled row keeps its lookups in the tag, so findViewById runs only for rows that
			// are freshly inflated.
			if (convertView != null && convertView.getTag() != null) {
				viewHolder = (ProgramViewHolder) convertView.getTag();
			} else {
				LayoutInflater inflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				viewHolder = new ProgramViewHolder();
				convertView = inflater.inflate(R.layout.day_list_item, parent,
						false);

				viewHolder.title = (TextView) convertView
						.findViewById(R.id.wg_list_item);
				viewHolder.dayNumber = (TextView) convertView
						.findViewById(R.id.wg_list_day_number);
				viewHolder.detail = (TextView) convertView
						.findViewById(R.id.detail_list_item);
				viewHolder.doneMark = (ImageView) convertView
						.findViewById(R.id.done_mark);
				viewHolder.selectionHandle = convertView
						.findViewById(R.id.selectionHandle);

				convertView.setTag(viewHolder);

			}

			ProgramVo program = getItem(position);

			// Handle, day number and detail are hidden on every row; only the title and the done
			// mark depend on the program.
			viewHolder.selectionHandle.setVisibility(View.INVISIBLE);

			viewHolder.doneMark.setVisibility(View.INVISIBLE);
			viewHolder.dayNumber.setVisibility(View.INVISIBLE);
			viewHolder.title.setText(program.getName());

			// Mark the currently selected program
			if (program.getPid() == preferencesDao.getSelectedProgramPid()) {

				viewHolder.doneMark.setVisibility(View.VISIBLE);
			} else {
				// This branch is needed because a recycled row may still show the mark from the
				// program it displayed before.
				viewHolder.doneMark.setVisibility(View.INVISIBLE);

			}

			viewHolder.detail.setVisibility(View.INVISIBLE);

			return convertView;
		}
	}

	/**
	 * Holds the looked-up child views of one row, kept in the row's tag.
	 */
	private static class ProgramViewHolder {
		TextView title;
		TextView dayNumber;
		TextView detail;
		ImageView doneMark;
		public View selectionHandle;

	}

}
