/*
 * Shows an about-screen entry's title and about text in two text views, and clears both when no
 * entry is set. The constructor locates seven views, keeps them in fields, and calls
 * invalidateAll(). Later, setAboutInfo() records the entry and requests a rebind, and
 * executeBindings() reads both strings from the entry and sets them. The setter, invalidateAll(),
 * hasPendingBindings() and executeBindings() share the dirty-flag field, always under the instance
 * lock.
 */
package com.weldedor.droid90lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.service.HelpItemsService;

/**
 * Binds an AboutHelpItem to the about screen. setAboutInfo sets bit 1 and invalidateAll sets bit
 * 2, and executeBindings() rebinds on either one.
 */
public class FragmentHelpitemAboutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots 3 to 6 of the bindings array, for views that have an id but no
     * binding tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView aboutImage;
    public final TextView copyrightText;
    public final TextView descriptionText;
    public final LinearLayout rightLayout;
    public final LinearLayout contentLayout;
    private final LinearLayout rootLayout;
    public final TextView titleText;
    private HelpItemsService.AboutHelpItem aboutInfo;
    /**
     * -1 marks every bit pending until the constructor's invalidateAll() sets it to 2.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.layout_root, 3);
        viewsWithIds.put(R.id.about_image, 4);
        viewsWithIds.put(R.id.layout_right, 5);
        viewsWithIds.put(R.id.about_copy_right, 6);
    }

    public FragmentHelpitemAboutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slots 0 to 2 come from the layout's binding tags and slots 3 to 6 from viewsWithIds;
        // only the tagged views have their tags cleared below.
        Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.copyrightText = (TextView) bindings[6];
        this.aboutImage = (ImageView) bindings[4];
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.rightLayout = (LinearLayout) bindings[5];
        this.contentLayout = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentHelpitemAboutBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other tag, including null,
        // throws.
        if ("layout/fragment_helpitem_about_0".equals(view.getTag())) {
            return new FragmentHelpitemAboutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setAboutInfo(HelpItemsService.AboutHelpItem aboutInfo) {
        this.aboutInfo = aboutInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 5 is the same id that setVariable() accepts for this variable.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        String aboutInfoTitle = null;
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setAboutInfo() made during this
        // pass sets a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String aboutInfoText = null;
        HelpItemsService.AboutHelpItem aboutInfo = this.aboutInfo;
        if ((3 & dirtyFlags) != 0) {
            // A null entry leaves both strings null, which clears the two text views.
            if (!(aboutInfo == null)) {
                aboutInfoText = aboutInfo.getAboutText();
                aboutInfoTitle = aboutInfo.getTitle();
            }
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, aboutInfoTitle);
            TextViewBindingAdapter.setText(this.descriptionText, aboutInfoText);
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
            // Assigning 2 drops any pending bit 1, which does no harm because mask 3 rebinds the
            // same views for either bit.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Sets a variable by the id its setter notifies.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 5 return false; a value of the wrong type throws ClassCastException at
        // the cast.
        switch (variableId) {
            case 5:
                setAboutInfo((HelpItemsService.AboutHelpItem) variable);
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
