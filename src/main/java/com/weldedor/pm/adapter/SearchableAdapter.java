/*
 * List adapter contract that adds a text filter and a refresh that reloads data.
 */
package com.weldedor.pm.adapter;

import android.widget.Filter;
import android.widget.ListAdapter;

public interface SearchableAdapter extends ListAdapter {

    Filter getFilter();

    void refresh();
}
