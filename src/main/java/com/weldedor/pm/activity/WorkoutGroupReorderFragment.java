/*
 * Lets the user reorder a list of workout groups passed in as the serializable "wgs" argument, add
 * more groups chosen from all stored groups, and send the final order back to the host activity.
 * The list lives in a WorkoutGroupAdapter2 held by the SortableListFragment base. Saving reads the
 * adapter from first row to last and returns that list as "retWgs" with RESULT_OK before finishing
 * the activity. Nothing is written to storage here.
 */
package com.weldedor.pm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.pm.adapter.WorkoutGroupAdapter2;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkoutGroupReorderFragment extends SortableListFragment<WorkoutGroupVo, WorkoutGroupAdapter2> {
    @Inject WorkoutGroupDao groupRepository;

    public WorkoutGroupReorderFragment() {
        super(0, 0);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The caller must put an ArrayList under "wgs"; when it is absent, the adapter field keeps
        // whatever value it had before.
        ArrayList<WorkoutGroupVo> wgs = (ArrayList<WorkoutGroupVo>) getArguments().getSerializable("wgs");
        if (wgs != null) {
            adapter = new WorkoutGroupAdapter2(getActivity(), wgs);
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
        // Injects groupRepository, which the add action needs to list all groups.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.workout_group_reorder_actionbar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Copies rows in display order, so a list dragged from A, B, C into C, A, B is
            // returned as C, A, B.
            ArrayList<WorkoutGroupVo> returnWorkoutGroups = new ArrayList<WorkoutGroupVo>();
            for (int i = 0; i < getAdapter().getCount(); i++) {
                returnWorkoutGroups.add(getAdapter().getItem(i));
            }
            Intent data = new Intent();
            data.putExtra("retWgs", returnWorkoutGroups);
            // The host activity receives this list under "retWgs" in its result intent.
            getActivity().setResult(Activity.RESULT_OK, data);
            // After finishing, this branch still returns the superclass handler's value.
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_add) {
            // Loaded on each tap, so the choices show what is stored at that moment.
            final List<WorkoutGroupVo> workoutGroups = groupRepository.findAll();
            final String[] wgNames = new String[workoutGroups.size()];
            for (int i = 0; i < workoutGroups.size(); i++) {
                wgNames[i] = workoutGroups.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.add_wg_to_day_title);
            // With no stored groups the dialog is not shown at all, yet the tap still counts as
            // handled.
            if (wgNames.length > 0) {
                final MultiChoiceSelection selection = new MultiChoiceSelection();
                builder.setMultiChoiceItems(wgNames, null, selection);
                builder.setPositiveButton(R.string.add_wg_to_day_add, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Appends a new WorkoutGroupVo made from each checked entry; checking
                        // entries 0 and 2 of A, B, C appends groups made from A and C to the end
                        // of the list.
                        for (Integer position : selection.getSelectedPositions()) {
                            adapter.add(new WorkoutGroupVo(workoutGroups.get(position)));
                        }
                    }
                });
                builder.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
