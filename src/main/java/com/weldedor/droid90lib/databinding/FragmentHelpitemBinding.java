package com.weldedor.droid90lib.databinding;

import android.databinding.i;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldedor.fitxt.service.HelpItemsService;

import rx.functions.Action1;

/**
 * Binds a HelpItem title to a row and forwards row clicks to the callback. setItem sets bit 1,
 * setCallback sets bit 2, and invalidateAll sets bit 4.
 */
public class FragmentHelpitemBinding extends i implements android.databinding.b.a.a_2.a_3 {
    private static final i.b includes = null;
    private static final SparseIntArray viewsWithIds = null;
    public final TextView titleText;
    private final View.OnClickListener mCallback1;
    private Action1<HelpItemsService.HelpItem> callback;
    private HelpItemsService.HelpItem item;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public FragmentHelpitemBinding(android.databinding.d bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = a(bindingComponent, view, 2, includes, viewsWithIds);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(view);
        // Created once. The click handler reads item and callback at click time, so bit 2 needs no
        // rebinding.
        this.mCallback1 = new android.databinding.b.a.a_2(this, 1);
        invalidateAll();
    }

    public static FragmentHelpitemBinding inflate(View view, android.databinding.d bindingComponent) {
        if ("layout/fragment_helpitem_0".equals(view.getTag())) {
            return new FragmentHelpitemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void a(int sourceId, View clickedView) {
        // A null callback drops the click, and a null item is passed on as null.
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
        a(4);
        super.f();
    }

    public void setCallback(Action1<HelpItemsService.HelpItem> callback) {
        this.callback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        a(2);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the setters' lock, so a bit set during this pass survives until
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HelpItemsService.HelpItem item = this.item;
        String itemTitle = null;
        Action1<HelpItemsService.HelpItem> callback = this.callback;
        // 5 is bit 1 or bit 4. A null item leaves the title null.
        if ((dirtyFlags & 5) != 0) {
            if (!(item == null)) {
                itemTitle = item.getTitle();
            }
        }
        if ((5 & dirtyFlags) != 0) {
            android.databinding.a.a_2.a(this.titleText, itemTitle);
        }
        // The listener is attached only on an invalidateAll pass.
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        f();
    }
}
