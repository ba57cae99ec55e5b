/*
 * Shows a program's days grouped into weeks of seven in a ListView. onCreateView finds the program
 * from the host activity's intent extras: an int "programId" through findById, otherwise a numeric
 * "pid" string through findByPid. populateList then loads the day rows and fills a MergeAdapter
 * with a week header view followed by a ProgramDayAdapter for each group of seven. The first
 * visible position and its top offset are kept in fields, written to the saved-state bundle and
 * re-applied after the adapter is replaced. The DAOs are injected in onAttach, so they are set
 * before onCreateView queries them.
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

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProgramDayListFragment2 extends BaseFragment {
	@Inject
	ProgramDayWorkoutGroupDao dayRepository;
	@Inject
	ProgramDao programRepository;
	private Bundle extras;
	private ProgramVo program;
    private List<ProgramDayWorkoutGroupVo> dayItems = new ArrayList<>(0);
    private int selectedPosition;
    private int selectedOffset;
	private ListView dayListView;

 	/**
 	 * Without a program the merge adapter stays empty, so the list is cleared rather than left
 	 * with old rows.
 	 */
 	private void populateList(){
        com.ui.merge.adapter.MergeAdapter mergeAdapter = new com.ui.merge.adapter.MergeAdapter();
        if (program != null) {
            dayItems = dayRepository.getProgramDaysWithNames(program.getPid());
            int daysCount = dayItems.size();
            // Each pass builds one week, and i is the index of that week's first day. For 10 days,
            // i = 0 takes days 0–6 and i = 7 takes days 7–9.
            for (int i = 0; i < daysCount; i += 7) {
                if (i % 7 == 0) {
                    View weekSeparator = LayoutInflater.from(getActivity()).
                            inflate(R.layout.week_separator, null);
                    TextView lblWeek = (TextView) weekSeparator.findViewById(R.id.lbl_week_separator);
                    // The week number is i / 7 + 1, so i = 7 gives "week 2".
                    lblWeek.setText(getString(R.string.workout_week, String.valueOf(i / 7 + 1)));
                    mergeAdapter.addView(weekSeparator);
                }
                ArrayList<ProgramDayWorkoutGroupVo> weekDays = new ArrayList<>();
                for (int j = 0; j < 7 && (i + j) < daysCount; j++) {
                    int daysIndex = i + j;
                    ProgramDayWorkoutGroupVo vo = dayItems.get(daysIndex);
                    // The absolute index is stored on the row so the adapter can number days
                    // across weeks, not from 1 within each week.
                    vo.setIndex(daysIndex);
                    weekDays.add(vo);
                }
                mergeAdapter.addAdapter(new ProgramDayAdapter(getActivity(), weekDays));
            }
        }
        // The current scroll state is read before setAdapter, which would otherwise reset the list
        // to the top.
        saveScrollPosition();
        dayListView.setAdapter(mergeAdapter);
        restoreScrollPosition();
    }

    private void saveScrollPosition() {
        selectedPosition = dayListView.getFirstVisiblePosition();
        View topView = dayListView.getChildAt(0);
        // getChildAt(0) is null while the list has no laid-out rows, and the offset then falls
        // back to 0.
        selectedOffset = topView == null ? 0 : topView.getTop();
    }

    private void restoreScrollPosition() {
        // Position 0 skips the call and leaves the list at the top as setAdapter put it.
        if (selectedPosition != 0) {
            dayListView.setSelectionFromTop(selectedPosition, selectedOffset);
        }
    }

    /**
     * The keys must match those written in onSaveInstanceState; a null bundle keeps the current
     * field values.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selectedListItem");
            selectedOffset = savedInstanceState.getInt("selectedListItemTop");
        }
    }

	@Override
	public void onAttach(final Context context){
		super.onAttach(context);
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		analyticsService.logSelectContent(
                new ScreenView("ProgramDayListFragment"));
	}

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container,
			Bundle savedInstanceState){
		View v = inf.inflate(R.layout.program_day_list, container, false);
        dayListView = (ListView)v.findViewById(R.id.wg_listView);
        dayListView.setFastScrollEnabled(true);
        dayListView.setScrollingCacheEnabled(true);
		// Extras come from the activity's intent, not from fragment arguments, so every fragment
		// in that activity sees the same ids.
		extras = getActivity().getIntent().getExtras();
        restoreState(savedInstanceState);
        if (extras != null) {
            // getInt returns 0 when the key is absent, so 0 means "no programId" and the "pid"
            // string is tried next.
            if(extras.getInt("programId") != 0) {
                int progId = extras.getInt("programId");
                program = programRepository.findById(progId);
            }else if(!TextUtils.isEmpty(extras.getString("pid"))){
                // parseLong throws NumberFormatException if "pid" is not a decimal number.
                long id = Long.parseLong(extras.getString("pid"));
                program = programRepository.findByPid(id);
            }
        }else{
            // Without extras the program stays null and the list is built empty under the
            // new-program title.
            getActivity().setTitle(R.string.new_program_title);
        }
        populateList();

		return v;
	}

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // These are the values recorded at the last populateList; scrolling afterwards does not
        // update them.
        outState.putInt("selectedListItem", selectedPosition);
        outState.putInt("selectedListItemTop", selectedOffset);
    }

    /**
     * Adapter for a single week's rows; one instance is added to the merge adapter per week.
     */
    public class ProgramDayAdapter extends ArrayAdapter<ProgramDayWorkoutGroupVo> {
        private LayoutInflater inflater;
        public ProgramDayAdapter(Context context, ArrayList<ProgramDayWorkoutGroupVo> days) {
            // The resource id is 0 because getView inflates the row layout itself.
            super(context, 0, days);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DayViewHolder daHolder = null;
            // A recycled view without a holder tag is inflated fresh instead of being cast.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.program_day_list_item, parent, false);
                daHolder = new DayViewHolder();
                daHolder.dayNameView = (TextView) convertView.findViewById(R.id.day_name);
                daHolder.dayNumberView = (TextView) convertView.findViewById(R.id.day_number);
                convertView.setTag(daHolder);
            } else {
                daHolder = (DayViewHolder) convertView.getTag();
            }

            ProgramDayWorkoutGroupVo day = getItem(position);
            // Shows index + 1, so the first day of week 2 (index 7) reads as day 8.
            daHolder.dayNumberView.setText(getString(R.string.workout_day,
                    String.valueOf(day.getIndex() + 1)));
            daHolder.dayNameView.setText(day.getWorkoutGroupNames());
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // All day rows are disabled, so taps on them are not delivered as item clicks.
            return false;
        }
    }

    /**
     * Caches the two row TextViews in the view tag so getView skips findViewById on reuse.
     */
    private static class DayViewHolder {
        TextView dayNumberView;
        TextView dayNameView;
    }
}
