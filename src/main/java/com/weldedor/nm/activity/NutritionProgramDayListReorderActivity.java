/*
 * Edit screen for one nutrition program. It loads the program named by the intent's "npid", shows
 * the program's name and notes in two text fields, and hosts a sortable, drag-enabled list
 * fragment of the program's food-type portions. Saving copies the field text into the program and
 * checks through the DAO whether that name is taken for the program's npid. It then updates the
 * program and has the list fragment save its days before closing. The program object survives
 * recreation through the instance bundle under "programVo".
 */
package com.weldedor.nm.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.nm.adapter.NutritionProgramDayAdapter;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.pm.activity.SortableListFragment;
import com.weldedor.pm.event.CollapsibleNameBinder;
import com.weldedor.pm.event.DialogUtils;

import javax.inject.Inject;

public class NutritionProgramDayListReorderActivity extends BaseActivity {
    @Inject
    NutritionProgramDao programRepository;
    SortableListFragment<FoodTypePortionVo,NutritionProgramDayAdapter> listFragment;
    /**
     * Loaded from the repository on first creation or read back from the saved bundle. The save
     * action reads it.
     */
    private NutritionProgramVo program;

    private EditText nameField;
    private EditText notesField;

    // Creates the list fragment with its drag-and-sort options.
    private SortableListFragment<FoodTypePortionVo, NutritionProgramDayAdapter> createListFragment() {
        SortableListFragment<FoodTypePortionVo, NutritionProgramDayAdapter> fragment = new NutritionProgramDayListFragment();
        ((NutritionProgramDayListFragment) fragment).dragInitMode = 1;
        ((NutritionProgramDayListFragment) fragment).flingRemove = true;
        ((NutritionProgramDayListFragment) fragment).removeMode = 0;
        ((NutritionProgramDayListFragment) fragment).sortEnabled = true;
        ((NutritionProgramDayListFragment) fragment).dragEnabled = true;
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before programRepository is used further down in this method.
        EFTBaseApp.getComponent().inject(this);
        setContentView(R.layout.program_day_list_sortable);
        setTitle(R.string.edit_title);
        Bundle arguments = new Bundle();
        if (savedInstanceState == null) {
            listFragment = createListFragment();
            // A missing extra defaults to 0. In that case no program is loaded, no arguments are
            // set and no fragment is added.
            long npid = getIntent().getLongExtra("npid", 0);
            if (npid != 0) {
                program = programRepository.getByNpid(npid);
                // The fragment receives the same npid through its arguments.
                arguments.putLong("npid", npid);
                listFragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.test_bed, listFragment,
                                "NutritionProgramDayListReorderActivity")
                        .commit();
            }
        }

        nameField = (EditText) findViewById(R.id.name_field);
        notesField = (EditText) findViewById(R.id.notes_field);
        // After recreation, onRestoreInstanceState has not yet run at this point, so program is
        // still null and the fields are not filled here.
        if (program != null) {
            nameField.setText(program.getName());
            notesField.setText(program.getNotes());
        }

        new CollapsibleNameBinder().bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.program_day_list_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        app.logging.Logger.warn("On options" + item.getItemId());
        boolean isHandled = false;
        if (item.getItemId() == R.id.menu_save) {
            // The typed name and notes go into program before the name check, so they stay in
            // memory even when the check fails and nothing is stored.
            program.setName(nameField.getText().toString());
            program.setNotes(notesField.getText().toString());
            // The duplicate check is given the typed name and this program's npid. Only when it
            // reports false are the program and its days written.
            if (!programRepository.exists(nameField.getText().toString(),
                    program.getNpid())) {
                programRepository.update3(program);
                ((NutritionProgramDayListFragment) getSupportFragmentManager().findFragmentById(R.id.test_bed)).saveDays();
                finish();
                isHandled = true;
             } else {
                DialogUtils.showAlert(this, getString(R.string.app_name),
                        getString(R.string.name_exists_already));
                isHandled = true;
             }
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            isHandled = true;
        }
        // Menu items other than save and Up return false without going to the superclass.
        return isHandled;
    }

    /**
     * Called when the activity is being restored from a saved state, such as when the user rotates the screen.
     *
     * @param savedInstanceState the saved state holding the program being edited
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the program that onSaveInstanceState stored, so later saves act on the same
        // object.
        program = (NutritionProgramVo) savedInstanceState.getSerializable("programVo");

    }

    /**
     * Always called when saving the instance.
     * This stores the program being edited.
     *
     * @param outState the bundle the program is written to
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable("programVo", program);
        }
    }

}
