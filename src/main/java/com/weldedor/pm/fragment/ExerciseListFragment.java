/*
 * Shows every stored workout definition as a searchable list and lets the user open one, add a new
 * editable one or remove unused custom ones. The adapter is built once on demand from the workout
 * DAO and reused by item clicks. The DAO is injected in onAttach, which must happen before
 * onCreate logs the screen view through the inherited analytics service. Creating a workout
 * inserts it, reads it back by row id and opens its editor; the delete action waits for dialog
 * confirmation before touching the DAO, then refreshes both the list and the host.
 */
package com.weldedor.pm.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.pm.activity.ExerciseDetailsActivity;
import com.weldedor.pm.activity.WorkoutDetailsActivity;
import com.weldedor.pm.adapter.FilterableListAdapter;
import com.weldedor.pm.adapter.SearchableAdapter;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.util.NameSequencer;

import java.util.List;

import javax.inject.Inject;

public class ExerciseListFragment extends BaseProgramListFragment {
private final static String TAG="ExerciseListFragment";



    /**
     * Cached adapter; createAdapter builds it only while this is null, so later calls such as the
     * one in onItemClick reuse the same instance and its items.
     */
    FilterableListAdapter<WorkoutDefVo> adapter;

    @Inject
    WorkoutDefDao workoutRepository;


    @Override
    protected SearchableAdapter createAdapter() {
        // create an adapter
        if (adapter == null) {

            adapter = new FilterableListAdapter<WorkoutDefVo>(getActivity(), searchView) {

                @Override
                protected List<WorkoutDefVo> loadItems(Context context) {
                    // Each load returns the DAO's full workout list.
                    return workoutRepository.getAllWorkouts();
                }

                @Override
                protected  boolean isEditable(WorkoutDefVo item){
                    return item.isEditable();
                }

                @Override
                protected String getItemName(WorkoutDefVo item) {
                    return item.getName();
                }


                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ExerciseViewHolder holder;
                    // A recycled row is reused only if it carries a holder tag; otherwise a new
                    // row is inflated and its child views are looked up once and cached in the
                    // holder, so later binds skip findViewById.
                    if (convertView != null && convertView.getTag() != null) {
                        holder = (ExerciseViewHolder) convertView.getTag();
                    } else {
                        holder = new ExerciseViewHolder();
                        LayoutInflater mInflater = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        convertView = mInflater.inflate(R.layout.exercise_list_item, parent, false);
                        holder.nameView = (TextView) convertView.findViewById(R.id.program_list_name);
                        holder.doneMark = (ImageView) convertView.findViewById(R.id.done_mark);
                        holder.editableIcon = (ImageView) convertView.findViewById(R.id.editable);
                        holder.downloadsView = (TextView) convertView.findViewById(R.id.detail_downloads);
                        holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);
                        holder.ratingOfView = (TextView) convertView.findViewById(R.id.rating_of);
                        holder.videoIcon = convertView.findViewById(R.id.img_video);
                        convertView.setTag(holder);
                    }
                    WorkoutDefVo currentItem = items.get(position);

                    // INVISIBLE keeps the icon's space in the row, while the video icon below uses
                    // GONE and frees its space.
                    if (isEditable(currentItem)) {
                        holder.editableIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.editableIcon.setVisibility(View.INVISIBLE);
                    }

                    // The video marker shows only for a non-null id longer than five characters: a
                    // six-character id shows it, while a null, empty or five-character id hides
                    // it.
                    if (currentItem.getVideoId() != null && currentItem.getVideoId().length() > 5) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoIcon.setVisibility(View.GONE);
                    }

                    holder.nameView.setText(getItemName(currentItem));
                    holder.nameView.setTag(currentItem);

                    // Because rows are recycled, the empty-detail branch must clear the text and
                    // hide the view, or a previous row's detail would show through.
                    String detailText = getDetailText(currentItem);
                    if (detailText != null && detailText.length() > 0) {
                        holder.ratingOfView.setText(detailText);
                        holder.ratingOfView.setVisibility(View.VISIBLE);
                    } else {
                        holder.ratingOfView.setText("");
                        holder.ratingOfView.setVisibility(View.GONE);
                    }
                    return convertView;
                }

                // Adds a videoIcon field to the inherited ViewHolder for the img_video view.
                class ExerciseViewHolder extends ViewHolder {
                    View videoIcon;

                }
            };
        }

        return adapter;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here so workoutRepository and analyticsService are set before onCreate
        // uses them and before any adapter load calls the DAO.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView(TAG));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.exercise_installed_list_actionbar, menu);
        // The search item may be absent from the inflated menu; when present, its action view
        // becomes searchView and receives the inherited query and close listeners.
        MenuItem item = menu.findItem(R.id.menu_search);
        if (item != null) {
            searchView = (SearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(getQueryTextListener());
            searchView.setOnCloseListener(getCloseListener());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view,
                            int position, long rowId) {
        // createAdapter returns the cached adapter here, so position maps to the same list the
        // user tapped; details open with that workout's wid under workoutId.
        WorkoutDefVo vo = (WorkoutDefVo) createAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), ExerciseDetailsActivity.class);
        intent.putExtra("workoutId", vo.getWid());
        startActivityForResult(intent, 4330);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item1) {
        boolean processed = false;

        int id = item1.getItemId();
        if (id == R.id.new_wg) {

            // A new workout gets a name unique among the DAO's workouts, empty notes and the
            // editable flag so it can be changed.
            WorkoutDefVo newVo = new WorkoutDefVo();
            newVo.setName(NameSequencer.generateUniqueName(getString(R.string.my_exercise), workoutRepository));
            newVo.setNotes("");
            newVo.setEditable(true);
            // insertWorkout returns a row id, not the wid, so the row is read back to get the wid
            // that WorkoutDetailsActivity receives under workoutId.
            long rowId = workoutRepository.insertWorkout(newVo);
            Intent intent = new Intent(getActivity(), WorkoutDetailsActivity.class);
            intent.putExtra("workoutId", workoutRepository.getWorkoutByRowId(rowId).getWid());
            startActivityForResult(intent, 3440);
            processed = true;

        } else if (id == R.id.delete_all_unused_wg) {

            new AlertDialog.Builder(getActivity())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.delete_all_unused_custom_exercises_confirm_title)
                    .setMessage(R.string.delete_all_unused_custom_exercises_confirm)
                    .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Runs only after confirmation: orphaned workouts are removed, the
                            // list is reloaded and the host is told to refresh; cancel does
                            // nothing.
                            workoutRepository.removeOrphanedWorkouts();
                            refreshProgramList();
                            updateListener.refresh();
                        }
                    })
                    .setNegativeButton(R.string.cancel_button_label, null).show();
            processed = true;
        }
        // True only for the two handled menu ids; any other item returns false so other handlers
        // can process it.
        return processed;
    }
}
