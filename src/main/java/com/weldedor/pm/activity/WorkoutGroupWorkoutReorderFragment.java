/*
 * Edits the ordered list of workouts in one workout group. The list and the group id arrive as the
 * "wgws" and "wgid" arguments, the user drags rows in the SortableListFragment base and may add
 * workouts from all stored workout definitions. Saving replaces the group's stored workouts with
 * the adapter's rows in display order and sets the activity result to OK, while home leaves
 * without saving. Injection in onAttach has to come before onCreate, which logs through
 * trackingService, and the host activity must be a BaseActivity for onCreateView to reach its
 * action bar.
 */
package com.weldedor.pm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.adapter.WorkoutWorkoutAdapter;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkoutGroupWorkoutReorderFragment extends SortableListFragment<WorkoutGroupWorkoutVo, WorkoutWorkoutAdapter> {

    @Inject WorkoutGroupWorkoutDao workoutRepository;
    @Inject WorkoutDefDao defRepository;
    @Inject EventReporter trackingService;
    /**
     * Read from the "wgid" argument in loadData; saveWorkouts relies on it having been set first.
     */
    private long groupId;

    public WorkoutGroupWorkoutReorderFragment() {
        super(0, 0);
    }

    /**
     * Writes in the adapter's current order, so a group shown as Run, Swim, Bike is stored in that
     * order; the result intent carries no extras, only RESULT_OK.
     */
    public void saveWorkouts() {
        WorkoutWorkoutAdapter workoutAdapter = getAdapter();
        List<WorkoutGroupWorkoutVo> orderedWorkouts = workoutAdapter.getItems();
        // replaceAll receives the whole list for the group rather than individual edits.
        workoutRepository.replaceAll(groupId, orderedWorkouts);
        Intent data = new Intent();
        getActivity().setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        Bundle extras = getArguments();
        ArrayList<WorkoutGroupWorkoutVo> workouts = (ArrayList<WorkoutGroupWorkoutVo>) extras.getSerializable("wgws");
        // Bundle.getLong gives 0 when "wgid" is missing, so saving would then target group 0.
        groupId = extras.getLong("wgid");
        // Without a "wgws" list, the adapter field keeps its previous value.
        if(workouts != null) {
            adapter = new WorkoutWorkoutAdapter(getActivity(), workouts);
        }
        setListAdapter(adapter);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs trackingService, which onAttach injected just before.
        trackingService.logSelectContent(new ScreenView("WorkoutGroupWorkoutDSLVFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.workout_group_exercise_reorder_actionbar, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view_ = super.onCreateView(inflater, container, savedInstanceState);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        return view_;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the activity without calling saveWorkouts, so any reordering is
        // dropped.
        if (item.getItemId() == android.R.id.home) {
            // respond to menu item selection
            getActivity().finish();
            return true;
        } else if (item.getItemId() == R.id.menu_save) {
            // Save runs before finish so the result is set while the activity is still alive; this
            // branch then returns the superclass handler's value.
            saveWorkouts();
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_add) {
            // Names are taken in list order, so dialog position i maps back to allWorkouts.get(i).
            final List<WorkoutDefVo> allWorkouts = defRepository.listAllWorkouts();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String[] wNames = new String[allWorkouts.size()];
            for (int i = 0; i < wNames.length; i++) {
                wNames[i] = allWorkouts.get(i).getName();
            }
            builder.setTitle(R.string.add_workout_to_wg_title);
            if (wNames.length > 0) {
                final MultiChoiceSelection selection = new MultiChoiceSelection();
                builder.setMultiChoiceItems(wNames, null, selection);
                builder.setPositiveButton(R.string.add_wg_to_day_add, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        for (Integer position : selection.getSelectedPositions()) {
                            WorkoutGroupWorkoutVo w = new WorkoutGroupWorkoutVo();
                            WorkoutDefVo workoutDef = allWorkouts.get(position);
                            w.setWid(workoutDef.getWid());
                            // worder is seeded from the definition's id, not from the row's place
                            // in the list.
                            w.setWorder(workoutDef.getId());
                            w.setWorkoutNames(workoutDef.getName());

                            // New rows go to the end of the adapter and are stored only if the
                            // user later saves.
                            adapter.add(w);
                        }
                    }
                });

                AlertDialog alert11 = builder.create();
                alert11.show();

            } else {
                // With no definitions, a message with a single OK button appears instead;
                // setCancelable(false) keeps it open until OK is pressed.
                builder.setMessage(R.string.no_workout_to_add_message).setCancelable(false).setPositiveButton(R.string.ok_button_label,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
            // The add action always reports itself handled, whether or not anything was added.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
