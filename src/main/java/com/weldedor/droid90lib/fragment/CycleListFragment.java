/*
 * Lists the cycles of the current program and routes add, edit and delete actions. refreshList
 * asks CycleDao for the program's cycles, wraps them in a row adapter inside a
 * SlideExpandableListAdapter and sets it on the ListView. It runs on view creation, after a row is
 * deleted and whenever a CycleActivity started with request code 25 returns. Add opens
 * CycleActivity with no extras, while edit passes the cycle's id as "mid" with action "edit", the
 * extras CycleEditFragment reads. The program spinner is set up with the host activity as its
 * listener and hidden in onDestroyView.
 */
package com.weldedor.droid90lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.logging.Logger;

import com.tjerkw.slideexpandable.library.SlideExpandableListAdapter;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.CycleActivity;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.model.CycleVo;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.pm.activity.Refreshable2;
import com.weldedor.util.FileUtils;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class CycleListFragment extends BaseFragment {
    @Inject
    ProgramSpinnerController cycleListService;
    @Inject CycleDao cycleDao;
    @Inject ProgramService accountService;
    private ListView cycleListView;
    /**
     * Host activity cast in onAttach(Activity) and handed to the spinner setup; stays null if that
     * cast fails.
     */
    private Refreshable2 listener;
    /**
     * Kept across recreation under the "prevSelectedWorkout" key.
     */
    private CycleVo selectedCycle;

    public CycleListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ScreenView screenViewReport = new ScreenView("CycleListFragment");
        analyticsService.logSelectContent(screenViewReport);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.cycle_list, container, false);
        cycleListView = (ListView) fragmentView.findViewById(R.id.workout_list);
        TextView notesTitle = (TextView) fragmentView.findViewById(R.id.prev_waist_title);
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_done);
        // The notes heading appears only when FileUtils.shouldShowExtra allows it; rows apply the
        // same check to their notes.
        if (FileUtils.shouldShowExtra(getActivity())) {
            notesTitle.setVisibility(View.VISIBLE);
        }
        restoreState(savedInstanceState);
        cycleListService.setupSpinner(getActivity(), listener);
        refreshList();
        return fragmentView;
    }

    /**
     * Builds a new adapter from the DAO's current list on each call, so a refresh shows saved
     * changes; the two ids name each row's toggle button and the area it expands.
     */
    private ListAdapter createAdapter(Context context) {
        ArrayList<CycleVo> prevList = cycleDao.getCyclesForProgram(accountService.getCurrentProgramId());
        CycleListAdapter adapter = new CycleListAdapter(context, prevList);
        return new SlideExpandableListAdapter(adapter, R.id.expandable_toggle_button, R.id.expandable);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedCycle = (CycleVo) savedInstanceState.getSerializable("prevSelectedWorkout");
        }
    }

    /**
     * Request code 25 is shared with add, so onActivityResult refreshes after either.
     */
    private void openCycleEditor(CycleVo cycle) {
        Intent intent = new Intent(getActivity(), CycleActivity.class);
        intent.putExtra("mid", cycle.getId());
        intent.putExtra("action", "edit");
        startActivityForResult(intent, 25);
    }

    private void refreshList() {
        Logger.debug("refreshPrevListItems");
        ListAdapter prevListAdpt = createAdapter(getActivity());
        cycleListView.setAdapter(prevListAdpt);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("prevSelectedWorkout", selectedCycle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cycle_list_actionbar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.menu_add) {
            startActivityForResult(new Intent(getActivity(), CycleActivity.class), 25);
        } else if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on every return from the editor whatever the result code; a cancelled edit just
        // redraws the same data.
        if (requestCode == 25) {
            refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the spinner that onCreateView set up, so each view creation is paired with one
        // hide.
        cycleListService.hideSpinner(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is caught and reported through analyticsService; listener then stays null.
        try {
            listener = (Refreshable2) activity;
        } catch (Exception e) {
            final ErrorReport report = new ErrorReport("CycleListFragment",
                    " Can't cast to GoToProgramsUpdateFragmentsListener");
            analyticsService.reportError(report);
        }
    }

    /**
     * Passes resource id 0 because getView inflates cycle_list_item itself.
     */
    private class CycleListAdapter extends ArrayAdapter<CycleVo> {
        public CycleListAdapter(Context context, ArrayList<CycleVo> travelerMessages) {
            super(context, 0, travelerMessages);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses a recycled row only if it carries a ViewHolder tag; otherwise inflates a new
            // row and caches its child views in the tag.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cycle_list_item, parent, false);
                holder.startDateView = (TextView) convertView.findViewById(R.id.cycle_startDate);
                holder.endDateView = (TextView) convertView.findViewById(R.id.cycle_endDate);
                holder.nameView = (TextView) convertView.findViewById(R.id.cycle_name);
                holder.notesView = (TextView) convertView.findViewById(R.id.cycle_notes);
                holder.selectionHandle = convertView.findViewById(R.id.selectionHandle);
                holder.editButton = convertView.findViewById(R.id.btn_edit);
                holder.deleteButton = convertView.findViewById(R.id.btn_delete);
                holder.expandableView = convertView.findViewById(R.id.expandable);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (FileUtils.shouldShowExtra(getActivity())) {
                holder.notesView.setVisibility(View.VISIBLE);
            }
            final CycleVo cycle = getItem(position);
            // A no-op listener makes the expanded area clickable, so taps inside it are consumed
            // there rather than reaching the row.
            holder.expandableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });
            // Listeners are reset on every bind, so a recycled row acts on the cycle now at this
            // position and not the one it showed before.
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openCycleEditor(cycle);
                }
            });
            // Deletes through the DAO, then rebuilds the whole adapter so the row disappears.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cycleDao.delete2(cycle);
                    refreshList();
                }
            });
            // Null or 0 timestamps show "*"; other values use the same dd-MMM-yy pattern as the
            // edit screen.
            if (cycle.getStartDate() != null && cycle.getStartDate() != 0) {
                holder.startDateView.setText(DateFormat.format("dd-MMM-yy", new Date(cycle.getStartDate())));
            } else {
                holder.startDateView.setText("*");
            }
            if (cycle.getEndDate() != null && cycle.getEndDate() != 0) {
                holder.endDateView.setText(DateFormat.format("dd-MMM-yy", new Date(cycle.getEndDate())));
            } else {
                holder.endDateView.setText("*");
            }
            // INVISIBLE keeps the handle's space, so active and inactive rows stay aligned.
            if (cycle.isActive()) {
                holder.selectionHandle.setVisibility(View.VISIBLE);
            } else {
                holder.selectionHandle.setVisibility(View.INVISIBLE);
            }
            holder.nameView.setText(cycle.getName());
            holder.notesView.setText(cycle.getNotes());
            return convertView;
        }

        /**
         * Disabling every row stops list-level item clicks and selection; all actions go through
         * the row's own buttons.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    /**
     * Caches a row's child views in its tag, so rebinding avoids repeated findViewById lookups.
     */
    private static class ViewHolder {
        private TextView startDateView;
        private TextView endDateView;
        private TextView nameView;
        private TextView notesView;
        private View selectionHandle;
        private View editButton;
        private View deleteButton;
        private View expandableView;
    }
}
