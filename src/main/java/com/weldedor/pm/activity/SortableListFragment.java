/*
 * Abstract list fragment built on a DragSortListView. onCreateView inflates the list and attaches
 * a DragSortController configured from the public option fields. It then hooks up the drop and
 * remove listeners and finally calls the subclass's loadData, which must assign adapter. Drops and
 * removals are applied to that adapter, so its order is the sorted result that subclasses read
 * back.
 */
package com.weldedor.pm.activity;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.weldedor.droid90free.R;
import com.weldedor.pm.adapter.ListArrayAdapter;

/**
 * A List Fragment to show DRSG drag sort binding.
 */
public abstract class SortableListFragment<Vo, Adapter extends ListArrayAdapter<Vo>> extends ListFragment {

    public abstract void loadData(Bundle savedInstanceState);

    protected Adapter adapter;
    public Adapter getAdapter() {
        return adapter;
    }

    private DragSortController dragController;
    /**
     * These options are read only in createController and onCreateView. Changing them after the
     * view exists has no effect until the view is recreated.
     */
    public int removeMode = 0;
    public boolean flingRemove = false;
    public int dragInitMode = 1;
    public boolean sortEnabled = true;
    public boolean dragEnabled = true;

    protected int getLayoutResId() {
        return R.layout.dslv_fragment_main;
    }

    /**
     * The counts go into a new arguments bundle under headers and footers. setArguments is only
     * allowed before the fragment is attached.
     */
    public SortableListFragment(int headerCount, int footerCount) {
        super();
        Bundle b = new Bundle();
        b.putInt("headers",  headerCount);
        b.putInt("footers", footerCount);
        setArguments(b);
    }

    public DragSortController createController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(flingRemove);
        controller.setSortEnabled(sortEnabled);
        controller.setRemoveMode(removeMode);
        controller.setDragInitMode(dragInitMode);
        return controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DragSortListView dslv = (DragSortListView) inflater
                .inflate(getLayoutResId(), container, false);
        dragController = createController(dslv);
        dslv.setFloatViewManager(dragController);
        dslv.setOnTouchListener(dragController);
        dslv.setDragEnabled(dragEnabled);
        dslv.setDropListener(dropListener);
        dslv.setRemoveListener(removeListener);
        // loadData runs last, after the listeners are attached. The listeners touch adapter only
        // when the user drags or removes, so it must be non-null by then.
        loadData(savedInstanceState);
        return dslv;
    }

    private DragSortListView.DropListener dropListener =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // A move is applied as a remove followed by an insert at the target index. For
                    // example, moving row 0 to 2 in [A,B,C] gives [B,C,A].
                    if (from != to) {
                        Vo item = adapter.getItem(from);
                        adapter.removeAt(from);
                        adapter.insert(item, to);
                    }
                }
            };

    private DragSortListView.RemoveListener removeListener =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove(int which) {
                    adapter.removeAt(which);
                }
            };
}
