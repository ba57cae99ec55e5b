/*
 * Lists the workout groups with their workout counts in a searchable adapter. The options menu
 * creates a new editable group or deletes the unused ones, and tapping a row opens the group's
 * detail tabs. createAdapter ties the adapter to the DAO, so each load reads findAllWithCounts. A
 * new group is inserted with a generated unique name; its wgid is then read back by row id and
 * passed to the reorder screen.
 */
package com.weldedor.pm.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.pm.activity.WorkoutGroupDetailsTabsActivity;
import com.weldedor.pm.activity.WorkoutGroupWorkoutListReorderActivity;
import com.weldedor.pm.adapter.FilterableListAdapter;
import com.weldedor.pm.adapter.SearchableAdapter;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutCountVo;
import com.weldedor.util.NameSequencer;

import java.util.List;

import javax.inject.Inject;

public class WorkoutGroupListFragment extends BaseProgramListFragment {

    /**
     * Filled by the component injection in onAttach and used by both the adapter and the menu
     * actions.
     */
    @Inject
    WorkoutGroupDao workoutGroupDAO;

    @Override
    protected SearchableAdapter createAdapter() {
        // The anonymous adapter supplies each row's name, its editable flag and its detail text.
        // loadItems queries the DAO every time it is called, so the list reflects current storage.
        return new FilterableListAdapter<WorkoutGroupWorkoutCountVo>(
                getActivity(), searchView) {

            @Override
            protected String getItemName(WorkoutGroupWorkoutCountVo wg) {
                return wg.getName();
            }

            @Override
            protected List<WorkoutGroupWorkoutCountVo> loadItems(Context context) {
               return workoutGroupDAO.findAllWithCounts();
            }

            @Override
            protected boolean isEditable(WorkoutGroupWorkoutCountVo wg) {
                return wg.isEditable();
            }

            @Override
            public String getDetailText(WorkoutGroupWorkoutCountVo workoutGroupVo){
                // Picks the wording by count: 0 uses the zero-exercises string, 1 the
                // single-exercise string, and any other count, such as 7, is formatted into
                // programs_other_exercise.
                int workoutCount = workoutGroupVo.getWorkoutCount();
                String details;
                if (workoutCount == 0) {
                    details = WorkoutGroupListFragment.this.getString(R.string.programs_zero_exercises);
                } else if (workoutCount == 1) {
                    details = WorkoutGroupListFragment.this.getString(R.string.programs_one_exercise);
                } else {
                    details = WorkoutGroupListFragment.this.getString(R.string.programs_other_exercise, workoutCount);
                }
                return details;
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection has to precede onCreate, which logs through the inherited analyticsService.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("WorkoutGroupListFragment"));
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workout_group_installed_list_actionbar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_wg) {
            // A new group starts editable with empty notes, so the details screen treats it as the
            // user's own.
            WorkoutGroupVo workoutGroupVo = new WorkoutGroupVo();

            final String defaultName = getString(R.string.programs_my_wg);
            // The name comes from NameSequencer, given the localized default group name and the
            // DAO.
            workoutGroupVo.setName(NameSequencer.generateUniqueName(defaultName, workoutGroupDAO));
            workoutGroupVo.setNotes("");
            workoutGroupVo.setEditable(true);
            // insert5 returns a row id. The reorder screen needs the group's wgid, so the stored
            // row is fetched by that id to read it.
            long id = workoutGroupDAO.insert5(workoutGroupVo);

            Intent intent = new Intent(
                    getActivity(),
                    WorkoutGroupWorkoutListReorderActivity.class);
            intent.putExtra("wgid", workoutGroupDAO.findById(id).getWgid());
            // The two screens this list opens use distinct request codes, 3440 here and 4330 for
            // the details.
            startActivityForResult(intent, 3440);

        } else if (item.getItemId() == R.id.delete_all_unused_wg) {
            new AlertDialog.Builder(getActivity())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.delete_all_unused_custom_wgs_confirm_title)
                    .setMessage(R.string.delete_all_unused_custom_wgs_confirm)
                    .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the orphans are removed, the list reloads and the shared
                            // updateListener is told to refresh.
                            workoutGroupDAO.deleteOrphans();

                            refreshProgramList();
                            updateListener.refresh();
                        }

                    })
                    .setNegativeButton(R.string.cancel_button_label, null)
                    .show();

        } else {
            // Unhandled menu items return false so other handlers can process them.
            return false;
        }

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View v, int position,
                            long id) {
        SearchableAdapter adapter = createAdapter();
        WorkoutGroupVo wg = (WorkoutGroupVo) adapter.getItem(position);

        Intent intent;

        intent = new Intent(getActivity(), WorkoutGroupDetailsTabsActivity.class);
        // The details tab fragments read this same "wgid" key to load the group.
        intent.putExtra("wgid", wg.getWgid());
        startActivityForResult(intent, 4330);
    }
}
