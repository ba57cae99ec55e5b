/*
 * Click listener made per ProgramReviewsBaseFragment in onCreateView and set on the my_rating
 * view; each click calls onRateClicked, which opens the rating dialog or shows a toast.
 */
package com.weldedor.pm.fragment;

import android.view.View;

final class ProgramReviewsClickForwarder implements View.OnClickListener {
  private final ProgramReviewsBaseFragment fragment;

  private ProgramReviewsClickForwarder(ProgramReviewsBaseFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ProgramReviewsBaseFragment fragment) {
    return new ProgramReviewsClickForwarder(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRateClicked(view);
  }
}
