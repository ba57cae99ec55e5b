// Stands in for SlideExpandableListAdapter of the slide-expandable list library
// (com.tjerkw.slideexpandable.library), which no registry serves.
package com.tjerkw.slideexpandable.library;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.BitSet;

/**
 * Shows the rows of the adapter it wraps, each with its expandable view hidden. A tap on a row's
 * toggle view slides that row's expandable view open, or shut again if it is open; a row keeps
 * that state while the list scrolls.
 */
public class SlideExpandableListAdapter implements ListAdapter {
    private final ListAdapter adapter;
    private final int toggleButtonId;
    private final int expandableViewId;
    private final BitSet openRows = new BitSet();

    public SlideExpandableListAdapter(ListAdapter adapter, int toggleButtonId, int expandableViewId) {
        this.adapter = adapter;
        this.toggleButtonId = toggleButtonId;
        this.expandableViewId = expandableViewId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = adapter.getView(position, convertView, parent);
        final View expandable = row.findViewById(expandableViewId);
        expandable.setVisibility(openRows.get(position) ? View.VISIBLE : View.GONE);
        row.findViewById(toggleButtonId).setOnClickListener(view -> {
            // Opening a row here leaves every other open row open; the library's adapter collapses
            // the row opened last before it expands another, so only one row there is open at a
            // time.
            boolean open = !openRows.get(position);
            openRows.set(position, open);
            ExpandCollapseAnimation animation = new ExpandCollapseAnimation(expandable, open ? 0 : 1);
            animation.setDuration(300);
            expandable.startAnimation(animation);
        });
        return row;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
