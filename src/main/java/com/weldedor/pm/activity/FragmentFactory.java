/*
 * Static factory methods that each return a new reorderable list fragment typed as
 * SortableListFragment, so callers never name the concrete subclasses.
 */
package com.weldedor.pm.activity;

public class FragmentFactory {
    public static SortableListFragment createProgramFragment() {
        return new WorkoutGroupReorderFragment();
    }

    public static SortableListFragment createDayFragment() {
        return new ProgramDayReorderFragment();
    }

    public static SortableListFragment createWorkoutFragment() {
        return new WorkoutGroupWorkoutReorderFragment();
    }
}
