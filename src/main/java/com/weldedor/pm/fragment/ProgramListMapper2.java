/*
 * Stateless singleton Rx function that wraps an emitted raw List in a ProgramListHolder;
 * refreshPrograms places it between loading the programs and binding them.
 */
package com.weldedor.pm.fragment;

import java.util.List;

import com.weldedor.pm.ProgramListHolder;

import rx.functions.Func1;

final class ProgramListMapper2 implements Func1 {
    private static final ProgramListMapper2 INSTANCE = new ProgramListMapper2();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ProgramListMapper2() {
        super();
    }

    @Override
    public Object call(Object list) {
        return new ProgramListHolder((List) list);
    }
}
