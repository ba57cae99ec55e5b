package com.weldedor.nm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.nm.model.NutritionProgramVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List adapter for programs. It marks the selected program and shows a day count when one is known
 * for that program.
 */
public class NutritionProgramAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setPrograms is called.
     */
    private List<NutritionProgramVo> programs = new ArrayList<>(0);
    private Context context;
    private HashMap<Long, Integer> dayCounts;

    private static class ProgramViewHolder {
        public TextView nameView;
        public View selectionHandle;
        public ImageView editableIcon;
        public TextView downloadsView;
        public RatingBar ratingBar;
        public TextView ratingOfView;
    }

    public NutritionProgramAdapter(Context context, long selectedProgramId) {
        this.context = context;
        this.selectedProgramId = selectedProgramId;
    }

    public NutritionProgramVo getProgram(int position) {
        return programs.get(position);
    }

    /**
     * The list is kept as given, not copied. notifyDataSetChanged makes the list view redraw from
     * it.
     */
    public void setPrograms(List<NutritionProgramVo> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return programs.size();
    }

    @Override
    public Object getItem(int position) {
        return getProgram(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids shift whenever the list changes.
        return position;
    }

    /**
     * Matched against each program's id to decide which row shows the selection handle.
     */
    private long selectedProgramId;

    @Override
    public View getView(int position, View paramView, ViewGroup paramViewGroup) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ProgramViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (paramView == null || paramView.getTag() == null) {
            holder = new ProgramViewHolder();
            paramView = LayoutInflater.from(this.context).inflate(R.layout.program_list_item, paramViewGroup, false);
            holder.nameView = ((TextView) paramView.findViewById(R.id.program_list_name));
            // The selector icon, shown only for the selected program.
            holder.selectionHandle = paramView.findViewById(R.id.selectionHandle);
            holder.editableIcon = ((ImageView) paramView.findViewById(R.id.editable));
            holder.downloadsView = ((TextView) paramView.findViewById(R.id.detail_downloads));
            holder.ratingBar = ((RatingBar) paramView.findViewById(R.id.ratingBar1));
            holder.ratingOfView = ((TextView) paramView.findViewById(R.id.rating_of));

            // Cache the ViewHolder object inside the fresh view.
            paramView.setTag(holder);
        } else {
            // View is not null, and has a ViewHolder set, which is just recycled.
            holder = (ProgramViewHolder) paramView.getTag();
        }

        NutritionProgramVo program = programs.get(position);

        // Set the selector to be visible if the item is the selected program.
        if (selectedProgramId == program.getNpid()) {
            // INVISIBLE rather than GONE keeps the same row layout whether or not the handle
            // shows.
            holder.selectionHandle.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectionHandle.setVisibility(View.INVISIBLE);
        }
        if (program.isEditable()) {
            holder.editableIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.editableIcon.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(program.getName());
        // The name view carries the program itself, so code holding only the view can get at the
        // program.
        holder.nameView.setTag(program);
        // Cleared first so a recycled row never keeps the previous program's day count. It stays
        // blank when there are no counts or no entry for this id.
        holder.downloadsView.setText("");

        if (dayCounts != null) {
            Integer dayCount = dayCounts.get(program.getId());
            if (dayCount != null) {
                holder.downloadsView.setText(context.getString(R.string.programs_day_count, dayCount));
            }
        }

        // Ratings are always hidden in this list.
        holder.ratingBar.setVisibility(View.INVISIBLE);
        holder.ratingOfView.setVisibility(View.INVISIBLE);
        return paramView;
    }

}
