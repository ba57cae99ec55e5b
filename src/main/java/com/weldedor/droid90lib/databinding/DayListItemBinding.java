/*
 * Binds one DayItem row: executeBindings() writes the item's name, details and position-based day
 * string into text views, and makes the done image and the last-workout marker visible or
 * invisible. setItem, setCallback and invalidateAll each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings() later takes and clears those bits under the same lock and updates only
 * the views those bits cover. Clicks on the root layout go through mCallback1 to onClick, which
 * reads the current callback and item at click time, so a new callback takes effect without any
 * view update.
 */
package com.weldedor.droid90lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.DayItem;

import rx.functions.Action1;

public class DayListItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    public final TextView detailsText;
    public final ImageView doneImage;
    public final View lastWorkoutMarker;
    public final TextView nameText;
    private final View.OnClickListener mCallback1;
    private Action1<DayItem> callback;
    private DayItem item;
    /**
     * Starts at -1 (every bit set) so hasPendingBindings() is true until the constructor's
     * invalidateAll() replaces it with 4. Bit 1 means the item changed, bit 2 the callback
     * changed, and bit 4 a full rebind.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    public final TextView workoutDayText;

    public DayListItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // mapBindings returns the layout's six tagged views, and the indices read below must match
        // those tags.
        Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);
        this.detailsText = (TextView) bindings[5];
        this.detailsText.setTag(null);
        this.doneImage = (ImageView) bindings[4];
        this.doneImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lastWorkoutMarker = (View) bindings[1];
        this.lastWorkoutMarker.setTag(null);
        this.workoutDayText = (TextView) bindings[2];
        this.workoutDayText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(view);
        // Created once and attached to the root layout in executeBindings(); its id 1 comes back
        // as sourceId in onClick.
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets bit 4 so the first executeBindings() binds every view and attaches the click
        // listener.
        invalidateAll();
    }

    public static DayListItemBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other tag, including null,
        // throws.
        if ("layout/day_list_item_0".equals(view.getTag())) {
            return new DayListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void onClick(int sourceId, View clickedView) {
        // Both fields are read once into locals. A null callback makes the click do nothing, while
        // a null item is still passed to a non-null callback.
        DayItem itemLocal = this.item;
        Action1<DayItem> callbackLocal = this.callback;
        boolean callbackNotNull = callbackLocal != null;
        if (callbackNotNull) {
            callbackLocal.call(itemLocal);
        }
    }

    public void setItem(DayItem item) {
        this.item = item;
        synchronized (this) {
            // OR keeps any bits from earlier setters that executeBindings() has not consumed
            // yet.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public void setCallback(Action1<DayItem> callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 2 on its own triggers no view update in executeBindings(), since onClick reads
            // callback only when a click arrives.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the same lock the setters use, so a bit set while
            // executeBindings() runs is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean itemIsLastWorkout = false;
        String itemDetails = null;
        int itemPosition = 0;
        String workoutDayString = null;
        boolean itemIsDone = false;
        DayItem item = this.item;
        Action1<DayItem> callback = this.callback;
        int doneImageVisibility = 0;
        String itemName = null;
        int lastWorkoutMarkerVisibility = 0;
        // Mask 5 is bit 1 (item) or bit 4 (invalidateAll). With a null item every local keeps its
        // default: the texts are cleared, both views get visibility 4, and position 0 is formatted
        // into the day string.
        if ((5 & dirtyFlags) != 0) {
            if (item != null) {
                itemIsLastWorkout = item.isLastWorkout();
                itemIsDone = item.isDone();
                itemName = item.getName();
                itemDetails = item.getDetails();
                itemPosition = item.getPosition();
            }
            if ((5 & dirtyFlags) != 0) {
                if (itemIsLastWorkout) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((5 & dirtyFlags) != 0) {
                if (itemIsDone) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden view still takes its layout
            // space. For example, isLastWorkout() true gives 0 and the marker shows.
            lastWorkoutMarkerVisibility = itemIsLastWorkout ? 0 : 4;
            doneImageVisibility = itemIsDone ? 0 : 4;
            String positionString = String.valueOf(itemPosition);
            // The position is turned into a string and passed as the format argument of
            // R.string.workout_day; position 3 gives the argument "3".
            workoutDayString = this.workoutDayText.getResources().getString(R.string.workout_day, positionString);
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.detailsText, itemDetails);
            this.doneImage.setVisibility(doneImageVisibility);
            this.lastWorkoutMarker.setVisibility(lastWorkoutMarkerVisibility);
            TextViewBindingAdapter.setText(this.workoutDayText, workoutDayString);
            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        // Only bit 4 attaches the listener, so it happens on the first pass after construction and
        // after each invalidateAll(), not on each item change.
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings() has cleared every bit set by the setters or by
            // invalidateAll().
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 4 already rebinds everything that bits 1 and 2
            // would.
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
        // Any other id returns false and leaves the binding unchanged; a value of the wrong type
        // throws ClassCastException at the cast.
        switch (variableId) {
            case 1:
                setItem((DayItem) variable);
                return true;
            case 2:
                setCallback((Action1<DayItem>) variable);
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
