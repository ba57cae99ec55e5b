package com.weldedor.droid90lib.databinding;

import android.databinding.i;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.WeekHeaderItem;

/**
 * Shows a WeekHeaderItem's number in the week label. setItem sets bit 1 and invalidateAll sets bit
 * 2, and b() rebinds on either one.
 */
public class WeekSeparatorBinding extends i {
    private static final i.b includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final TextView weekLabel;
    private WeekHeaderItem item;

    public WeekSeparatorBinding(android.databinding.d bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = a(bindingComponent, view, 2, includes, viewsWithIds);
        this.weekLabel = (TextView) bindings[1];
        this.weekLabel.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(view);
        invalidateAll();
    }

    public static WeekSeparatorBinding inflate(View view, android.databinding.d bindingComponent) {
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
        a(3);
        super.f();
    }

    @Override
    protected void b() {
        int weekNumber = 0;
        String weekLabelText = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the setter's lock, so a pending bit is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WeekHeaderItem item = this.item;
        if ((3 & dirtyFlags) != 0) {
            if (item != null) {
                weekNumber = item.getNumber();
            }
            // The shown number is one higher than getNumber. For example, 0 shows as 1, and a null
            // item also shows 1.
            weekNumber++;
            weekLabelText = this.weekLabel.getResources().getString(R.string.workout_week, weekNumber);
        }
        if ((3 & dirtyFlags) != 0) {
            android.databinding.a.a_2.a(this.weekLabel, weekLabelText);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        f();
    }
}
