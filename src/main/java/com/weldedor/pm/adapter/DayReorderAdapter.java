/*
 * Backs a list of program days in which each row shows "Day N:" and that day's workout group
 * names, with a checkbox for selection. Ticking a box records the row position in
 * selectedPositions, then either starts a support action mode or refreshes the one already open.
 * The action mode's menu depends on how many rows are selected. Its actions clone days, insert
 * blank days, or open WorkoutGroupListReorderActivity for one day. Every add, insert or removeAt
 * through this adapter clears the selection and finishes the action mode, because selections are
 * stored by position and shift when rows move. Positions of newly inserted rows are marked in
 * insertedPositions, and getView consumes each mark once.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.activity.PositionedActivity;
import com.weldedor.pm.activity.WorkoutGroupListReorderActivity;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class DayReorderAdapter extends ListArrayAdapter<ProgramDayWorkoutGroupVo> {

    protected ProgramDayWorkoutGroupVo currentDay;
    protected LayoutInflater inflater2;

    /**
     * The open action mode, or null when none is showing; onDestroyActionMode resets it so the
     * next checkbox click starts a new one.
     */
    ActionMode actionMode;
    private boolean selectionMode;

    /**
     * Receives the position of the day being edited, so the result of the activity it starts can
     * be matched to that row.
     */
    private final PositionedActivity host;
    private HashSet<Integer> selectedPositions;
    private HashSet<Integer> insertedPositions;

    ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean consumed = false;
            // A sorted copy is needed because each insert or add below calls clearSelection, which
            // empties selectedPositions while this loop still runs. Collections.max needs at least
            // one entry; onPrepareActionMode finishes the mode when the count is 0.
            ArrayList<Integer> sortedPositions = new ArrayList<>(selectedPositions);
            Collections.sort(sortedPositions);
            int maxPosition = Collections.max(sortedPositions);

            if (item.getItemId() == R.id.menu_clone_below) {

                // Copies go after the last selected row in selection order, so the original
                // indexes used by getItem stay valid. Example: with {2, 5} selected, maxPosition
                // is 5, the copy of row 2 lands at 6 and the copy of row 5 at 7.
                for (int i = 0; i < sortedPositions.size(); i++) {
                    ProgramDayWorkoutGroupVo copy = new ProgramDayWorkoutGroupVo(getItem(sortedPositions.get(i)));
                    int target = maxPosition + i + 1;
                    markInserted(target);
                    insert(copy, target);
                }

                consumed = true;
                selectedPositions.clear();
                notifyDataSetChanged();
                mode.finish();


            } else if (item.getItemId() == R.id.menu_clone_end) {

                // Appending leaves all selected indexes in place; each copy's future position is
                // marked as getCount() before it is added.
                for (Integer selectedPosition : sortedPositions) {
                    ProgramDayWorkoutGroupVo copy = new ProgramDayWorkoutGroupVo(getItem(selectedPosition));
                    markInserted(getCount());
                    add(copy);
                }

                consumed = true;
                selectedPositions.clear();
                notifyDataSetChanged();
                mode.finish();

            } else if (item.getItemId() == R.id.menu_add_day_below) {

                // This item is offered only when exactly one row is selected, so one blank day
                // goes directly below it. Example: with row 3 selected, the new day is inserted at
                // 4.
                for (Integer selectedPosition : sortedPositions) {
                    ProgramDayWorkoutGroupVo newone = new ProgramDayWorkoutGroupVo();
                    int target = selectedPosition + 1;
                    markInserted(target);
                    insert(newone, target);
                }

                consumed = true;
                selectedPositions.clear();
                notifyDataSetChanged();
                mode.finish();

            } else if (item.getItemId() == R.id.menu_edit) {

                int target;
                Intent intent;

                // Only the first selected day is edited, since this item is also shown only for a
                // single selection. The action mode stays open here.
                if (sortedPositions.size() > 0) {
                    target = sortedPositions.get(0);
                    intent = new Intent(getContext(), WorkoutGroupListReorderActivity.class);
                    // The day's workout groups travel to the reorder screen under the "pdwgs"
                    // extra, and 889 is the request code the host sees in its result.
                    intent.putExtra("pdwgs", getItem(target).getWorkoutGroups());
                    host.setPosition(target);
                    host.startActivityForResult(intent, 889);
                }
                consumed = true;

            }
            return consumed;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            selectedPositions.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The menu is rebuilt from scratch on every invalidate, which happens on each checkbox
            // click. The title shows the count in parentheses, e.g. "(3)".
            menu.clear();
            int count = getSelectedCount();
            mode.setTitle("(" + count + ")");
            MenuInflater inflater = mode.getMenuInflater();
            switch (count) {
                case 0:
                    mode.finish();
                    break;
                case 1:
                    inflater.inflate(R.menu.program_day_reorder_popup, menu);
                    break;
                // With two or more rows selected, only the clone actions remain, because adding
                // below and editing work on a single day.
                default:
                    inflater.inflate(R.menu.program_day_reorder_popup, menu);
                    menu.removeItem(R.id.menu_add_day_below);
                    menu.removeItem(R.id.menu_edit);
                    break;
            }
            return true;
        }
    };

    public DayReorderAdapter(Context context, ArrayList<ProgramDayWorkoutGroupVo> dayList, PositionedActivity host) {
        // Layout 0 is passed because getView below inflates its own row layout and never uses the
        // base createView.
        super(context, 0, dayList);
        inflater2 = LayoutInflater.from(context);
        this.host = host;
        selectedPositions = new HashSet<>();
        insertedPositions = new HashSet<>();
    }

    /**
     * Clears the selection first, because removing a row shifts later positions and stored
     * selections would then point at the wrong days.
     */
    @Override
    public void removeAt(int position) {
        clearSelection();
        super.removeAt(position);
    }

    /**
     * Row refresh happens only while selectionMode is true; otherwise the checkbox already shows
     * its own state.
     */
    public void setSelected(int position, boolean selected) {
        if (selected) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(position);
        }

        if (selectionMode) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void add(ProgramDayWorkoutGroupVo programDayWorkoutGroupVo) {
        clearSelection();
        super.add(programDayWorkoutGroupVo);
    }

    @Override
    public void insert(ProgramDayWorkoutGroupVo programDayWorkoutGroupVo, int position) {
        clearSelection();
        super.insert(programDayWorkoutGroupVo, position);
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    /**
     * Returns true once for a marked position and removes the mark, so a later call for the same
     * position returns false.
     */
    public boolean takeInserted(int position) {
        boolean isInserted = false;
        if (insertedPositions.contains(position)) {
            insertedPositions.remove(position);
            isInserted = true;
        }

        return isInserted;
    }

    /**
     * Finishing the action mode triggers onDestroyActionMode, which sets actionMode to null and
     * refreshes the rows.
     */
    public void clearSelection() {
        selectedPositions.clear();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public void markInserted(int position) {
        insertedPositions.add(position);
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    /**
     * Reuses a recycled row only when it carries a DayViewHolder tag; otherwise it inflates
     * program_day_list_item_sortable and caches its views.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        DayViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            holder = new DayViewHolder();
            convertView = inflater2.inflate(R.layout.program_day_list_item_sortable, parent, false);
            holder.dayName = (TextView) convertView.findViewById(R.id.day_name);
            holder.dayNumber = (TextView) convertView.findViewById(R.id.day_number);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.chk_select_item);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        currentDay = getItem(position);
        // Day labels are 1-based: position 0 shows "Day 1:".
        holder.dayNumber.setText("Day " + (position + 1) + ":");
        holder.dayName.setText(currentDay.getWorkoutGroupNames());
        holder.dayName.setTag(currentDay);
        holder.selectBox.setChecked(isSelected(position));

        final DayViewHolder boundHolder = holder;
        // A fresh listener is bound on every call so it captures this row's current position. The
        // click runs after the box toggles, so isChecked gives the new state. getContext() must be
        // a BaseActivity for the action mode to start.
        holder.selectBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelected(position, boundHolder.selectBox.isChecked());
                if (actionMode == null) {
                    actionMode = ((BaseActivity) getContext()).startSupportActionMode(actionModeCallback);
                } else {
                    actionMode.invalidate();
                }
            }
        });

        // Tapping the toggle area goes through the checkbox click, so selection follows a single
        // path.
        convertView.findViewById(R.id.expandable_toggle_area).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boundHolder.selectBox.performClick();
            }
        });

        if (takeInserted(position)) {
            // the inserted mark for this position is consumed here
        }

        return convertView;
    }


    /**
     * Caches the row's views to avoid repeated findViewById on recycled rows.
     */
    private static class DayViewHolder {
        TextView dayNumber;
        TextView dayName;
        CheckBox selectBox;

        public DayViewHolder() {
        }
    }
}
