/*
 * Rx error callback that casts the emitted value to Throwable and hands it to reportUploadFailure
 * on the PostDayNotesService it was created for.
 */
package com.weldedor.droid90lib.service;

import rx.functions.Action1;

final class PostDayNotesErrorAction implements Action1 {
  private final PostDayNotesService service;

  private PostDayNotesErrorAction(PostDayNotesService service) {
    this.service = service;
  }

  public static Action1 create(PostDayNotesService service) {
    return new PostDayNotesErrorAction(service);
  }

  @Override
  public void call(Object p1) {
    service.reportUploadFailure((Throwable) p1);
  }
}
