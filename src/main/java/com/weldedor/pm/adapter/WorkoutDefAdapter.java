/*
 * Shows one workout definition per RecyclerView row, putting its name into the
 * item_exercise_program layout. The list starts empty and setWorkouts replaces it and redraws
 * every row.
 */
package com.weldedor.pm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.pm.model.WorkoutDefVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to display a recycler view
 */
public class WorkoutDefAdapter extends RecyclerView.Adapter<WorkoutDefAdapter.ExerciseViewHolder> {

    /**
     * Starts empty, so the view shows no rows until setWorkouts is called.
     */
    List<WorkoutDefVo> workouts = new ArrayList<WorkoutDefVo>();

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // inflate child layout
        View cardView = inflater.inflate(R.layout.item_exercise_program, parent, false);
        return new ExerciseViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder holder, int position) {
        // bind data to the viewholder
        WorkoutDefVo vo = workouts.get(position);
        holder.nameView.setText(vo.getName());
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    public void setWorkouts(List<WorkoutDefVo> vo) {
        // Keeps the caller's list by reference; later changes to it show only after another
        // notify, and a null list makes getItemCount throw.
        this.workouts = vo;
        notifyDataSetChanged();
    }

    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so binding only sets text.
            nameView = (TextView) itemView.findViewById(R.id.exercise_name);
        }
    }
}
