/*
 * Builds SuperProgramAssembler instances for Dagger from four Providers, one for each DAO the
 * assembler's constructor takes. Each get goes through newAssembler, which asks every provider for
 * a DAO and returns a new assembler. Whether assemblers share DAOs therefore depends on how each
 * provider is scoped.
 */
package com.weldedor.pm.database;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SuperProgramAssemblerFactory implements Factory<SuperProgramAssembler> {
  private final Provider<ProgramDayWorkoutGroupDao> programDayDaoProvider;

  private final Provider<WorkoutGroupDao> workoutGroupDaoProvider;

  private final Provider<WorkoutGroupWorkoutDao> workoutGroupItemDaoProvider;

  private final Provider<WorkoutDefDao> workoutDaoProvider;

  public SuperProgramAssemblerFactory(
      Provider<ProgramDayWorkoutGroupDao> programDayDaoProvider,
      Provider<WorkoutGroupDao> workoutGroupDaoProvider,
      Provider<WorkoutGroupWorkoutDao> workoutGroupItemDaoProvider,
      Provider<WorkoutDefDao> workoutDaoProvider) {
    // assert statements are checked only when assertions are enabled, so in a normal run a null
    // provider is stored as given.
    assert programDayDaoProvider != null;
    this.programDayDaoProvider = programDayDaoProvider;
    assert workoutGroupDaoProvider != null;
    this.workoutGroupDaoProvider = workoutGroupDaoProvider;
    assert workoutGroupItemDaoProvider != null;
    this.workoutGroupItemDaoProvider = workoutGroupItemDaoProvider;
    assert workoutDaoProvider != null;
    this.workoutDaoProvider = workoutDaoProvider;
  }

  public SuperProgramAssembler newAssembler() {
    return new SuperProgramAssembler(
        programDayDaoProvider.get(),
        workoutGroupDaoProvider.get(),
        workoutGroupItemDaoProvider.get(),
        workoutDaoProvider.get());
  }

  @Override
  public SuperProgramAssembler get() {
    return newAssembler();
  }

  /**
   * Static entry point that passes the four providers straight to the constructor.
   */
  public static Factory<SuperProgramAssembler> create(
      Provider<ProgramDayWorkoutGroupDao> programDayDaoProvider,
      Provider<WorkoutGroupDao> workoutGroupDaoProvider,
      Provider<WorkoutGroupWorkoutDao> workoutGroupItemDaoProvider,
      Provider<WorkoutDefDao> workoutDaoProvider) {
    return new SuperProgramAssemblerFactory(
        programDayDaoProvider,
        workoutGroupDaoProvider,
        workoutGroupItemDaoProvider,
        workoutDaoProvider);
  }
}
