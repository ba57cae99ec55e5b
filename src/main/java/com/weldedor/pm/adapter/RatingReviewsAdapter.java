/*
 * Backs a ListView of program reviews, one row per element of the list passed in. Each row shows
 * the reviewer's nickname, the comment, a star rating, the review date and an avatar that Picasso
 * loads from the reviewer's serving URL, with a theme placeholder. Rows are recycled through a
 * ViewHolder stored in the view tag, so getView inflates and looks up views only for new rows. The
 * adapter keeps the caller's list by reference, and getCount reads its current size.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.pm.model.RatingReviewsVo;

import java.util.ArrayList;

import org.holoeverywhere.ThemeManager;

public class RatingReviewsAdapter extends BaseAdapter {

    protected Context context;
    private final int placeholderIcon;
    /**
     * The constructor replaces this empty list; passing null there makes getCount throw.
     */
    private ArrayList<RatingReviewsVo> ratings = new ArrayList<RatingReviewsVo>(0);

    public RatingReviewsAdapter(Context ctx, ArrayList<RatingReviewsVo> programs) {
        this.context = ctx;
        this.ratings = programs;
        // Resolved once from the current theme's attribute and used both while the avatar loads
        // and when loading fails.
        placeholderIcon = ThemeManager.getThemeResourceId(context, R.attr.personNoPhotoMenuIcon);
    }

    private String getAvatarUrl(RatingReviewsVo vo) {
        // Appends the fixed suffix "=s60" to a non-empty serving URL; a null or empty URL yields
        // null rather than a URL made of the suffix alone.
        return (vo.getUserServingUrl() != null && vo.getUserServingUrl().length() > 0) ? vo.getUserServingUrl() + "=s60" : null;
    }

    @Override
    public int getCount() {
        return ratings.size();
    }

    @Override
    public Object getItem(int position) {
        return ratings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A recycled view without a holder tag is treated like a new one and inflated again, so
        // the cast in the else branch always meets a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = layoutInflater.inflate(R.layout.program_ratings_list_item, parent, false);
            holder = new ViewHolder();
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);
            holder.nickName = (TextView) convertView.findViewById(R.id.nick_name);
            holder.comments = (TextView) convertView.findViewById(R.id.comments);
            holder.reviewDate = (TextView) convertView.findViewById(R.id.review_date);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_reviewer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RatingReviewsVo vo = ratings.get(position);
        holder.nickName.setText(vo.getUserNickname());
        holder.comments.setText(vo.getComment());
        holder.ratingBar.setRating(vo.getRating());
        // Pattern gives a two-digit day, abbreviated month name and two-digit year, separated by
        // dashes.
        holder.reviewDate.setText(DateFormat.format("dd-MMM-yy", vo.getReviewDate()));

        // Each bind starts a new load into the same ImageView, so a recycled row's avatar is
        // replaced by the current reviewer's image or by the placeholder.
        Picasso.with(context)
                .load(getAvatarUrl(vo))
                .error(placeholderIcon)
                .placeholder(placeholderIcon)
                .into(holder.avatar);

        return convertView;
    }

    private static class ViewHolder {
        TextView comments;
        TextView nickName;
        TextView reviewDate;
        RatingBar ratingBar;
        ImageView avatar;
    }

}
