/*
 * Shows one nutrition program's details in a ViewPager with sliding tabs and offers edit, clone,
 * share and Up actions. The program is loaded in refresh, which runs on every onPostResume: a
 * non-zero int "programId" extra selects it by id, otherwise a string "npid" extra selects it by
 * npid. refresh also picks the pager adapter and sets the hasProgram and canClone flags.
 * onPrepareOptionsMenu uses those flags to show or hide menu items. Share data comes in through
 * setShareData and clearShareData, and the share item is hidden while none is set.
 */
package com.weldedor.nm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.util.NameSequencer;
import com.weldedor.nm.adapter.ProgramDetailsPagerAdapter;
import com.weldedor.nm.adapter.ProgramDetailsSingleAdapter;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.pm.activity.ProgramUpdateListener;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.util.ShareIntentBuilder;

import javax.inject.Inject;

public class NutritionProgramDetailsTabsActivity extends BaseActivity implements Refreshable, ProgramUpdateListener {

    // Android fields for using the tab layout.
    private SlidingTabLayout slidingTabs;
    private ViewPager viewPager;
    @Inject NutritionProgramDao programRepository;
    @Inject ShareIntentBuilder shareHelper;
    /**
     * Kept between refresh calls. refresh only reassigns it when an extra selects a program, so
     * with no extras the earlier value stays.
     */
    NutritionProgramVo program = null;
    /**
     * True only when a program is loaded and reports itself editable. It decides whether the edit
     * item is visible.
     */
    private boolean hasProgram;
    /**
     * True whenever a program is loaded. It decides whether the clone item is visible.
     */
    private boolean canClone;

    @Override
    public void clearShareData() {
        app.logging.Logger.warn("settingshareProgVo[" + shareListener);
        this.shareListener = null;
    }

    /**
     * Holds the last event passed to setShareData. Its program and details are what the share
     * action sends, and while it is null the share item is hidden.
     */
    private ProgramUpdateListener.ProgramUpdateEvent shareListener;
    @Override
    public void setShareData(ProgramUpdateListener.ProgramUpdateEvent event) {
        app.logging.Logger.warn("settingshareProgVo[" + event);
        this.shareListener = event;
    }

    @Override
    public void refresh() {
        long npid = 0;
        int programId = 0;
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // getInt returns 0 for a missing key, so 0 can never select a program by id, and
            // "npid" is only consulted in that case.
            if (bundle.getInt("programId") != 0) {
                programId = bundle.getInt("programId");
                program =  programRepository.getById(programId);
            } else {
                String npidString = bundle.getString("npid");
                app.logging.Logger.warn("got pid:" + npidString);
                if (!TextUtils.isEmpty(npidString)) {
                    // "npid" arrives as a string and is parsed here. A non-numeric string makes
                    // parseLong throw NumberFormatException.
                    npid = Long.parseLong(npidString);
                    program = programRepository.getByNpid(npid);
                }
            }
        }
        FragmentStatePagerAdapter adapter;
        FragmentManager fm = getSupportFragmentManager();
        if (program != null) {
            hasProgram = program.isEditable();
            canClone = true;
            // Both adapters show a single details page. This one also supplies the page title
            // shown in the tab strip.
            adapter = new ProgramDetailsPagerAdapter(fm, this);
        } else {
            hasProgram = false;
            canClone = false;
            adapter = new ProgramDetailsSingleAdapter(fm);
        }

        // A fresh adapter is built and set on every refresh, so the details page is rebuilt after
        // each resume.
        viewPager.setAdapter(adapter);

        slidingTabs.setViewPager(viewPager);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EFTBaseApp.getComponent().inject(this);
        app.logging.Logger.warn("Create multiple tabs!");
        setTitle(R.string.programs_details_title);
        setContentView(R.layout.activity_program_details);
        // The views are only looked up here. The adapter is attached later by refresh, which
        // onPostResume calls after creation.
        slidingTabs = (SlidingTabLayout)findViewById(R.id.sliding_tabs);
        slidingTabs.setDistributeEvenly(true);
        viewPager = (ViewPager)findViewById(R.id.program_pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.program_details_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts true and is cleared only for items this method does not know.
        boolean isHandled = true;
        app.logging.Logger.warn("On options" + item.getItemId());
        if (item.getItemId() == R.id.menu_edit) {
            Intent intent = new Intent(this, NutritionProgramDayListReorderActivity.class);
            // The extra carries the program's npid. It is left out when there is no program or
            // the id is 0.
            if (program != null && program.getId() != 0) {
                // The editor looks the program up by this npid.
                intent.putExtra("npid", program.getNpid());
            }
            startActivityForResult(intent, 922);
        } else if (item.getItemId() == R.id.menu_clone) {
            observeLocation();
            finish();
        } else if (item.getItemId() == R.id.menu_share) {
            app.logging.Logger.warn("shareProgVo[" + shareListener);
            if (shareListener != null) {
                // Sends the program and details from the last share event, with the root view
                // passed to the share helper.
                shareHelper.shareProgram(findViewById(R.id.activity_program_details_root_view), shareListener.program, shareListener.details);
            }
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            isHandled = false;
        }

        return isHandled;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Running refresh on every resume reloads the program from the repository, for example
        // after returning from the editor.
        refresh();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        app.logging.Logger.warn("onCreateOptionsMenu");
        // The three items are re-evaluated each time the menu is prepared, so they follow the
        // flags from the latest refresh.
        if (menu != null) {
            if (!canClone) {
                menu.findItem(R.id.menu_clone).setVisible(false);
            } else {
                menu.findItem(R.id.menu_clone).setVisible(true);
            }
            app.logging.Logger.warn("menu: shareProgVo" + shareListener);
            if (shareListener == null) {
                menu.findItem(R.id.menu_share).setVisible(false);
            } else {
                menu.findItem(R.id.menu_share).setVisible(true);
            }
            if (!hasProgram) {
                menu.findItem(R.id.menu_edit).setVisible(false);
            } else {
                menu.findItem(R.id.menu_edit).setVisible(true);
            }
        }
        // Returning true keeps the menu displayed.
        return true;
    }

    // Clones the current program under a unique name and opens the copy for editing.
    private void observeLocation() {
        NutritionProgramVo cloneProgram = new NutritionProgramVo(program);
        // The new name is derived from the original program's name together with the repository,
        // which is handed to the sequencer.
        String uniqueName = NameSequencer
                .generateUniqueName(program.getName(),
                        programRepository);
        cloneProgram.setName(uniqueName);
        // The value returned by cloneProgram is used as a row id to look up the stored copy. Its
        // npid is what the editor receives as "npid".
        long npid = programRepository.cloneProgram(cloneProgram);

        long id = programRepository.getById(npid).getNpid();

        final Intent intent2 = new Intent(this, NutritionProgramDayListReorderActivity.class);
        intent2.putExtra("npid", id);
        this.startActivity(intent2);
        // This screen closes once the editor for the copy has been started.
        finish();
    }

}
