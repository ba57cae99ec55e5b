/*
 * Lists leaderboard entries, each row showing an avatar loaded by Picasso, a nickname, a formatted
 * score and a rank taken from the row's position. The adapter starts empty, and addItems appends
 * results through ArrayAdapter's add or addAll. getView reuses a tagged recycled row or inflates
 * one, then loads the avatar, fills the texts, and shrinks the rank's font as its digit count
 * grows.
 */
package com.weldedor.droid90lib.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.sequence.PhotoHandler;
import com.weldedor.droid90lib.transport.UserProgramRankScoreVo;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.ThemeManager;

public class LeaderboardAdapter  extends ArrayAdapter<UserProgramRankScoreVo> {

    /**
     * Resolved once from the theme attribute, so every row uses the same resource both while the
     * avatar loads and when loading fails.
     */
    private final int placeholderResId;

    protected static class ViewHolder {
		ImageView avatar;
		TextView nicknameText;
		TextView rankText;
		TextView scoreText;

		public ViewHolder() {}
    }
	
	public LeaderboardAdapter(Context context) {
		super(context, 0, new ArrayList<UserProgramRankScoreVo>());
        placeholderResId = ThemeManager.getThemeResourceId(context, R.attr.personNoPhotoMenuIcon);
	}
	
	public void addItems(List<UserProgramRankScoreVo> userProgramRankScores) {
		// ArrayAdapter.addAll exists only from API level 11; older devices add items one at a
		// time, which gives the same final order.
		if (Build.VERSION.SDK_INT >= 11) {
			super.addAll(userProgramRankScores);
		}
		else {
			for (UserProgramRankScoreVo vo : userProgramRankScores) {
				add(vo);
			}
		}
	}
	
    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View leaderboardView;
        LeaderboardAdapter.ViewHolder viewHolder;
        UserProgramRankScoreVo item = getItem(position);

        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            leaderboardView = inflater.inflate(R.layout.leaderboard_item, parent, false);
            viewHolder = new LeaderboardAdapter.ViewHolder();

            viewHolder.avatar = (ImageView) leaderboardView.findViewById(R.id.leaderboard_avatar);
            viewHolder.nicknameText = (TextView) leaderboardView.findViewById(R.id.leaderboard_user_nickname);
            viewHolder.scoreText = (TextView) leaderboardView.findViewById(R.id.leaderboard_user_score);
            viewHolder.rankText = (TextView) leaderboardView.findViewById(R.id.leaderboard_rank);

            leaderboardView.setTag(viewHolder);
        }
        else {
            viewHolder = (LeaderboardAdapter.ViewHolder) convertView.getTag();
            leaderboardView = convertView;
        }

        // Placeholder and error both use the theme icon, so a row whose thumbnail cannot be loaded
        // still shows the default avatar.
        Picasso.with(getContext())
                .load(PhotoHandler.getThumbnailUrl(item.servingUrl))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(viewHolder.avatar);
        viewHolder.scoreText.setText(getContext().getString(R.string.leaderboard_string, item.score));
        viewHolder.nicknameText.setText(item.userNickname);
        // The rank is 1-based from the list position, not from any field of the item, so it
        // follows the order in which items were added.
        String rank = (position+1) + ".";
        // The length includes the trailing dot: "9." and "99." get 21sp, "100." to "999." get
        // 14sp, and "1000." onward gets 11sp.
        if (rank.length() < 4) {
            viewHolder.rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }
        else if (rank.length() < 5) {
            viewHolder.rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        else {
            viewHolder.rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        viewHolder.rankText.setText(rank);
        return leaderboardView;
	}
	
}
