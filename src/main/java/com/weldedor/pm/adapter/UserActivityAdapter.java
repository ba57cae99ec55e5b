/*
 * Shows one user's recent feed actions as list rows. The constructor takes the action list and the
 * user profile from a single transport object; getView then pairs each action with that same
 * profile, so every row carries the profile's nickname and avatar but its own action text, date
 * and click target. Rows reuse inflated views through a view holder stored as the view's tag.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.SharedUserProfile;
import com.weldedor.droid90lib.model.UserFeedEntryExtendedAction;
import com.weldedor.droid90lib.model.UserProfileActivityTransportVo;
import com.weldedor.droid90lib.sequence.PostTextFormatter;

import java.util.ArrayList;

import org.holoeverywhere.ThemeManager;

public class UserActivityAdapter extends BaseAdapter {

	protected Context context;
	private ArrayList<UserFeedEntryExtendedAction> feedActions = new ArrayList<UserFeedEntryExtendedAction>(0);
	private final SharedUserProfile userProfile;
	/**
	 * Resolved from the current theme's attribute when the adapter is built.
	 */
	private final int defaultIconResId;

	public UserActivityAdapter(Context context,
			final UserProfileActivityTransportVo userProfileActivityTransportVo) {
		this.context = context;
		feedActions = userProfileActivityTransportVo.getUserFeedActions();
		userProfile = userProfileActivityTransportVo.getUserProfile();

		defaultIconResId = ThemeManager.getThemeResourceId(context,
				R.attr.personNoPhotoMenuIcon);

	}

	/**
	 * Returns null for a missing or empty serving URL; otherwise appends "=s60", so "u" becomes
	 * "u=s60".
	 */
	private String buildAvatarUrl(SharedUserProfile userProfile) {
		String photoUrl = userProfile.getServingUrl();
		if (photoUrl != null && photoUrl.length() > 0) {
			return photoUrl + "=s60";
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return feedActions.size();
	}

	@Override
	public Object getItem(int position) {
		return feedActions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final UserActivityViewHolder holder;

		// A recycled view without a tag is treated like no view, and a new row is inflated.
		if (convertView != null && convertView.getTag() != null) {
			holder = (UserActivityViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_activity_list_item, parent, false);
			holder = new UserActivityViewHolder();

			holder.nickName = (TextView) convertView
					.findViewById(R.id.nick_name);
			holder.comments = (TextView) convertView
					.findViewById(R.id.comments);
			holder.reviewDate = (TextView) convertView
					.findViewById(R.id.review_date);
			holder.reviewerImage = (ImageView) convertView
					.findViewById(R.id.img_reviewer);
			holder.commentContainer = (ViewGroup) convertView
					.findViewById(R.id.container_comment);

			convertView.setTag(holder);
		}

		final UserFeedEntryExtendedAction action = feedActions.get(position);

		String nickName = "User";
		if (userProfile.getUserNickname() != null)
			nickName = userProfile.getUserNickname();

		holder.nickName.setText(nickName);

		if (action.getAction() != null) {
			String postNickName = "User";
			if (action.getUserNickName() != null)
				postNickName = TextUtils.htmlEncode(action.getUserNickName());

			// Only the action strings "comment", "like" and "share" set the row text; each
			// highlights the post owner's nickname in a coloured font tag.
			if (action.getAction().equals("comment")) {
				holder.comments.setText(Html
						.fromHtml("Commented on <font color=#33b5e5>"
								+ postNickName + "</font>'s post: "
								+ action.getContent()));
			} else if (action.getAction().equals("like")) {
				holder.comments.setText(Html
						.fromHtml("Gave Props to <font color=#33b5e5>"
								+ postNickName + "</font>'s post"));
			} else if (action.getAction().equals("share")) {
				holder.comments.setText(Html
						.fromHtml("Shared <font color=#33b5e5>" + postNickName
								+ "</font>'s post"));
			}

			// The click handler captures this row's action, so tapping the comment area opens that
			// post; it is set only when the action string is non-null.
			holder.commentContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PostTextFormatter.openPost(context, action);
				}
			});
		}

		// Formats the post time as day, abbreviated month and two-digit year.
		holder.reviewDate.setText(DateFormat.format("dd-MMM-yy",
				action.getActionPostTime()));

		// Picasso fetches the avatar asynchronously and binds it to the image view.
		Picasso.with(context)
				.load(buildAvatarUrl(userProfile))
				.into(holder.reviewerImage);
		return convertView;
	}

	private static class UserActivityViewHolder {
		TextView nickName;
		TextView comments;
		TextView reviewDate;
		ImageView reviewerImage;
		ViewGroup commentContainer;
	}

}
