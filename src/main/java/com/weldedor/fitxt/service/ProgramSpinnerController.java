/*
 * Fills a program spinner with every stored program and keeps the selected program pid in
 * preferences in step with the user's choice. Both setupSpinner forms build the same adapter from
 * ProgramDao.getAll, preselect the row whose pid equals ProgramService's current id, and attach a
 * listener that stores a newly chosen pid and calls refresh on the given Refreshable2. The
 * activity form first finds the spinner in a BaseActivity's toolbar, makes it visible and appends
 * a download entry whose selection calls reload. hideSpinner hides that same toolbar spinner.
 */
package com.weldedor.fitxt.service;

import static app.logging.Logger.info;
import static app.logging.Logger.warn;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.activity.Refreshable2;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.util.FileUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One controller is shared, and it holds no per-screen state because each setup call builds its
 * own adapter and listener.
 */
@Singleton
public class ProgramSpinnerController {

	private final AppPreferences settings;
	private final ProgramDao programRepository;
	private ProgramService programService;
	private Resources resources;

	@Inject
	public ProgramSpinnerController(AppPreferences settings, ProgramDao programRepository, ProgramService programService, Resources resources) {
		this.settings = settings;
		this.programRepository = programRepository;
		this.programService = programService;
		this.resources = resources;
	}

	/**
	 * Hides the spinner only when the action bar, the toolbar and the spinner_nav view all exist;
	 * any missing piece makes this a no-op.
	 */
	private static void hideSpinner(BaseActivity activity) {
		ActionBar currentActionBar = activity.getSupportActionBar();
		warn("currentActionBar" + currentActionBar);
		if (currentActionBar != null) {

			Toolbar toolbar = activity.getToolbar();
			if (toolbar != null) {
				Spinner spinner = (Spinner)toolbar.findViewById(R.id.spinner_nav);
				if (spinner != null) {
					spinner.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * The cast means any FragmentActivity that is not a BaseActivity throws ClassCastException.
	 */
	public void hideSpinner(FragmentActivity activity) {
		hideSpinner((BaseActivity) activity);
	}

	public void setupSpinner(final FragmentActivity activity, final Refreshable2 refreshable) {
		final BaseActivity appCompatActivity = (BaseActivity)activity;

		ActionBar currentActionBar = appCompatActivity.getSupportActionBar();
		Toolbar toolbar = appCompatActivity.getToolbar();
		Spinner spinner = null;
		// When the toolbar or its spinner is missing, the whole setup is skipped.
		if (toolbar != null) {
			spinner = (Spinner)toolbar.findViewById(R.id.spinner_nav);
		}


		if (spinner != null) {
			spinner.setVisibility(View.VISIBLE);
			final long currentPid = programService.getCurrentProgramId();
			int selectedIndex = 0;
			ArrayAdapter<String> mSpinnerAdapter =
					new ArrayAdapter<>(
							currentActionBar.getThemedContext(),
							android.R.layout.simple_spinner_item);
			mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			final List<ProgramVo> programs = programRepository.getAll();
			// Row index equals the index in programs, which the listener uses to map a position
			// back to a pid; if no pid matches, row 0 stays selected.
			for (int i =0; i < programs.size(); ++i) {
				final int maxStrlen = 20;
				final String item = programs.get(i).getName();
				// Names are passed through FileUtils.truncate with a limit of 20 for display only,
				// and the stored program is unchanged.
				final String truncated = FileUtils.truncate(item, maxStrlen);
				mSpinnerAdapter.add(truncated);
				if (programs.get(i).getPid() == currentPid) {
					selectedIndex = i;
				}
			}
			final String downloadNewProgram = activity.getString(R.string.programs_download_other);
			// The download entry sits at index programs.size(), so the listener sends it to the
			// reload branch.
			mSpinnerAdapter.add(downloadNewProgram);
		    info("currentPid" + currentPid);
			info("selectedIndex" + selectedIndex);
			AdapterView.OnItemSelectedListener mOnItemSelectedListener =
					new AdapterView.OnItemSelectedListener()
					{
						// The spinner fires a selection event when it is first set up; that one is skipped.
						private boolean initialized = false;

						public void onItemSelected(AdapterView<?> parent, View view,
												   int position, long id) {
							if (this.initialized) {
								warn("selected " + position);
								// Example: with 3 programs, positions 0 to 2 select programs, and
								// position 3, the download entry, calls reload.
								if (!programs.isEmpty() && position < programs.size()) {
									final long previous = settings.getSelectedProgramPid();
									final long newSelection = programs.get(position).getPid();
									// Choosing the pid already stored does nothing, which avoids a
									// needless refresh.
									if (newSelection != previous) {
										settings.setSelectedProgramPid(newSelection);
										warn("Refreshing From currentActionBar");
										refreshable.refresh();
									}
								} else {
									refreshable.reload();
								}
							}
							else {
								this.initialized = true;
							}
						}

						public void onNothingSelected(AdapterView<?> parent) {
						}
					};

			spinner.setAdapter(mSpinnerAdapter);
			spinner.setOnItemSelectedListener(mOnItemSelectedListener);
			// The selection is applied after the listener is attached, so the setup event reaches
			// the listener and is dropped by its flag rather than stored.
			spinner.setSelection(selectedIndex);
		}
	}

	/**
	 * Works like the activity form but on a spinner passed in directly: it does not change
	 * visibility and adds no download entry, so every row maps to a program.
	 */
	public void setupSpinner(final Spinner spinner, final Refreshable2 refreshable) {
		final long currentPid = programService.getCurrentProgramId();
		int selectedIndex = 0;
		ArrayAdapter<String> mSpinnerAdapter =
				new ArrayAdapter<>(
						spinner.getContext(),
						android.R.layout.simple_spinner_item);
		mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		final List<ProgramVo> programs = programRepository.getAll();
		for (int i =0; i < programs.size(); ++i) {
			final int maxStrlen = 20;
			final String item = programs.get(i).getName();
			final String truncated = FileUtils.truncate(item, maxStrlen);
			mSpinnerAdapter.add(truncated);
			if (programs.get(i).getPid() == currentPid) {
				selectedIndex = i;
			}
		}
		info("currentPid" + currentPid);
		info("selectedIndex" + selectedIndex);
		AdapterView.OnItemSelectedListener mOnItemSelectedListener =
				new AdapterView.OnItemSelectedListener()
				{
					// The spinner fires a selection event when it is first set up; that one is skipped.
					private boolean initialized = false;

					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						if (this.initialized) {
							warn("selected " + position);
							if (!programs.isEmpty() && position < programs.size()) {
								final long previous = settings.getSelectedProgramPid();
								final long newSelection = programs.get(position).getPid();
								if (newSelection != previous) {
									settings.setSelectedProgramPid(newSelection);
									warn("Refreshing From currentActionBar");
									refreshable.refresh();
								}
							} else {
								refreshable.reload();
							}
						}
						else {
							this.initialized = true;
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				};

		spinner.setAdapter(mSpinnerAdapter);
		spinner.setOnItemSelectedListener(mOnItemSelectedListener);
		spinner.setSelection(selectedIndex);
	}
}
