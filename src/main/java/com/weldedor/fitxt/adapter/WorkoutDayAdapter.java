/*
 * Shows workout week headers and day rows from a WorkoutProgramAndDaySelectionContent in one
 * RecyclerView. getItemViewType marks WeekHeaderItem entries as 1 and everything else as 0.
 * onCreateViewHolder inflates a separator or day layout to match, and onBindViewHolder casts the
 * item by holder class and gives day rows the click listener. a() returns the same list the
 * adapter draws its rows from.
 */
package com.weldedor.fitxt.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.databinding.DayListItemBinding;
import com.weldedor.droid90lib.databinding.WeekSeparatorBinding;
import com.weldedor.droid90lib.model.DayItem;
import com.weldedor.droid90lib.model.WeekHeaderItem;
import com.weldedor.droid90lib.model.WorkoutProgramAndDaySelectionContent;
import com.weldedor.droid90lib.model.WorkoutWeekDayBase;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class WorkoutDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements com.brandongogetap.stickyheaders.a.b{
    /**
     * Replaced as a whole by setContent. The content's list is kept as that same object, so its
     * order defines the row positions.
     */
    private List<WorkoutWeekDayBase> items = new ArrayList<>();
    private final Action1<DayItem> clickListener;

    public WorkoutDayAdapter(Action1<DayItem> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public List<?> a() {
        // Returns the list the rows come from, not a copy, so its indexes match adapter positions.
        return items;
    }

    public void setContent(WorkoutProgramAndDaySelectionContent content) {
        this.items = content.getWorkoutWeekDayBases();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: [week header, day, day, week header] gives 1, 0, 0, 1. Every non-header entry
        // is cast to DayItem when bound, so the list may hold only these two kinds.
        return items.get(position) instanceof WeekHeaderItem ? 1 :0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WeekHeaderViewHolder){
            WeekSeparatorBinding binding = ((WeekHeaderViewHolder) holder).binding;
            binding.setItem((WeekHeaderItem) items.get(position));
        }else if(holder instanceof DayViewHolder){
            DayListItemBinding binding = ((DayViewHolder) holder).binding;
            binding.setItem( (DayItem) items.get(position));
            // Each day row gets the same listener, which receives that row's DayItem when the
            // layout calls it.
            binding.setCallback(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 1 is a week separator. Any other type falls through to the day layout, matching the
        // 0 from getItemViewType.
        if(viewType == 1) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater,R.layout.week_separator,parent,false);
            vh = new WeekHeaderViewHolder(binding.getRoot());
        }
        else{
            ViewDataBinding binding = DataBindingUtil.inflate(inflater,R.layout.day_list_item,parent,false);
            vh = new DayViewHolder(binding.getRoot());
        }

        return vh;
    }
}
