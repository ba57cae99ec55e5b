/*
 * Fetches a shared program by the "pid" intent extra and shows its days as a list grouped into
 * weeks. onAttach injects the dependencies. onCreateView inflates the layout, keeps the ListView
 * and starts the request. ProgramDaysLoadAction passes the result to onProgramDaysLoaded. That
 * method merges the program's day rows by day number and attaches each workout group, looked up by
 * id. It then fills a MergeAdapter with a week header plus one ProgramDayAdapter per block of
 * seven days. The callback writes to listView, so it relies on onCreateView having run first.
 */
package com.weldedor.pm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ui.merge.adapter.MergeAdapter;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.NamedFlagHolder;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.ProgramFlagHolder;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ProgramDayListFragment extends BaseFragment {

    /**
     * Replaced on every load; holds one merged row per distinct day, in the iteration order of the
     * day map.
     */
    private List<ProgramDayWorkoutGroupVo> dayWorkoutGroups = new ArrayList<>(0);
    private ListView listView;
    private Bundle extras;

    @Inject
    ProgramShareRequests programApi;

    @Inject
    EventReporter analyticsService;

    /**
     * Does nothing when holder.flag is true; otherwise rebuilds the whole list from
     * holder.program.
     */
    public void onProgramDaysLoaded(ProgramFlagHolder holder) {
        if (!holder.flag) {
            SuperProgramVo program = holder.program;
            MergeAdapter mergeAdapter = new MergeAdapter();
            // A fresh list, so a second load does not append to the rows of the first.
            dayWorkoutGroups = new ArrayList<>();

            Map<Long, WorkoutGroupVo> workoutGroupMap = new HashMap<>();
            for (WorkoutGroupVo workoutGroupVo : program.getWgVos()) {
                // Index workout groups by wgid; if two groups share an id, the later one wins.
                workoutGroupMap.put(workoutGroupVo.getWgid(), workoutGroupVo);
            }
            // build the workout group names from the map above
            Map<Integer, ProgramDayWorkoutGroupVo> dayMap = new HashMap<>();
            for (ProgramDayWorkoutGroupVo pdw : program.getPdwgVos()) {
                // The first row seen for a day becomes that day's entry, and later rows for the
                // same day only add their group to it. For example, rows (day 1, wg 5) and (day 1,
                // wg 8) give one entry for day 1 holding groups 5 and 8.
                ProgramDayWorkoutGroupVo groupVo = dayMap.get(pdw.getDay());

                if (groupVo == null) {
                    dayMap.put(pdw.getDay(), pdw);
                    groupVo = pdw;
                }

                WorkoutGroupVo wg = workoutGroupMap.get(pdw.getWgid());
                // A row whose wgid has no matching group still creates or keeps its day, but adds
                // no group.
                if (wg != null) {
                    groupVo.addWorkoutGroup(wg);
                }
                // Names are rebuilt after each row, so the last call for a day covers all of its
                // groups.
                groupVo.buildWorkoutGroupNames();
            }
            // add the results to the adapter
            dayWorkoutGroups.addAll(dayMap.values());
            // Positions, and the day numbers shown, follow the order of dayMap.values() rather
            // than getDay().
            int totalDays = dayWorkoutGroups.size();
            // Each pass adds a week header labelled i/7 + 1 and an adapter for up to seven days.
            // With 10 days, i = 0 gives "week 1" and days 0–6, and i = 7 gives "week 2" and days
            // 7–9.
            for (int i = 0; i < totalDays; i+=7) {
                if (i % 7 == 0) {
                    View separator = LayoutInflater.from(getActivity()).inflate(R.layout.week_separator, null);
                    ((TextView)separator.findViewById(R.id.lbl_week_separator)).setText(getString(R.string.workout_week, i/7 + 1));
                    mergeAdapter.addView(separator);
                }

                ArrayList<ProgramDayWorkoutGroupVo> subList = new ArrayList<>();
                for (int j = 0; j < 7 && ((i+j) < totalDays); j++) {
                    ProgramDayWorkoutGroupVo dayWorkoutGroup = dayWorkoutGroups.get(i + j);
                    // Stores the zero-based overall position, which the row shows as index + 1.
                    dayWorkoutGroup.setIndex(i+j);
                    subList.add(dayWorkoutGroup);
                }
                // Inner, non-static class, because getView calls the fragment's getString.
                ProgramDayAdapter subAdapter = new ProgramDayAdapter(getActivity(), subList);
                mergeAdapter.addAdapter(subAdapter);
            }
            // The previous adapter is replaced, not updated.
            listView.setAdapter(mergeAdapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before onCreate, which uses analyticsService.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analyticsService.logSelectContent(new ScreenView("RemoteProgramDayListFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.program_day_list, container, false);
        listView = (ListView) v.findViewById(R.id.wg_listView);
        listView.setFastScrollEnabled(true);
        listView.setScrollingCacheEnabled(true);
        // Reads the host activity's intent extras, not the fragment's arguments.
        extras = getActivity().getIntent().getExtras();

        // Only a missing extras bundle is reported; a bundle with an empty or absent pid quietly
        // makes no request.
        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("pid"))) {
                // On success the holder goes to onProgramDaysLoaded; errors are only logged.
                programApi.getSharedProgram(new NamedFlagHolder(extras.getString("pid"), false))
                        .compose(SchedulerTransformers.<ProgramFlagHolder>schedulersTransformer())
                        .subscribe(ProgramDaysLoadAction.create(this), ErrorActions.getLogErrorAction());
            }

        } else {
            analyticsService.reportError(new ErrorReport("RemoteProgramDayListFragment", "can't get program without pid"));
        }
        return v;
    }

    /**
     * Shows one week's days; every row is disabled.
     */
    public class ProgramDayAdapter extends ArrayAdapter<ProgramDayWorkoutGroupVo> {

        private LayoutInflater inflater;

        public ProgramDayAdapter(Context context, ArrayList<ProgramDayWorkoutGroupVo> workouts) {
            super(context, 0, workouts);
            this.inflater = LayoutInflater.from(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled view with no tag is inflated again, so the cast in the else branch always
            // finds a ViewHolder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.program_day_list_item, parent, false);
                vh = new ViewHolder();
                // store the holder with the view.
                vh.dayName = (TextView) convertView.findViewById(R.id.day_name);
                vh.dayNumber = (TextView) convertView.findViewById(R.id.day_number);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            ProgramDayWorkoutGroupVo day = getItem(position);

            // An index of 8 is shown as day 9.
            vh.dayNumber.setText(getString(R.string.workout_day, day.getIndex()+1));
            vh.dayName.setText(day.getWorkoutGroupNames());

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Disables every row, so taps are not treated as item clicks.
            return false;
        }
    }

    /**
     * Caches the two TextViews found for a row, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView dayNumber;
        TextView dayName;
    }
}
