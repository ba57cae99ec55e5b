package com.weldedor.pm.adapter;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldedor.droid90free.R;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

/**
 * Base adapter for searchable lists. Subclasses supply the items through loadItems and the text
 * used for matching and display through getItemName. allItems holds everything loaded, and items
 * holds the subset currently shown. SearchFilter computes a new subset from a query, and
 * publishResults swaps it into items under dataLock before notifying the list. refresh reloads
 * through loadItems and, when a SearchView is attached, reapplies its current query so the list
 * stays narrowed.
 */
public abstract class FilterableListAdapter<ValueObject> extends BaseAdapter implements SearchableAdapter {
    protected Filter filter;
    /**
     * Guards swaps of items and allItems between the Filter's worker thread, where
     * performFiltering runs, and the UI thread.
     */
    final Object dataLock = new Object();
    protected SearchView searchView = null;
    private final Context context;
    protected List<ValueObject> items = new ArrayList<ValueObject>(0);
    private List<ValueObject> allItems = new ArrayList<ValueObject>(0);

    public FilterableListAdapter(Context context, SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
        // loadItems runs inside this constructor, before any subclass field initializers, so a
        // subclass implementation must not depend on its own fields being set yet.
        allItems = loadItems(context);
        items = allItems;
    }

    protected abstract List<ValueObject> loadItems(Context context);

    @Override
    public void refresh() {
        allItems = loadItems(context);
        items = allItems;
        if (searchView != null) {
            // When filtering, the notification comes from publishResults once the query has been
            // reapplied to the reloaded items.
            getFilter().filter(searchView.getQuery());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            Logger.warn("performFiltering");

            FilterResults results = new FilterResults();

            // A null items is reset to the full list before filtering.
            if (items == null) {
                synchronized (dataLock) {
                    items = allItems;
                }
            }
            Logger.warn("performFiltering" + items.size());

            // An empty or null query returns allItems itself as the result, so the visible list
            // becomes the full list.
            if (prefix == null || prefix.length() == 0) {
                List<ValueObject> list;

                synchronized (dataLock) {
                    list = allItems;
                }

                results.values = list;
                results.count = list.size();

            } else {
                // The query and the names are compared in lower case. A name matches if it contains
                // the query anywhere, or else if one of its space-separated words starts with it.
                // Example: "Ru" matches "run" and "Run".
                String prefixString = prefix.toString().toLowerCase();

                List<ValueObject> allValues;
                synchronized (dataLock) {
                    allValues = allItems;
                }

                int count = allValues.size();
                List<ValueObject> newValues = new ArrayList<ValueObject>();

                for (ValueObject itemo : allValues) {
                    String item = getItemName(itemo).toLowerCase();
                    if (item.contains(prefixString)) {
                        Logger.info("Matched:name" + item + " prefix" + prefixString);
                        newValues.add(itemo);
                    } else {
                        Logger.info("NOT Matched:name" + item + " prefix" + prefixString);
                        final String[] words = item.split(" ");
                        final int wordCount = words.length;
                        // start at index 0 in the list of words
                        for (int k = 0; k < wordCount; k++) {
                            final String word = words[k];
                            if (word.startsWith(prefixString)) {
                                newValues.add(itemo);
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
            synchronized (dataLock) {
                items = (List<ValueObject>) results.values;
            }

            // An empty result invalidates the list instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    protected abstract String getItemName(ValueObject itemo);

    public int getCount() {
        return items.size();
    }

    /**
     * Positions index the filtered items, not allItems.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    protected abstract boolean isEditable(ValueObject itemo);

    /**
     * The default empty text makes getView hide the detail line.
     */
    protected String getDetailText(ValueObject itemo) {
        return "";
    }

    /**
     * Every row uses program_list_item. The editable icon goes INVISIBLE to keep its space, while
     * an empty or null detail text makes rating_of GONE so it takes no space.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.program_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.program_list_name);
            holder.doneMark = (ImageView) convertView.findViewById(R.id.done_mark);
            holder.editableIcon = (ImageView) convertView.findViewById(R.id.editable);

            holder.downloadsView = (TextView) convertView.findViewById(R.id.detail_downloads);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);
            holder.ratingOfView = (TextView) convertView.findViewById(R.id.rating_of);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ValueObject itemo = items.get(position);

        if (isEditable(itemo)) {
            holder.editableIcon.setVisibility(View.VISIBLE);
        } else {
            holder.editableIcon.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(getItemName(itemo));
        holder.nameView.setTag(itemo);

        String detailText = getDetailText(itemo);
        if (detailText != null && detailText.length() > 0) {
            holder.ratingOfView.setText(detailText);
            holder.ratingOfView.setVisibility(View.VISIBLE);
        } else {
            holder.ratingOfView.setText("");
            holder.ratingOfView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView nameView;
        public ImageView doneMark;
        public ImageView editableIcon;
        public TextView downloadsView;
        public RatingBar ratingBar;
        public TextView ratingOfView;
    }
}
