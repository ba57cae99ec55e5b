/*
 * Shows a workout group in one of two modes: a tabbed pager when the intent's "wgid" extra matches
 * a stored group, or otherwise a single details fragment. setUpContent picks the mode and sets
 * canEdit and hasWorkoutGroup, which onPrepareOptionsMenu reads to show or hide the edit and clone
 * items; the share item is always hidden. Both edit and clone start
 * WorkoutGroupWorkoutListReorderActivity with request code 922. When a result arrives with that
 * code, refresh either redraws the pager or rebuilds the whole content if no pager exists.
 */
package com.weldedor.pm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.adapter.ProgramDetailsPagerAdapter2;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.fragment.WorkoutGroupDetailsFragment;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.util.NameSequencer;

import javax.inject.Inject;

public class WorkoutGroupDetailsTabsActivity extends BaseActivity implements Refreshable 
{

	@Inject
	WorkoutGroupDao workoutGroupRepo;

	ViewPager pager;

	private SlidingTabLayout slidingTabs;

	/**
	 * Copied from the group's isEditable in setUpContent and false in the fallback mode; it
	 * decides whether the edit item is visible.
	 */
	private boolean canEdit;

	/**
	 * True only when a group was loaded; it decides whether the clone item is visible.
	 */
	private boolean hasWorkoutGroup;

	/**
	 * Set only in the tabbed mode; refresh uses it to choose between redrawing the pages and
	 * rebuilding the layout.
	 */
	FragmentStatePagerAdapter pagerAdapter = null;

	private WorkoutGroupVo workoutGroup;
	/**
	 * Stays 0 when no group was loaded, and the edit handler then skips starting the editor.
	 */
	private long workoutGroupId;

	/**
	 * Reached only from menu_clone, which onPrepareOptionsMenu shows only when hasWorkoutGroup is
	 * true, so workoutGroup has been loaded here.
	 */
	private void cloneWorkoutGroup()
	{
		WorkoutGroupVo copy = new WorkoutGroupVo(workoutGroup);

		// the sequencer makes the name unique
		copy.setName(NameSequencer.generateUniqueName(workoutGroup.getName(),
				workoutGroupRepo));
		// Returns the new row's id, which is then looked up with findById, while the editor looks
		// groups up by wgid.
		long newWgId = workoutGroupRepo.cloneGroup(copy);

		Intent intent = new Intent(this, WorkoutGroupWorkoutListReorderActivity.class);

		// need lookup value of wg because cloning does not return object
		WorkoutGroupVo clonedWg = workoutGroupRepo.findById(newWgId);
		intent.putExtra("wgid", clonedWg.getWgid());

		// 922 is the same request code that onActivityResult checks for.
		startActivityForResult(intent, 922);
	}

	private void setUpContent(Bundle savedInstanceState)
	{
		// getExtras returns null when the intent has no extras at all, and then the group stays
		// unloaded.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{

			if (extras.containsKey("wgid"))
			{
				long id = extras.getLong("wgid", 0);
				WorkoutGroupVo wg = workoutGroupRepo.findByWgid(id);
				if (wg != null)
				{
					workoutGroup = wg;
					workoutGroupId = id;
				}
			}
		}

		// workoutGroup is still null if the extras, the "wgid" key or a matching group is missing,
		// and the fallback branch below handles that case.
		if (workoutGroup != null)
		{
			canEdit = workoutGroup.isEditable();
			hasWorkoutGroup = true;

			// look for prior fragment and kill it
			Fragment detailsFragment = getSupportFragmentManager().findFragmentById(
					R.id.fragment_container);
			// A fragment left in fragment_container by an earlier single-fragment layout or by
			// restored state is removed before switching to the pager layout.
			if (detailsFragment != null) getSupportFragmentManager().beginTransaction()
					.remove(detailsFragment).commit();

			setContentView(R.layout.activity_program_details);

			slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

			slidingTabs.setDistributeEvenly(true);

			pager = (ViewPager) findViewById(R.id.program_pager);

			ProgramDetailsPagerAdapter2 someAdapter;
			FragmentManager fm = getSupportFragmentManager();

			someAdapter = new ProgramDetailsPagerAdapter2(fm, this);

			pagerAdapter = someAdapter;
			pager.setAdapter(pagerAdapter);

			slidingTabs.setViewPager(pager);

			setTitle(R.string.programs_wg_details);

		} else
		{
			// view for rest
			canEdit = false;
			hasWorkoutGroup = false;

			setContentView(R.layout.single_fragment);

			// The fragment is added only on a fresh start; after recreation the fragment manager
			// restores the existing one, and adding it again would stack a duplicate.
			if (savedInstanceState == null)
			{
				WorkoutGroupDetailsFragment detailsFragment = new WorkoutGroupDetailsFragment();
				getSupportFragmentManager().beginTransaction()
						.add(R.id.fragment_container, detailsFragment).commit();
			}
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

	}

	@Override
	public void refresh()
	{
		// In the tabbed mode only the pages are redrawn, and the group itself is not reloaded.
		if (pagerAdapter != null)
		{
			pagerAdapter.notifyDataSetChanged();
		}
		else
		{
			// Passing null rebuilds the content as if on a fresh start, so the fallback branch
			// adds a new details fragment.
			setUpContent(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The request code alone triggers the refresh; resultCode is ignored, so a cancelled edit
		// refreshes as well.
		if (requestCode == 922)
		{
			refresh();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EFTBaseApp.component().inject(this);

		setUpContent(savedInstanceState);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.program_details_actionbar, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled;
		app.logging.Logger.warn("On options" + item.getItemId());

		if (item.getItemId() == R.id.menu_edit)
		{
			Intent intent = new Intent(this, WorkoutGroupWorkoutListReorderActivity.class);

			// With no loaded group the editor is not started, but the item still counts as
			// handled.
			if (workoutGroupId != 0)
			{
				intent.putExtra("wgid", workoutGroupId);
				startActivityForResult(intent, 922);
			}

			handled = true;

		} else if (item.getItemId() == R.id.menu_clone)
		{

			cloneWorkoutGroup();
			// The activity closes right after the clone's editor has been started.
			finish();
			handled = true;

		} else if (item.getItemId() == R.id.menu_share)
		{
			// Consumed without any action; onPrepareOptionsMenu hides this item anyway.
			handled = true;
		}
		// hook home activity
		else if (item.getItemId() == android.R.id.home)
		{
			// use up instead of back
			finish();
			handled = true;
		} else
		{
			handled = false;
		}

		return handled;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		app.logging.Logger.warn("onCreateOptionsMenu");

		// Always true, so the menu is shown every time it is prepared.
		boolean handled = true;

		if (menu != null)
		{
			// These lookups expect the items inflated from program_details_actionbar in
			// onCreateOptionsMenu; findItem returns null for any id that the menu lacks.
			menu.findItem(R.id.menu_share).setVisible(false);

			if (hasWorkoutGroup) menu.findItem(R.id.menu_clone).setVisible(true);
			else menu.findItem(R.id.menu_clone).setVisible(false);

			if (!canEdit) menu.findItem(R.id.menu_edit).setVisible(false);
			else menu.findItem(R.id.menu_edit).setVisible(true);

		}

		return handled;
	}

}
