/*
 * Shows one program in a tabbed pager and offers edit, clone, share and CSV export from the action
 * bar. Every resume calls refresh, which reloads the program from the intent extras, picks the
 * pager adapter and sets the canEdit and canClone flags that onPrepareOptionsMenu reads. Share
 * data arrives from outside through the ProgramUpdateListener setters, and whether it is present
 * is all that decides if the share item shows. Cloning stores a renamed copy and hands over to
 * ProgramDayListReorderActivity, while export runs the exporter through the scheduler transformer
 * and passes the result to ProgramDetailsPairAction.
 */
package com.weldedor.pm.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.adapter.ProgramDetailsPagerAdapter;
import com.weldedor.pm.adapter.ProgramTabsPagerAdapter;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.export.ProgramExporter;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.util.NameSequencer;
import com.weldedor.util.ShareIntentBuilder;

import javax.inject.Inject;

import kotlin.Pair;
import app.logging.Logger;

/**
 * User wants to browse days, and weeks associated with a program. This screen may also allow users to clone and
 * otherwise edit their programs.
 */
public class ProgramDetailsTabsActivity extends BaseActivity implements Refreshable, ProgramUpdateListener {

	@Inject ProgramDao programStore;
	@Inject ProgramExporter exportService;
	@Inject ShareIntentBuilder shareHelper;

	private View rootView;
	private boolean canEdit;
	private boolean canClone;
	/**
	 * Set and cleared only through setShareData and clearShareData; while it is null the share
	 * item is hidden and selecting share does nothing.
	 */
	private ProgramUpdateListener.ProgramUpdateEvent shareData;
	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;

	/**
	 * Stays null until refresh finds a program; clone is offered only once it is set, because
	 * canClone follows it.
	 */
	ProgramVo program = null;

	/**
	 * Clone this program and open the copy for sorting its days
	 */
	private void initToolbar() {

		// clone this program
		ProgramVo cloneProgram = new ProgramVo(program);

		// auto-generate a new name
		String newName = NameSequencer.generateUniqueName(program.getName(), programStore);
		cloneProgram.setName(newName);

		// cloneProgram returns the id of the stored copy, which is then re-read so the copy
		// carries the pid the store assigned; the reorder screen looks programs up by that pid.
		long cloneId = programStore.cloneProgram(cloneProgram);

		// reload the cloned program from the db
		cloneProgram = programStore.findById(cloneId);

		Intent intent = new Intent(this, ProgramDayListReorderActivity.class);
		intent.putExtra("programId", cloneProgram.getPid().longValue());
		startActivity(intent);

		finish();

	}

	/**
	 * Forget the data offered for sharing.
	 */
	@Override
	public void clearShareData() {
		Logger.warn("settingshareProgVo[" + shareData);
		shareData = null;
	}

	/**
	 * Store the data offered for sharing.
	 *
	 * @param shareData share data
	 */
	@Override
	public void setShareData(ProgramUpdateListener.ProgramUpdateEvent shareData) {
		Logger.warn("settingshareProgVo[" + shareData);
		this.shareData = shareData;
	}

	void shareFile(Pair<String, Uri> pair) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// The pair carries the subject first and the file Uri second; if no app can take the
		// chooser, the share is dropped without a message.
		shareIntent.setType("application/csv");

		shareIntent.putExtra(Intent.EXTRA_SUBJECT, pair.getFirst());
		shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n" + "" + "Tracking from my phone using #FitXT");
		shareIntent.putExtra(Intent.EXTRA_STREAM, pair.getSecond());

