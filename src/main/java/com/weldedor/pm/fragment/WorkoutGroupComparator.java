/*
 * Orders WorkoutGroupVo by name, using a single shared stateless instance. Null names count as
 * empty strings, so they sort first. String.compareTo compares characters case-sensitively, so
 * "Zebra" sorts before "apple".
 */
package com.weldedor.pm.fragment;

import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.Comparator;

final class WorkoutGroupComparator implements Comparator<WorkoutGroupVo> {
    private static final WorkoutGroupComparator INSTANCE = new WorkoutGroupComparator();

    private WorkoutGroupComparator() {
    }

    public static Comparator<WorkoutGroupVo> getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(WorkoutGroupVo lhs, WorkoutGroupVo rhs) {
        // Null names are replaced so compareTo never sees null.
        String left = lhs.getName() != null ? lhs.getName() : "";
        String right = rhs.getName() != null ? rhs.getName() : "";
        return left.compareTo(right);
    }
}
