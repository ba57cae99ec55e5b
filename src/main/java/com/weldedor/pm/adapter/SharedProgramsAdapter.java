/*
 * Lists shared nutrition programs with name, author, an installed marker and an average rating,
 * and filters them by typed text. allItems holds everything added through addItems, while
 * filteredItems is what getCount and getView read. The two start as the same list, so new items
 * show at once until a filter publishes a separate list. SharedProgramFilter builds its result in
 * performFiltering, which Filter runs on a worker thread, and publishResults swaps it in on the UI
 * thread; lock guards the swaps and the copy of allItems. A row is marked installed when its id is
 * a key in nutritionPrograms, and ViewCallback.onBind receives every row view.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.nm.model.SharedNutritionProgramVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedProgramsAdapter extends BaseAdapter  implements Filterable {

    protected Context context;
    /**
     * Guards reads and writes of allItems and filteredItems between the filter's worker thread and
     * the UI thread.
     */
    private final Object lock = new Object();
    private List<SharedNutritionProgramVo> allItems = new ArrayList<SharedNutritionProgramVo>(0);
    private List<SharedNutritionProgramVo> filteredItems = new ArrayList<SharedNutritionProgramVo>(0);
    /**
     * Keyed by the shared program's id as a decimal string: id 42 is looked up as "42".
     */
    private HashMap<String, NutritionProgramVo> nutritionPrograms = new HashMap<String, NutritionProgramVo>();
    private Filter filter;
    ViewCallback listener;
    AppPreferences helper;

    /**
     * Replaces the map by reference without notifying, so installed markers change only when rows
     * are bound again.
     */
    public void setNutritionPrograms(HashMap<String, NutritionProgramVo> nutritionPrograms) {
        this.nutritionPrograms = nutritionPrograms;
    }

    /**
     * Appends under the lock, then redraws. While a filter result is showing, filteredItems is a
     * separate list, so new items appear only after the next filter pass.
     */
    public void addItems(List<SharedNutritionProgramVo> filteredItems) {
        synchronized (lock) {
            allItems.addAll(filteredItems);
        }
        notifyDataSetChanged();
    }

    public SharedProgramsAdapter(Context ctx, ViewCallback viewCallback) {
        this.context = ctx;
        // Aliasing makes filteredItems the same list object as allItems until a filter result
        // replaces it.
        this.filteredItems = allItems;
        this.listener = viewCallback;
        helper = new AppPreferences(ctx);
    }

    public int getCount() {
        return filteredItems.size();
    }

    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.shared_program_list_item, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.wg_list_item);
            holder.sharedBy = (TextView) convertView.findViewById(R.id.shared_by);
            holder.installedLabel = (TextView) convertView.findViewById(R.id.label_installed);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_average);
            holder.ratingOf = (TextView) convertView.findViewById(R.id.txt_rating_of);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Called on every bind, new or recycled, before the row's data is set, with the row's root
        // view.
        listener.onBind(convertView);
        // Get the current item from ListView
        SharedNutritionProgramVo itemData = filteredItems.get(position);
        holder.label.setText(itemData.getName());
        // The tagged label carries its program so code holding only the view can get the item.
        holder.label.setTag(itemData);

        holder.sharedBy.setText(context.getString(R.string.programs_by_author, itemData.getUserNickName()));
        // Any non-null entry under the program id counts as installed.
        NutritionProgramVo vo = nutritionPrograms.get(""+itemData.getId());
        boolean installed = vo != null;
        if(installed) {
            holder.installedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.installedLabel.setVisibility(View.GONE);
        }

        // Indicator mode keeps the user from changing the shown average.
        holder.ratingBar.setIsIndicator(true);
        // Shown only with both totals present and a positive count, which also keeps the division
        // below from dividing by zero. The stars show the sum divided by the count, and the text
        // shows the count.
        if(itemData.getRatingSum() != null && itemData.getRatingCount() != null && itemData.getRatingCount() > 0 ) {
            holder.ratingOf.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingOf.setText(itemData.getRatingCount()+"");
            holder.ratingBar.setRating((float)(itemData.getRatingSum()/ itemData.getRatingCount()));
        } else {
            // INVISIBLE rather than GONE keeps the space, so rows without ratings keep the same
            // layout as rated ones.
            holder.ratingOf.setVisibility(View.INVISIBLE);
            holder.ratingBar.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    @Override
    public Filter getFilter() {
        // Created lazily once and reused for the adapter's life.
        if (filter == null) {
            filter = new SharedProgramFilter();
        }
        return filter;
    }

    private static class ViewHolder {
        public TextView label;
        public TextView sharedBy;
        public TextView installedLabel;
        public RatingBar ratingBar;
        public TextView ratingOf;
    }



    private class SharedProgramFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Restores the alias to allItems if filteredItems has been set to null.
            if (filteredItems == null) {
                synchronized (lock) {
                    filteredItems = allItems;
                }
            }

            // An empty or null prefix publishes allItems itself, not a copy, which restores the
            // alias so later addItems calls show up directly.
            if (prefix == null || prefix.length() == 0) {
                List<SharedNutritionProgramVo> list;
                synchronized (lock) {
                    list = allItems;
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both sides are lowercased, so matching ignores case.
                String prefixString = prefix.toString().toLowerCase();

                List<SharedNutritionProgramVo> values;
                synchronized (lock) {
                    // Copies under the lock so the loop below can run without holding it while
                    // addItems appends to allItems.
                    values = new ArrayList<SharedNutritionProgramVo>(allItems);
                }

                final int count = values.size();
                final ArrayList<SharedNutritionProgramVo> newValues = new ArrayList<SharedNutritionProgramVo>();

                for (int i = 0; i < count; i++) {
                    final SharedNutritionProgramVo value = values.get(i);
                    final String valueText = value.getName().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.contains(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            synchronized (lock) {
                // Runs on the UI thread and swaps the visible list under the lock that
                // performFiltering also uses.
                filteredItems = (List<SharedNutritionProgramVo>) results.values;
            }
            // With matches the list is redrawn; with zero matches it is invalidated instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