		try {
			startActivity(Intent.createChooser(shareIntent, "Upload backup"));
		} catch (android.content.ActivityNotFoundException ex) {
			// no app available to share with
		}
	}

	/**
	 * Refresh this fragment with updated program details
	 */
	@Override
	public void refresh() {
		// There are two lookups: a non-zero int "programId" extra goes through findById, and
		// otherwise a string "pid" extra is parsed and goes through findByPid; for example, pid
		// "42" gives programId 42.
		Bundle args = getIntent().getExtras();
		long programId = 0L;
		if (args != null) {
			if (args.getInt("programId") != 0) {
				int id = args.getInt("programId");
				program = programStore.findById(id);
				programId = program.getPid();
			} else {
				String pid = args.getString("pid");
				Logger.warn("got pid:" + pid);
				// is this program a clone
				if (!TextUtils.isEmpty(pid)) {
					try {
						programId = Long.parseLong(pid);
					} catch (NumberFormatException ex) {
						// After a bad number programId stays 0, and the lookup below still runs
						// with it.
						appService.reportError(new ErrorReport(ProgramDetailsTabsActivity.class.getSimpleName(),
								"Updating program details", ex));
					}
					program = programStore.findByPid(programId);
				}
			}
		}

		FragmentManager fragmentManager = getSupportFragmentManager();

		FragmentStatePagerAdapter adapter;
		// A found program gets the details adapter, clone enabled and its own editable flag;
		// otherwise both flags are false and the plain tabs adapter is used.
		if (program != null) {
			canEdit = program.isEditable();
			canClone = true;
			adapter = new ProgramDetailsPagerAdapter(fragmentManager, this, programId);
		} else {
			canEdit = false;
			canClone = false;
			adapter = new ProgramTabsPagerAdapter(fragmentManager, this, programId);
		}
		// Needs viewPager and tabLayout from onCreate; since this runs on every resume, a new
		// adapter is set each time.
		viewPager.setAdapter(adapter);
		tabLayout.setViewPager(viewPager);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

	}

	public void observeLocation() {

		// Exports by the program's pid; the stream is composed with the shared scheduler
		// transformer, and failures go to the logging error action.
		exportService.exportProgram(program.getPid())
				.compose(SchedulerTransformers.<Pair<String, Uri>>schedulersTransformer())
				.subscribe(ProgramDetailsPairAction.create(this), ErrorActions.getLogErrorAction());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        EFTBaseApp.getComponent().inject(this);

        setTitle(R.string.programs_details_title);
		setContentView(R.layout.activity_program_details);

		rootView = findViewById(R.id.activity_program_details_root_view);
		// set up the tabs
		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		tabLayout.setDistributeEvenly(true);

		Logger.warn("Create one or multiple tabs?");
		// No adapter is set here; refresh, called from onPostResume, attaches one.
		viewPager = (ViewPager) findViewById(R.id.program_pager);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.program_details_actionbar, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Logger.warn("On options" + item.getItemId());
		boolean handled = true;
		if (item.getItemId() == R.id.menu_edit) {
			Intent intent = new Intent(this, ProgramDayListReorderActivity.class);
			// Without a found program the reorder screen still opens, but with no id extra it
			// loads no program.
			if (program != null && program.getPid() != 0) {
				intent.putExtra("programId", program.getPid());
			}
			startActivityForResult(intent, 922);
		} else if (item.getItemId() == R.id.menu_clone) {
			initToolbar();
			finish();
		} else if (item.getItemId() == R.id.menu_share) {
			Logger.warn("shareProgVo[" + shareData);
            if (shareData != null) {
                shareHelper.shareProgram(findViewById(R.id.activity_program_details_root_view), shareData.program, shareData.details);
            }
		} else if (item.getItemId() == R.id.menu_export) {
		    // Export is skipped when refresh found no program.
		    if (program != null) {
		        observeLocation();
		    }
		} else if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
            handled = false;
        }

		return handled;

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// refresh all views
		refresh();
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Logger.warn("onCreateOptionsMenu");
		if (menu != null) {
			if (!canClone) {
				menu.findItem(R.id.menu_clone).setVisible(false);
			} else {
				menu.findItem(R.id.menu_clone).setVisible(true);
			}
			Logger.warn("menu: shareProgVo" + shareData);
			if (shareData == null) {
				menu.findItem(R.id.menu_share).setVisible(false);
			} else {
				menu.findItem(R.id.menu_share).setVisible(true);

			}
			if (!canEdit) {
				menu.findItem(R.id.menu_edit).setVisible(false);
			} else {
				menu.findItem(R.id.menu_edit).setVisible(true);
			}
		}
		return true;
	}

}
