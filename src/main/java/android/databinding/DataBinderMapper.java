/*
 * Maps the app's four bound layouts to their binding classes for the data-binding runtime.
 * getLayoutId turns the tag on a layout's root view into a layout id, and getDataBinder then
 * inflates the matching binding for that id. convertBrIdToString turns a property id into its
 * name. A tag, layout id or property id the mapper does not know gives 0 or null rather than an
 * exception.
 */
package android.databinding;

import android.view.View;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.databinding.DayListItemBinding;
import com.weldedor.droid90lib.databinding.FragmentHelpitemAboutBinding;
import com.weldedor.droid90lib.databinding.FragmentHelpitemBinding;
import com.weldedor.droid90lib.databinding.WeekSeparatorBinding;

/**
 * Tells DataBindingUtil which binding class goes with each of the app's bound layouts. A bound
 * layout's root view carries the tag "layout/NAME_0".
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Property names by the ids the bindings' setters notify; 0 stands for every property.
     */
    private static final String[] PROPERTY_NAMES = {"_all", "item", "callback", "item", "item", "aboutInfo"};

    /**
     * Each case hands the already inflated root view and the component to that binding's static
     * inflate. The layout id normally comes from getLayoutId. A layout id outside the four cases
     * falls through to null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.day_list_item:
                return DayListItemBinding.inflate(view, bindingComponent);
            case R.layout.fragment_helpitem:
                return FragmentHelpitemBinding.inflate(view, bindingComponent);
            case R.layout.fragment_helpitem_about:
                return FragmentHelpitemAboutBinding.inflate(view, bindingComponent);
            case R.layout.week_separator:
                return WeekSeparatorBinding.inflate(view, bindingComponent);
        }
        return null;
    }

    /**
     * Only a layout with a merge root inflates to several views, and none of the bound layouts has
     * one.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag, or any tag not of the exact "layout/NAME_0" form listed, gives 0. For example,
     * "layout/week_separator_0" gives R.layout.week_separator, while "layout/week_separator_1"
     * gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/day_list_item_0":
                return R.layout.day_list_item;
            case "layout/fragment_helpitem_0":
                return R.layout.fragment_helpitem;
            case "layout/fragment_helpitem_about_0":
                return R.layout.fragment_helpitem_about;
            case "layout/week_separator_0":
                return R.layout.week_separator;
        }
        return 0;
    }

    /**
     * The bounds check makes a negative or too-large id give null instead of throwing. Id 5 gives
     * "aboutInfo", id 0 gives "_all" and id 6 gives null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= PROPERTY_NAMES.length) {
            return null;
        }
        return PROPERTY_NAMES[id];
    }
}
