package com.weldedor.nm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.pm.adapter.ListArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter for the food-type portions of a program day, used by a sortable list. It starts with an
 * empty list.
 */
public class NutritionProgramDayAdapter
        extends ListArrayAdapter<FoodTypePortionVo> {

    protected LayoutInflater inflater5;
    /**
     * Overwritten on every getView call, so it holds only the row bound most recently, not a
     * selection.
     */
    protected FoodTypePortionVo currentPortion;

    public NutritionProgramDayAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context,  0,new ArrayList<FoodTypePortionVo>());
        inflater5 = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        FoodTypeViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null || convertView.getTag() == null) {
            holder = new FoodTypeViewHolder();
            convertView = inflater5.inflate(R.layout.nutrition_program_day_list_item_sortable, parent, false);
            holder.nameView = ((TextView) convertView.findViewById(R.id.food_type_name));
            holder.servingsView = ((TextView) convertView.findViewById(R.id.servings_per_day));
            holder.caloriesView = ((TextView) convertView.findViewById(R.id.calories_per_serving));

            // Cache the ViewHolder object inside the fresh view.
            convertView.setTag(holder);
        } else {
            // View is not null, and has a ViewHolder set, which is just recycled.
            holder = (FoodTypeViewHolder) convertView.getTag();
        }
        currentPortion = getItem(position);

        holder.nameView.setText(currentPortion.getName());
        holder.servingsView.setText(getContext().getString(R.string.servings_per_day, currentPortion.getDailyPortion()));
        holder.caloriesView.setText(getContext().getString(R.string.calories_kcal, currentPortion.getCalories()));
        // The name view carries its portion, so code holding only the view can get at the portion.
        holder.nameView.setTag(currentPortion);

        return convertView;
    }
    /**
     * The view holder used by this adapter.
     */
    private static class FoodTypeViewHolder {
        TextView nameView;
        TextView servingsView;
        TextView caloriesView;
    }
}
