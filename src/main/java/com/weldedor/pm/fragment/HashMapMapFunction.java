/*
 * Stateless RxJava Func1 shared as a single instance; it casts each emitted value to a HashMap and
 * returns ProgramListFragment.hasDayCounts for it.
 */
package com.weldedor.pm.fragment;

import java.util.HashMap;

import rx.functions.Func1;

final class HashMapMapFunction implements Func1 {
    private static final HashMapMapFunction INSTANCE = new HashMapMapFunction();

    private HashMapMapFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return ProgramListFragment.hasDayCounts((HashMap)object);
    }
}
