package com.weldedor.pm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Read-only list of the workouts in one workout group. The group is picked by the "wgid" extra on
 * the host activity's intent.
 */
public class WorkoutGroupListFragment extends BaseFragment {

    private ListView listView;
    private Context context;
    private long groupId;
    @Inject WorkoutGroupDao groupRepository;
    @Inject WorkoutGroupWorkoutDao workoutRepository;
    private WorkoutGroupVo group;
    private ArrayList<WorkoutGroupWorkoutVo> workouts = new ArrayList<WorkoutGroupWorkoutVo>(0);


    public void onAttach(Context activity) {
        super.onAttach(activity);
        EFTBaseApp.getComponent().inject(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the adapter built in onCreateView needs it.
        context = getActivity();
        analyticsService.logSelectContent(new ScreenView("WorkoutGroupListFragment"));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.workout_group_list, container, false);
        // Reads the host activity's intent, not the fragment's arguments.
        Intent intent = getActivity().getIntent();
        Bundle b = intent.getExtras();

        listView = (ListView) v.findViewById(R.id.workout_listView);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        listView.setLongClickable(true);
        listView.setFastScrollEnabled(true);
        listView.setScrollingCacheEnabled(true);

        // Without "wgid", group stays null and the list shows no rows.
        if (b != null && b.containsKey("wgid")) {
            groupId = b.getLong("wgid");
            group  = groupRepository.findByWgid(groupId);
            listView.setAdapter(new WorkoutListAdapter(context));
        }

        // Built after the group lookup, so the adapter loads that group's workouts.
        listView.setAdapter(new WorkoutListAdapter(context));

        return v;
    }

    /**
     * Reads the fragment's group field. Each new adapter replaces the fragment's workouts list.
     */
    public class WorkoutListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public WorkoutListAdapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            inflater = LayoutInflater.from(context);
            // The query gets a bare WorkoutGroupVo that carries only the group's wgid.
            if(group != null) {
                WorkoutGroupVo parent = new WorkoutGroupVo();
                parent.setWgid(group.getWgid());
                workouts = new ArrayList<WorkoutGroupWorkoutVo>(workoutRepository.findByGroup(parent));
            } else {
                // Wrapped in a new ArrayList so that changes to workouts never touch the shared
                // emptyList.
                workouts = new ArrayList<WorkoutGroupWorkoutVo>(WorkoutGroupWorkoutDao.emptyList);
            }
        }

        /**
         * The number of items in the list is the number of workouts
         * in the group.
         *
         * @see android.widget.ListAdapter#getCount()
         */
        public int getCount() {
            return workouts.size();
        }

        /**
         * Returns the workout at the given position.
         *
         * @see android.widget.ListAdapter#getItem(int)
         */
        public Object getItem(int position) {
            return workouts.get(position);
        }

        /**
         * Use the array index as a unique id.
         *
         * @see android.widget.ListAdapter#getItemId(int)
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are display-only and cannot be selected.
         *
         * @see android.widget.ListAdapter#isEnabled(int)
         */
        public boolean isEnabled(int position) {
            // Rows are never enabled, so taps on them are not handled.
            return false;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row without a holder tag is inflated again instead of being cast.
            ViewHolder holder;

            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.program_day_list_item, parent, false);

                // Creates a ViewHolder and stores a reference to the child view
                // we want to bind data to.
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.day_name);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView.
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            WorkoutGroupWorkoutVo w = workouts.get(position);
            holder.nameView.setText(w.getWorkoutNames());
            // Tags the TextView with its workout so code that has only the view can get back to
            // the item.
            holder.nameView.setTag(w);

            return convertView;
        }
    }

    /**
     * Holds one row's TextView so it is looked up once per inflated row.
     */
    static class ViewHolder {
        TextView nameView;
    }
}
