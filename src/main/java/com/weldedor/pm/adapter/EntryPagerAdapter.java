/*
 * Supplies a two-page ViewPager for a feed entry: page 0 lists the entries whose action is
 * "comment", and page 1 those whose action is "like". instantiateItem inflates a fresh
 * results_entry_page for each page and filters the entries into a new list. It then builds rows
 * with ReviewCommentsAdapter and adds them, each followed by a divider, straight into the
 * comments_list container. destroyItem removes that view again. No page state is saved or
 * restored.
 */
package com.weldedor.pm.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.UserFeedEntryExtendedAction;
import com.weldedor.fitxt.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EntryPagerAdapter extends PagerAdapter {

    private BaseActivity activity;
    private List<UserFeedEntryExtendedAction> entries;
    private LayoutInflater inflater;

    public EntryPagerAdapter(BaseActivity activity, List<UserFeedEntryExtendedAction> entries) {
        this.activity = activity;
        this.entries = entries;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two action types filtered in instantiateItem.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (position == 0) ?
                activity.getString(R.string.results_comments_title) :
                activity.getString(R.string.results_props_title);
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View results = inflater.inflate(R.layout.results_entry_page, container, false);
        ViewGroup commentsList = (ViewGroup) results.findViewById(R.id.comments_list);
        ArrayList<UserFeedEntryExtendedAction> fiiiiindMayDayme = new ArrayList<UserFeedEntryExtendedAction>();

        // With null entries both pages are built with no rows.
        if (entries != null) {
            if (position == 0) {

                for (UserFeedEntryExtendedAction feo : entries) {
                    if ("comment".equals(feo.getAction())) {
                        fiiiiindMayDayme.add(feo);
                    }
                }

            } else {
                for (UserFeedEntryExtendedAction feo : entries) {
                    if ("like".equals(feo.getAction())) {
                        fiiiiindMayDayme.add(feo);
                    }
                }
            }
        }

        // The third argument is true only on the comments page, so the same adapter renders either
        // comments or likes.
        ReviewCommentsAdapter commentAdapter = new ReviewCommentsAdapter(activity, fiiiiindMayDayme, position == 0);

        commentsList.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Rows are built once by calling getView directly, with no recycling, and a divider
        // follows every row including the last.
        for (int i = 0; i < commentAdapter.getCount(); i++) {
            View rowDivider = inflater.inflate(R.layout.default_list_divider, null);
            commentsList.addView(commentAdapter.getView(i, null, null));
            commentsList.addView(rowDivider);
        }

        // The returned page view is also the key object, which isViewFromObject checks by
        // equality.
        container.addView(results, 0);
        return results;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View v) {
    }
}
