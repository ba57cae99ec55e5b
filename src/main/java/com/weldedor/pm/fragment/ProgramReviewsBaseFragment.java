package com.weldedor.pm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.pm.adapter.RatingReviewsAdapter;
import com.weldedor.pm.dialog.RatingDialog;
import com.weldedor.pm.model.ProgramReviewsVo;
import com.weldedor.pm.model.RatingReviewsVo;

import java.io.Serializable;
import java.util.Date;

import javax.inject.Inject;

import app.logging.Logger;

/**
 * Base for review screens: subclasses supply the pid, rating target and loading. The host activity
 * must implement Refreshable.
 */
public abstract class ProgramReviewsBaseFragment extends BaseFragment
		implements RatingDialog.RatingListener {

	protected ProgramReviewsVo reviews;
	private LinearLayout ratingsList;
	private RatingBar myRatingBar;

	private Activity activity;
    protected Refreshable updateListener;
    protected View rootView;
    @Inject
    AppPreferences userSession;

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String pid = savedInstanceState.getString("pid");
        }
    }

    private void refreshReviews() {
        loadReviews();
	}

    /**
     * Subclasses implement this method to load their data.
     */
    protected abstract void loadReviews();

    /**
     * Subclasses implement this method to return a Program ID or null.
     */
    protected  abstract String getPid();

    /**
     * Subclasses implement this method to set up their rating views.
     */
    protected  abstract void setupRatingViews();

    /**
     * Subclasses implement this method to do their additional tasks after onRatingSubmitted.
     */
    protected  abstract void onRatingSubmitted();

    /**
     * Subclasses implement this method to do their work once a Program ID is available.
     */
    protected abstract void onProgramIdAvailable();

    /**
     * Subclasses implement this method to return a Rating target object.
     */
    protected abstract Serializable getRatingTarget();


    /**
     * Rating needs a non-null rating target; without one, only a toast is shown.
     */
    void onRateClicked(View v) {
        Serializable rated = getRatingTarget();
        if (rated != null) {
            showRatingDialog();
        } else {
            Toast.makeText(this.activity, "Please install in order to rate", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * show rating reviews.
     *
     * @param reviews reviews
     */
	public void showReviews(ProgramReviewsVo reviews) {
		// reviews is stored even when null, but a null leaves the current views untouched.
		this.reviews = reviews;
		if (reviews != null) {
			// Without my rating, the bar keeps whatever value it already shows.
			if (reviews.getMyRating() != null) {
				myRatingBar.setRating(reviews.getMyRating().getRating());
			}
            if (reviews.getRatings() != null) {
                RatingReviewsAdapter adapter = new RatingReviewsAdapter(
                        activity, reviews.getRatings());
                // The list is cleared before rebuilding, so repeated calls do not stack reviews.
                ratingsList.removeAllViews();
                LayoutInflater vi = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Every review is followed by a divider, the last one included, e.g. 3 reviews add
                // 6 child views.
                for (int i = 0; i < adapter.getCount(); i++) {
                    View divider = vi.inflate(R.layout.default_list_divider, null);

                    View reviewView = adapter.getView(i , null, null);
                    ratingsList.addView(reviewView);
                    ratingsList.addView(divider);
                }
            } else {
                ratingsList.removeAllViews();
            }

		}
	}

    @Override
    public void onRatingSubmitted(String newRaterFeedback, float newRating) {
        // The new rating is stamped with the current time in milliseconds and the preferred
        // nickname.
        RatingReviewsVo myRating = new RatingReviewsVo();
        myRating.setComment(newRaterFeedback);
        myRating.setRating(newRating);
        myRating.setReviewDate(new Date().getTime());
        myRating.setUserNickname(userSession.getPreferredNickname());
        // reviews is non-null here because showRatingDialog creates one when it is missing.
        reviews.setMyRating(myRating);
        onRatingSubmitted();
    }

    protected void showRatingDialog() {
        // Without a previous rating, the dialog opens at 0 with no comment.
        float currentRating = 0f;
        String currentComment = null;
        if (reviews != null && reviews.getMyRating() != null) {
            currentRating = reviews.getMyRating().getRating();
            currentComment = reviews.getMyRating().getComment();
        } else if (reviews == null) {
            reviews = new ProgramReviewsVo();
        }

        // Shown through the child fragment manager, so the dialog's callback can reach this
        // fragment as RatingListener.
        RatingDialog.newInstance(currentComment, currentRating).show(this.getChildFragmentManager(), "MyRating");
    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// for fragments! make sure you include this so onCreateOptionsMenu gets
		// called
		setHasOptionsMenu(true);
	}

	/**
	 * Receive the results from a previous call to {@link #startActivityForResult
	 * (Intent, int)}. This method will be called with the results from the
	 * activity, if any.
	 * 
	 * @param requestCode
	 *            The integer request code originally supplied to
	 *            startActivityForResult(), allowing you to identify who this
	 *            result came from.
	 * @param resultCode
	 *            The integer result code returned by the child activity through
	 *            its setResult().
	 * @param data
	 *            An Intent, which can return result data to the caller
	 *            (various data can be attached to Intent "extras").
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        Logger.info("onActivityResult[" + resultCode);
		switch (requestCode) {
		case 665:
			// -1 is Activity.RESULT_OK; only then are reviews reloaded.
			if (resultCode == -1) {
                refreshReviews();
			} else {
                Toast.makeText(activity, "Getting Ratings Cancelled", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Called when a fragment is first attached to its activity.
	 * {@link #onCreate(Bundle)} will be called after this.
	 * 
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the toasts and for the inflater used in showReviews.
		this.activity = activity;
		try {
			// The host activity must implement Refreshable.
			updateListener = (Refreshable) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement UpdateFragments");
		}
	}

	/**
	 * This is called before onCreate(), when the Fragment is attached to
	 * its context.
	 * 
	 * You can use this to init your DI
	 * 
	 * @param context
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// do DI
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.program_reviews, container,
                false);

		ratingsList = (LinearLayout) rootView
				.findViewById(R.id.ratings_list);

        myRatingBar = (RatingBar) rootView.findViewById(R.id.myRatingBar);
        View myRatingAction = rootView.findViewById(R.id.my_rating);
        // Both lookups use R.id.my_rating, so the click target and the container hidden below are
        // the same view.
        View myRatingContainer = rootView.findViewById(R.id.my_rating);

        // Runs before the pid checks, so subclasses prepare their views before
        // onProgramIdAvailable.
        setupRatingViews();

        // The rating area is hidden when there is no pid, or a pid but no rating target.
        if (getPid() != null) {
            onProgramIdAvailable();
            if (getRatingTarget() == null) {
                myRatingContainer.setVisibility(View.GONE);
            }
        } else {
            myRatingContainer.setVisibility(View.GONE);
        }

		restoreState(savedInstanceState);

        myRatingAction.setOnClickListener(ProgramReviewsClickForwarder.create(this));

        // Reviews are loaded again on every view creation.
        refreshReviews();
		return rootView;

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// getPid may return null; it is stored as is.
		outState.putString("pid", getPid());
	}

}
