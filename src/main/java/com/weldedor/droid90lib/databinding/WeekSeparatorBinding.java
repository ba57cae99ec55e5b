/*
 * Turns a week header's number into a formatted week label. The constructor finds the root layout
 * and the label, then invalidateAll() marks a full rebind. setItem() stores the header, notifies
 * id 3 and requests a rebind. executeBindings() reads the number, adds one, formats
 * R.string.workout_week with it, and writes the result to the label.
 */
package com.weldedor.droid90lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.WeekHeaderItem;

/**
 * Shows a WeekHeaderItem's number in the week label. setItem sets bit 1 and invalidateAll sets bit
 * 2, and executeBindings() rebinds on either one.
 */
public class WeekSeparatorBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * -1 means everything is pending until the constructor's invalidateAll() sets 2.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final TextView weekLabel;
    private WeekHeaderItem item;

    public WeekSeparatorBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two tagged views: slot 0 is the root and slot 1 the label.
        Object[] bindings = mapBindings(bindingComponent, view, 2, includes, viewsWithIds);
        this.weekLabel = (TextView) bindings[1];
        this.weekLabel.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static WeekSeparatorBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other tag, including null,
        // throws.
        if ("layout/week_separator_0".equals(view.getTag())) {
            return new WeekSeparatorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setItem(WeekHeaderItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 3 matches the id that setVariable() passes to setItem().
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        int weekNumber = 0;
        String weekLabelText = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WeekHeaderItem item = this.item;
        // Mask 3 covers setItem() (bit 1) and invalidateAll() (bit 2).
        if ((3 & dirtyFlags) != 0) {
            if (item != null) {
                weekNumber = item.getNumber();
            }
            // Shifts the stored number up by one before formatting: getNumber() of 0 formats as 1,
            // and a null item also formats as 1.
            weekNumber++;
            weekLabelText = this.weekLabel.getResources().getString(R.string.workout_week, weekNumber);
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.weekLabel, weekLabelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending flags with 2, which rebinds the label just as bit 1 would.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Sets a variable by the id its setter notifies.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is handled; other ids return false.
        switch (variableId) {
            case 3:
                setItem((WeekHeaderItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }
}
