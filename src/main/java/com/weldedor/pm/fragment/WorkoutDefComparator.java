/*
 * Orders WorkoutDefVo by name, using a single shared stateless instance. Null names count as empty
 * strings, so they sort first. String.compareTo is case-sensitive, so "Zebra" sorts before
 * "apple".
 */
package com.weldedor.pm.fragment;

import com.weldedor.pm.model.WorkoutDefVo;

import java.util.Comparator;

final class WorkoutDefComparator implements Comparator<WorkoutDefVo> {
    private static final WorkoutDefComparator INSTANCE = new WorkoutDefComparator();

    private WorkoutDefComparator() {
    }

    public static Comparator<WorkoutDefVo> getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(WorkoutDefVo lhs, WorkoutDefVo rhs) {
        // Null names are replaced so compareTo never sees null.
        String left = lhs.getName() != null ? lhs.getName() : "";
        String right = rhs.getName() != null ? rhs.getName() : "";
        return left.compareTo(right);
    }
}
