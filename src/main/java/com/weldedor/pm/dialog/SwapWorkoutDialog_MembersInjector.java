/*
 * Dagger injector that holds a provider for the workout group DAO and copies its value into a
 * dialog on request.
 */
package com.weldedor.pm.dialog;

import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SwapWorkoutDialog.workoutGroupService. The dialog's constructor calls findAll right
 * after injecting, so this field must be set by then.
 */
public final class SwapWorkoutDialog_MembersInjector implements MembersInjector<SwapWorkoutDialog> {
  private final Provider<WorkoutGroupDao> workoutGroupServiceProvider;

  /**
   * The assert only runs when assertions are enabled; otherwise a null provider shows up later, at
   * get.
   */
  public SwapWorkoutDialog_MembersInjector(Provider<WorkoutGroupDao> workoutGroupServiceProvider) {  
    assert workoutGroupServiceProvider != null;
    this.workoutGroupServiceProvider = workoutGroupServiceProvider;
  }

  public static MembersInjector<SwapWorkoutDialog> create(Provider<WorkoutGroupDao> workoutGroupServiceProvider) {  
      return new SwapWorkoutDialog_MembersInjector(workoutGroupServiceProvider);
  }

  @Override
  public void injectMembers(SwapWorkoutDialog instance) {  
    // A null dialog fails fast here instead of failing later inside the dialog.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so each dialog receives whatever instance the binding
    // supplies.
    instance.workoutGroupService = workoutGroupServiceProvider.get();
  }

  
}
