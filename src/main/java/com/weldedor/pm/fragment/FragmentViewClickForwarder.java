/*
 * Single shared ViewCallback that SharedProgramsFragment hands to its SharedProgramAdapter; each
 * onBind goes to SharedProgramsFragment.access$2000, whose body is empty, so binding does nothing.
 */
package com.weldedor.pm.fragment;

import android.view.View;

import com.weldedor.pm.adapter.ViewCallback;

final class FragmentViewClickForwarder implements ViewCallback {
  private static final FragmentViewClickForwarder instance = new FragmentViewClickForwarder();

  private FragmentViewClickForwarder() {
  }

  public static ViewCallback getInstance() {
    return instance;
  }

  @Override
  public void onBind(View view) {
    SharedProgramsFragment.access$2000(view);
  }
}
