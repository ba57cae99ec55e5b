/*
 * Rx success action bound to one SharedProgramsFragment and subscribed in fetchPrograms: each
 * loaded SharedProgramsHolder goes to onSharedProgramsLoaded, which drops results whose token does
 * not match the current order.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.api.payloads.SharedProgramsHolder;

import rx.functions.Action1;

final class SharedProgramsResultAction implements Action1<SharedProgramsHolder> {
  private final SharedProgramsFragment fragment;

  private SharedProgramsResultAction(SharedProgramsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<SharedProgramsHolder> create(SharedProgramsFragment fragment) {
    return new SharedProgramsResultAction(fragment);
  }

  @Override
  public void call(SharedProgramsHolder result) {
    fragment.onSharedProgramsLoaded(result);
  }
}
