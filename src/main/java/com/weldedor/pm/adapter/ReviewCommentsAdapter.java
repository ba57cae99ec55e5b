/*
 * Backs a ListView of comments on a feed entry, one row per action in the list given to the
 * constructor. Each row shows the reviewer's nickname, optionally the comment text, the post date
 * and an avatar loaded by Picasso. Tapping a row's comment container opens that reviewer's profile
 * through PostTextFormatter. showContent is fixed when the adapter is built and decides for every
 * row whether the text area is shown. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.UserFeedEntryExtendedAction;
import com.weldedor.droid90lib.sequence.PostTextFormatter;

import java.util.ArrayList;

import org.holoeverywhere.ThemeManager;

public class ReviewCommentsAdapter extends BaseAdapter {

    protected Context context;
    /**
     * Set only in the constructor, so every row of one adapter either shows or hides its content.
     */
    boolean showContent;
    private final int placeholderIcon;
    /**
     * Overwritten by the constructor argument; a null list would make getCount throw.
     */
    private ArrayList<UserFeedEntryExtendedAction> actions = new ArrayList<UserFeedEntryExtendedAction>(0);

    public ReviewCommentsAdapter(Context ctx, ArrayList<UserFeedEntryExtendedAction> actions, boolean showContent) {
        this.context = ctx;
        this.actions = actions;
        this.showContent = showContent;
        // Theme placeholder, resolved once and used for both loading and error states of the
        // avatar.
        placeholderIcon = ThemeManager.getThemeResourceId(context, R.attr.personNoPhotoMenuIcon);
    }

    private String getAvatarUrl(UserFeedEntryExtendedAction vo) {
        // A non-empty thumbnail URL gets the fixed "=s60" suffix; otherwise null is returned.
        if(vo.getReviewerThumbnailServingUrl() != null && vo.getReviewerThumbnailServingUrl().length() > 0) {
            return  vo.getReviewerThumbnailServingUrl()+"=s60";
        }
        return null;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids are not tied to particular actions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // Inflates when there is no view to reuse or the reused view carries no holder, so the
        // else branch can cast the tag safely.
        if (convertView == null || convertView.getTag() == null) {
            convertView = layoutInflater.inflate(R.layout.results_entry_comment_list_item, parent, false);
            holder = new ViewHolder();
            holder.nickName = (TextView) convertView.findViewById(R.id.nick_name);
            holder.comments = (TextView) convertView.findViewById(R.id.comments);
            holder.postDate = (TextView) convertView.findViewById(R.id.review_date);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_reviewer);
            holder.contentContainer = (ViewGroup) convertView.findViewById(R.id.container_comment_content);
            holder.commentContainer = (ViewGroup) convertView.findViewById(R.id.container_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserFeedEntryExtendedAction action = actions.get(position);
        holder.nickName.setText(action.getReviewerNickname());
        // Because showContent never changes after construction, a row hidden here is never
        // recycled into a row that should show its text.
        if (showContent) {
            holder.comments.setText(action.getContent());
        } else {
            holder.contentContainer.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures this position's action, so a recycled
        // row opens the profile of the reviewer it now shows, not of the one it was first built
        // for.
        holder.commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostTextFormatter.openUserProfile(ReviewCommentsAdapter.this.context, action.getReviewerId());
            }
        });
        // Post time formatted as two-digit day, short month name and two-digit year.
        holder.postDate.setText(DateFormat.format("dd-MMM-yy", action.getActionPostTime()));

        // Each bind reloads the avatar, replacing the image a recycled row showed before.
        Picasso.with(this.context)
                .load(getAvatarUrl(action))
                .error(placeholderIcon)
                .placeholder(placeholderIcon)
                .into(holder.avatar);

        return convertView;
    }

    private static class ViewHolder {
        TextView comments;
        TextView nickName;
        TextView postDate;
        ViewGroup contentContainer;
        ViewGroup commentContainer;
        ImageView avatar;
    }

}
