/*
 * Shows a list of ProgramVo rows with name, editable icon, a selection handle and a day count.
 * setPrograms and setDayCounts can be called in either order, since each call stores its data and
 * notifies the list. In getView, a row's handle is visible only when the program's pid equals
 * selectedId. The day count comes from dayCounts keyed by pid, and a row stays blank when the map
 * or its entry is missing.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.pm.model.ProgramVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgramListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 before setPrograms is called.
     */
    private List<ProgramVo> programs = new ArrayList<>(0);
    private Context context;
    private long selectedId;
    private HashMap<Long, Integer> dayCounts;

    public ProgramListAdapter(Context context, long selectedId) {
        this.context = context;
        this.selectedId = selectedId;
    }

    public ProgramVo getProgram(int position) {
        return programs.get(position);
    }

    public void setDayCounts(HashMap<Long, Integer> counts) {
        this.dayCounts = counts;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list reference; getCount and getView read it directly.
     */
    public void setPrograms(List<ProgramVo> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    public int getCount() {
        return programs.size();
    }

    public Object getItem(int position) {
        return getProgram(position);
    }

    /**
     * Ids are positions, not program pids.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ProgramViewHolder holder = null;

        if (convertView == null || convertView.getTag() == null) {
            holder = new ProgramViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.program_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.program_list_name);
            holder.selectionHandle = convertView.findViewById(R.id.selectionHandle);
            holder.editableIcon = (ImageView) convertView.findViewById(R.id.editable);

            holder.detailDownloads = (TextView) convertView.findViewById(R.id.detail_downloads);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);
            holder.ratingOfView = (TextView) convertView.findViewById(R.id.rating_of);
            convertView.setTag(holder);
        } else {
            holder = (ProgramViewHolder) convertView.getTag();
        }

        ProgramVo program = programs.get(position);
        // INVISIBLE rather than GONE keeps the handle's space, so names line up on every row.
        if (selectedId == program.getPid()) {
            holder.selectionHandle.setVisibility(View.VISIBLE);
        } else {
            holder.selectionHandle.setVisibility(View.INVISIBLE);
        }

        if (program.isEditable()) {
            holder.editableIcon.setVisibility(View.VISIBLE);
        } else {
            holder.editableIcon.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(program.getName());
        holder.nameView.setTag(program);

        // Clears first so a recycled row never keeps another program's count. Example: with
        // dayCounts {7 → 12}, the program with pid 7 shows programs_day_count formatted with 12.
        holder.detailDownloads.setText("");
        if (dayCounts != null) {
            Integer count = dayCounts.get(program.getPid());
            if (count != null) {
                holder.detailDownloads.setText(context.getString(R.string.programs_day_count, count));
            }
        }

        // ratings are not shown
        holder.ratingBar.setVisibility(View.INVISIBLE);
        holder.ratingOfView.setVisibility(View.INVISIBLE);

        return convertView;
    }

    private static class ProgramViewHolder {
        public TextView nameView;
        public View selectionHandle;
        public ImageView editableIcon;
        public TextView detailDownloads;
        public RatingBar ratingBar;
        public TextView ratingOfView;
    }
}
