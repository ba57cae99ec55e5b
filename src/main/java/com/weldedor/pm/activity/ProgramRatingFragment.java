/*
 * Rating screen for a single program, built on ProgramReviewsBaseFragment. It reads the program id
 * from the activity's "pid" intent extra, loads the local ProgramVo through the DAO, and uses
 * ProgramRatingGateway both to fetch reviews and to submit the user's rating. The network calls go
 * through the shared scheduler transformer and report back through small Action1 adapters into
 * onRatingLoaded, onRatingSaved and onRatingError. The id-based methods read programId, which is
 * set only in setupRatingViews, so they depend on that method running first.
 */
package com.weldedor.pm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.request.ProgramRatingGateway;
import com.weldedor.droid90lib.api.payloads.IdentifierHolder;
import com.weldedor.droid90lib.api.payloads.RatingReviewsTextHolder;
import com.weldedor.droid90lib.api.payloads.ReviewsHolder;
import com.weldedor.droid90lib.api.payloads.TokenHolder;
import com.weldedor.fitxt.exception.MissingProfileException;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.fragment.ProgramReviewsBaseFragment;
import com.weldedor.pm.model.ProgramVo;

import java.io.Serializable;

import javax.inject.Inject;

public class ProgramRatingFragment extends ProgramReviewsBaseFragment {
    @Inject
    ProgramDao programRepo;
    @Inject
    ProgramRatingGateway ratingService;
    ProgramVo program;
    /**
     * Kept as the raw String from the intent; it is parsed to a long only for the local DAO
     * lookup.
     */
    private String programId;

    /**
     * The returned token is not read; a successful save only asks the update listener to refresh.
     */
    public void onRatingSaved(TokenHolder token) {
        this.updateListener.refresh();
    }

    public void onRatingLoaded(ReviewsHolder holder) {
        super.showReviews(holder.reviews);
    }

    /**
     * A missing profile is shown to the user as a Snackbar, where 0 is Snackbar.LENGTH_LONG, and
     * every other error is only logged.
     */
    public void onRatingError(Throwable error) {
        if (error instanceof MissingProfileException) {
            Snackbar.make(this.rootView, R.string.missing_profile_error_rate, 0).show();
        } else {
            ErrorActions.getLogErrorAction().call(error);
        }
    }

    @Override
    protected Serializable getRatingTarget() {
        return this.program;
    }

    @Override
    protected void onProgramIdAvailable() {
        // Long.parseLong throws NumberFormatException if programId is null or not numeric, for
        // example when setupRatingViews has not run yet; the string "42" becomes 42L.
        this.program = this.programRepo.findByPid(Long.parseLong(this.programId));
    }

    @Override
    protected void setupRatingViews() {
        // getStringExtra returns null when the intent carries no "pid" extra.
        this.programId = getActivity().getIntent().getStringExtra("pid");
    }

    @Override
    protected void loadReviews() {
        // Load failures go straight to the logging action and are never shown to the user, unlike
        // submission failures, which go through onRatingError.
        this.ratingService.fetchProgramList(new IdentifierHolder(this.programId)).compose(SchedulerTransformers.schedulersTransformer()).subscribe(ProgramRatingLoadedAction.create(this), ErrorActions.getLogErrorAction());
    }

    @Override
    protected String getPid() {
        return this.programId;
    }

    @Override
    protected void onRatingSubmitted() {
        // Sends my rating (value and comment) and the program id.
        this.ratingService.rateProgram(new RatingReviewsTextHolder(this.reviews.getMyRating(), this.programId)).compose(SchedulerTransformers.schedulersTransformer()).subscribe(ProgramRatingSavedAction.create(this), ProgramRatingErrorAction.create(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs after super.onAttach, so programRepo and ratingService are set before
        // onCreate and any base class callback that uses them.
        EFTBaseApp.component().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs a screen view once for each fragment creation, including creations after a
        // configuration change.
        this.analyticsService.logSelectContent(new ScreenView("ProgramRatingFragment"));
    }
}
