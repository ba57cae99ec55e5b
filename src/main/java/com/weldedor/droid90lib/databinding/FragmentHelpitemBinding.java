/*
 * Binds a help-list row: the item's title goes into one text view, and a click anywhere on the row
 * hands the current item to the current callback. setItem and setCallback store their value, OR
 * bit 1 or 2 into mDirtyFlags, notify ids 4 and 2, and request a rebind, while invalidateAll sets
 * bit 4. executeBindings() takes and clears the bits under the lock. It refreshes the title when
 * bit 1 or 4 is set and attaches the shared click listener only on bit 4.
 */
package com.weldedor.droid90lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldedor.fitxt.service.HelpItemsService;

import rx.functions.Action1;

public class FragmentHelpitemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    public final TextView titleText;
    private final View.OnClickListener mCallback1;
    private Action1<HelpItemsService.HelpItem> callback;
    private HelpItemsService.HelpItem item;
    /**
     * -1 keeps hasPendingBindings() true until invalidateAll() in the constructor sets 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public FragmentHelpitemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two tagged views: slot 0 is the root layout and slot 1 the title.
        Object[] bindings = mapBindings(bindingComponent, view, 2, includes, viewsWithIds);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The row's single click listener; onClick receives its id 1 as sourceId but does not use
        // it.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static FragmentHelpitemBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other tag, including null,
        // throws.
        if ("layout/fragment_helpitem_0".equals(view.getTag())) {
            return new FragmentHelpitemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void onClick(int sourceId, View clickedView) {
        // The callback is read at click time, so setCallback() needs no view update. With no
        // callback the click is ignored, and a null item is still passed along.
        HelpItemsService.HelpItem itemLocal = this.item;
        Action1<HelpItemsService.HelpItem> callbackLocal = this.callback;
        boolean callbackNotNull = callbackLocal != null;
        if (callbackNotNull) {
            callbackLocal.call(itemLocal);
        }
    }

    public void setItem(HelpItemsService.HelpItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 4 matches the id that setVariable() routes to setItem().
        notifyPropertyChanged(4);
        requestRebind();
    }

    public void setCallback(Action1<HelpItemsService.HelpItem> callback) {
        this.callback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HelpItemsService.HelpItem item = this.item;
        String itemTitle = null;
        Action1<HelpItemsService.HelpItem> callback = this.callback;
        // Mask 5 is bit 1 or bit 4; a null item leaves itemTitle null, which clears the text.
        if ((dirtyFlags & 5) != 0) {
            if (!(item == null)) {
                itemTitle = item.getTitle();
            }
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // The listener is attached only on bit 4, so this happens after construction and after
        // each invalidateAll(), not on every item change.
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 4 is enough, because bit 4 rebinds both the title and the
            // listener and so covers bits 1 and 2.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Sets a variable by the id its setter notifies.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type throws at the cast.
        switch (variableId) {
            case 2:
                setCallback((Action1<HelpItemsService.HelpItem>) variable);
                return true;
            case 4:
                setItem((HelpItemsService.HelpItem) variable);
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
