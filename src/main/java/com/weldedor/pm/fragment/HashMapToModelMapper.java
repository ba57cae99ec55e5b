/*
 * Stateless Rx mapping function kept as one shared instance: each call wraps the incoming raw
 * HashMap in a new WorkoutOrderMap, the type ModelResultAction accepts.
 */
package com.weldedor.pm.fragment;

import java.util.HashMap;

import com.weldedor.pm.event.WorkoutOrderMap;

import rx.functions.Func1;

final class HashMapToModelMapper implements Func1<HashMap, WorkoutOrderMap> {
  private static final HashMapToModelMapper instance = new HashMapToModelMapper();

  private HashMapToModelMapper() {
  }

  public static Func1<HashMap, WorkoutOrderMap> getInstance() {
    return instance;
  }

  @Override
  public WorkoutOrderMap call(HashMap event) {
    return new WorkoutOrderMap(event);
  }
}
