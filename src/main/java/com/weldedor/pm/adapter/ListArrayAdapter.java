/*
 * Generic list adapter that shows each item's toString text in a TextView and can filter items by
 * a lowercase prefix. Until the first filtering, items is the caller's list and add, insert,
 * removeAt, addAll and clear change it directly. The first filtering copies items into
 * originalItems, and from then on those methods change originalItems while items holds the last
 * filter result. Each mutating method notifies the list when notifyOnChange is set.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.api.BusHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListArrayAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * The list currently shown: first the caller's list, later the list published by the filter.
     */
    private List<T> items;
    private int itemLayout;
    private int dropDownLayout;

    /**
     * Unfiltered copy of the items, created on the first filtering. While it
     * exists, modifications are applied to it instead of {@link #items}.
     */
    private ArrayList<T> originalItems;

    /**
     * Lock used to modify the content of {@link #items} and
     * {@link #originalItems}. This lock is also used by the filter (see
     * {@link #getFilter()}) to make a synchronized copy of the original array of
     * data.
     */
    private final Object lock = new Object();

    private ListFilter filter;

    private Context context;
    private LayoutInflater inflater;

    /**
     * If the inflated resource is not a TextView, {@link #textViewId} is used to
     * find a TextView inside the inflated views hierarchy. This field must
     * contain the identifier that matches the one defined in the resource file.
     */
    private int textViewId = 0;

    /**
     * Indicates whether or not {@link #notifyDataSetChanged()} must be called
     * whenever the data is modified through this adapter.
     */
    private boolean notifyOnChange = true;


    /**
     * A textViewId of 0 means the inflated item layout itself must be a TextView.
     */
    public ListArrayAdapter(Context context, int itemLayout, List<T> items) {
        init(context, itemLayout, 0, items);
    }

    /**
     * Reuses convertView when given, otherwise inflates resource. It then finds the TextView,
     * either the whole view or the child with textViewId, and sets the item's text.
     */
    private View createView(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;

        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            if (textViewId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(textViewId);
            }
        } catch (Exception e) {
            // A view that is not a TextView fails the cast here; the error is posted to the bus as
            // an ErrorReport before being rethrown as IllegalStateException.
            BusHolder.getBus().post(new ErrorReport("IndexedArrayAdapter", "You must supply a resource ID for a TextView", e));
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = getItem(position);
        // CharSequence items are shown as they are; any other item is shown through toString(),
        // which is also what the filter matches against.
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    private void init(Context context, int resource, int textViewResourceId, List<T> items) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Drop-down rows and normal rows use the same layout.
        this.dropDownLayout = resource;
        this.itemLayout = resource;
        this.items = items;

        this.textViewId = textViewResourceId;
    }

    /**
     * Returns the live shown list, which after filtering is the filter's result rather than the
     * caller's list.
     */
    public List<T> getItems() {
        return items;
    }

    public void removeAt(int position) {
        synchronized (lock) {
            // Once a filter has run, the change goes only to originalItems, so rows on screen stay
            // the same until the filter runs again.
            if (originalItems != null) {
                originalItems.remove(position);
            } else {
                items.remove(position);
            }
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void add(T object) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.add(object);
            } else {
                items.add(object);
            }
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void insert(T object, int index) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.add(index, object);
            } else {
                items.add(index, object);
            }
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.addAll(collection);
            } else {
                items.addAll(collection);
            }
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.clear();
            } else {
                items.clear();
            }
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }

    }

    public Context getContext() {
        return context;
    }

    /**
     * Counts the shown items, which after filtering is the number of matches.
     */
    public int getCount() {
        return items.size();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, dropDownLayout);
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new ListFilter();
        }
        return filter;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, itemLayout);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Setting notifyOnChange here means any notification leaves automatic notification on for
        // later changes.
        notifyOnChange = true;
    }

    private class ListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The unfiltered snapshot is taken only once; later filterings keep working from it,
            // and later mutations go into it.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<T>(items);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                ArrayList<T> list;
                synchronized (lock) {
                    list = new ArrayList<T>(originalItems);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<T> allValues;
                synchronized (lock) {
                    allValues = new ArrayList<T>(originalItems);
                }

                int count = allValues.size();

                ArrayList<T> newValues = new ArrayList<T>();
                for (T o : allValues) {
                    String item = o.toString().toLowerCase();
                    // An item matches if its whole text starts with the query, or else if any
                    // space-separated word does. Example: "Leg Day" matches "le" and "da" but not
                    // "ay".
                    if (item.startsWith(prefixString)) {
                        newValues.add(o);
                    } else {
                        final String[] words = item.split(" ");
                        final int wordCount = words.length;
                        // start at index 0 in the list of words
                        for (int k = 0; k < wordCount; k++) {
                            final String word = words[k];
                            if (word.startsWith(prefixString)) {
                                newValues.add(o);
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
            // The filtered list replaces items, so getItem and getCount now index the matches.
            items = (List<T>) results.values;

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
