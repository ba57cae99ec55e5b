/*
 * Stateless Rx success callback kept as one shared instance. It casts each emitted value to
 * StatusMessage and passes it to the static PostDayNotesService.onNotesPosted.
 */
package com.weldedor.droid90lib.service;

import com.weldedor.droid90lib.api.StatusMessage;

import rx.functions.Action1;

final class PostDayNotesSuccessAction implements Action1 {
  /**
   * The class has no instance fields, so one object can serve every subscription.
   */
  private static final PostDayNotesSuccessAction INSTANCE = new PostDayNotesSuccessAction();

  private PostDayNotesSuccessAction() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    PostDayNotesService.onNotesPosted((StatusMessage) p1);
  }
}
