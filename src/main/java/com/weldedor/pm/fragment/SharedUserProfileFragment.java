/*
 * Loads the profile and activity feed of the user named by the "userId" intent extra. It shows the
 * nickname, location and avatar, and adds one view per feed entry to a container. A menu item
 * opens ResultsImagePagerActivity for the same user. onAttach(Activity) requires the host to be
 * Refreshable, onAttach(Context) injects dependencies, and onCreate reads userId. onCreateView
 * binds the views and starts the request. SharedUserProfileLoadAction then calls onProfileLoaded,
 * which writes to the bound views.
 */
package com.weldedor.pm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.ResultsImagePagerActivity;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.SubjectHolder;
import com.weldedor.droid90lib.api.payloads.UserActivityHolder;
import com.weldedor.droid90lib.api.request.UserProfileGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.DayNotesPost;
import com.weldedor.droid90lib.model.UserProfileActivityTransportVo;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.pm.adapter.UserActivityAdapter;

import javax.inject.Inject;

import org.holoeverywhere.ThemeManager;

import app.logging.Logger;

/**
 * This fragment handles display of a user profile and it's activity.
 */
public class SharedUserProfileFragment extends BaseFragment {

    /**
     * Emptied and refilled with one view per feed entry on each load.
     */
    ViewGroup exerciseContainer;

    // host activity
    private Refreshable host;

    // injected dependencies
    @Inject
    UserProfileGateway userProfileApi;

    @Inject
    AppPreferences userService;


    // composite control holders
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView noActivityView;
    private TextView downloadCountView;
    private TextView ratingCountView;
    private TextView locationView;

    private int noPhotoIconRes;
    private String userId;

    /**
     * Appends "=s60" to a non-empty serving URL, so "…/abc" becomes "…/abc=s60"; a null or empty
     * URL becomes null.
     */
    private String buildAvatarUrl(UserProfileActivityTransportVo userActivity) {
        String url = userActivity.getUserProfile().getServingUrl();
        if (url != null && url.length() > 0) {
            url += "=s60";
        } else {
            url = null;
        }
        return url;
    }

    /**
     * Ignores a result without activity or profile, and one that arrives while the fragment is not
     * added. An empty feed only sets the "No activity" text; it leaves the container and the
     * view's visibility as they are.
     */
    public void onProfileLoaded(UserActivityHolder userActivity) {
        UserProfileActivityTransportVo userProfileActivityTransportVo = userActivity.activity;
        if (userProfileActivityTransportVo != null && userProfileActivityTransportVo.getUserProfile() != null && this.isAdded()) {
            String user = userProfileActivityTransportVo.getUserProfile().getUserNickname();
            String location = userProfileActivityTransportVo.getUserProfile().getUserLocationText();
            // A missing nickname is shown as "User".
            nicknameView.setText(user == null ? "User" : user);
            if (location == null) {
                locationView.setText("");
                // INVISIBLE keeps the label's space in the layout, unlike GONE.
                locationView.setVisibility(View.INVISIBLE);
            } else {
                locationView.setText("Location: " + location);
            }

            Picasso.with(getActivity())
                    .load(buildAvatarUrl(userProfileActivityTransportVo))
                    .into(avatarView);

            // now handle the activity feed
            if (userProfileActivityTransportVo.getUserFeedActions() != null
                    && userProfileActivityTransportVo.getUserFeedActions().size() > 0) {
                noActivityView.setVisibility(View.GONE);
                // The adapter is used only to build views: each row is created with a null
                // convertView and parent, and all rows are added at once.
                UserActivityAdapter adapter = new UserActivityAdapter(getActivity(), userProfileActivityTransportVo);
                // Clears earlier rows so a repeated load does not duplicate them.
                exerciseContainer.removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    exerciseContainer.addView(adapter.getView(i, null, null));
                }
            } else
                noActivityView.setText("No activity");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement Refreshable; otherwise attaching fails with a
            // ClassCastException naming the activity.
            this.host = (Refreshable) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement UpdateFragments");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies, including the analyticsService used in onCreate, are injected here before
        // onCreate runs.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // May be null; then no profile request is made, and the menu action passes a null user id.
        userId = intent.getStringExtra("userId");

        // Resolves the theme's no-photo icon for the current activity theme.
        noPhotoIconRes = ThemeManager.getThemeResourceId(getActivity(), R.attr.personNoPhotoMenuIcon);
        // analyticsService is inherited from BaseFragment.
        analyticsService.logSelectContent(new ScreenView("SharedUserProfileFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.shared_user_profile_actionbar, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.warn("onCreateView");
        View view = inflater.inflate(R.layout.shared_user_profile, container, false);
        nicknameView = (TextView) view.findViewById(R.id.lbl_author);
        downloadCountView = (TextView) view.findViewById(R.id.lbl_download_count);
        ratingCountView = (TextView) view.findViewById(R.id.lbl_rating_count);
        avatarView = (ImageView) view.findViewById(R.id.img_author);
        exerciseContainer = (ViewGroup) view.findViewById(R.id.cointainer_activity);
        noActivityView = (TextView) view.findViewById(R.id.lbl_no_activity);
        locationView = (TextView) view.findViewById(R.id.lbl_location);

        // The request is made only when a userId was supplied.
        if (userId != null) // load user activity
            userProfileApi.fetchUserProfileActivity(new SubjectHolder(userId))
                    .compose(SchedulerTransformers.<UserActivityHolder>schedulersTransformer())
                    .subscribe(SharedUserProfileLoadAction.create(this), ErrorActions.getLogErrorAction());

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        Logger.warn("On options" + item.getItemId());
        switch (item.getItemId()) {
            case R.id.menu_progress:
                // The post carries only the user id and travels to the pager as the "dayNotesPost"
                // extra.
                DayNotesPost dayNotesPost = new DayNotesPost();
                dayNotesPost.setUserId(userId);

                Intent intent = new Intent(getActivity(), ResultsImagePagerActivity.class);
                intent.putExtra("dayNotesPost", dayNotesPost);
                SharedUserProfileFragment.this.startActivity(intent);
                result = true;
                break;
        }
        // Returns false for items not handled here, so other handlers can still take them.
        return result;
    }

}
