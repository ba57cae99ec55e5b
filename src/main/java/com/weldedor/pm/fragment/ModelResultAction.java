/*
 * Rx action bound at creation to one ProgramListFragment: each WorkoutOrderMap it receives is
 * passed straight to that fragment's setProgramsFromEvent.
 */
package com.weldedor.pm.fragment;

import com.weldedor.pm.event.WorkoutOrderMap;

import rx.functions.Action1;

final class ModelResultAction implements Action1<WorkoutOrderMap> {
  private final ProgramListFragment target;

  private ModelResultAction(ProgramListFragment target) {
    this.target = target;
  }

  public static Action1<WorkoutOrderMap> create(ProgramListFragment target) {
    return new ModelResultAction(target);
  }

  @Override
  public void call(WorkoutOrderMap result) {
    target.setProgramsFromEvent(result);
  }
}
