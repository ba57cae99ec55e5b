/*
 * Shows and submits ratings for one nutrition program by filling the hooks of a shared reviews
 * base fragment. setupRatingViews reads the program id from the host activity's "npid" intent
 * extra, and the other hooks use that id. onProgramIdAvailable loads the local program record
 * through the DAO, while loadReviews and onRatingSubmitted send the id with the rating requests.
 * Both requests go through a scheduler transformer; a result goes back to the base fragment or its
 * update listener, and a failure is only logged. Dependencies are injected in onAttach, so they
 * are in place before onCreate logs the screen view.
 */
package com.weldedor.nm.activity;

import android.content.Context;
import android.os.Bundle;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.NameHolder;
import com.weldedor.droid90lib.api.payloads.ProgramReviewsHolder;
import com.weldedor.droid90lib.api.payloads.RatingReviewsWithNoteHolder;
import com.weldedor.droid90lib.api.payloads.UrlHolder;
import com.weldedor.droid90lib.api.request.RatingRequests;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.pm.fragment.ProgramReviewsBaseFragment;

import java.io.Serializable;

import javax.inject.Inject;

import rx.functions.Action1;

public class NutritionProgramRatingFragment extends ProgramReviewsBaseFragment {

    @Inject
    NutritionProgramDao programDao;
    @Inject
    RatingRequests apiService;

    NutritionProgramVo program;
    private String programId;

    /**
     * Runs only after a successful submission; the response content is ignored and the listener is
     * just told to refresh.
     */
    private void handleUpdateResponse(NameHolder response) {
        updateListener.refresh();
    }

    public void handleLoadResponse(ProgramReviewsHolder ratingListHolder) {
        super.showReviews(ratingListHolder.reviews);
    }

    @Override
    protected Serializable getRatingTarget() {
        // Null until onProgramIdAvailable has loaded the record.
        return program;
    }

    @Override
    protected void onProgramIdAvailable() {
        // Long.parseLong throws NumberFormatException if the extra is missing or not numeric, so
        // setupRatingViews must already have set programId to a numeric string.
        program = programDao.getByNpid(Long.parseLong(this.programId));
    }

    @Override
    protected void setupRatingViews() {
        // onProgramIdAvailable, loadReviews, getPid and onRatingSubmitted all read this field, so
        // they depend on this running first.
        this.programId = getActivity().getIntent().getStringExtra("npid");
    }

    @Override
    protected void loadReviews() {
        apiService.getRatingList(new UrlHolder(this.programId))
                .compose(SchedulerTransformers.<ProgramReviewsHolder>schedulersTransformer())
                .subscribe(new Action1<ProgramReviewsHolder>() {
                    @Override
                    public void call(ProgramReviewsHolder ratingHolder) {
                        handleLoadResponse(ratingHolder);
                    }
                }, ErrorActions.getLogErrorAction());
    }

    @Override
    protected String getPid() {
        return this.programId;
    }

    @Override
    protected void onRatingSubmitted() {
        // My rating is sent under programId. The host is refreshed only on success,
        // because failures are only logged.
        RatingReviewsWithNoteHolder ratingHolder = new RatingReviewsWithNoteHolder(reviews.getMyRating(), this.programId);
        apiService.rateProgram(ratingHolder).compose(SchedulerTransformers.<NameHolder>schedulersTransformer())
                .subscribe(new Action1<NameHolder>() {
                    @Override
                    public void call(NameHolder nameHolder) {
                        handleUpdateResponse(nameHolder);
                    }
                }, ErrorActions.getLogErrorAction());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here rather than in onCreate, so analyticsService is already set when
        // onCreate uses it.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analyticsService.logSelectContent(new ScreenView("NutritionProgramRatingFragment"));
    }
}
