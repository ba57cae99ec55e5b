/*
 * Rx success callback for the profile upload. It keeps the service, notification builder and
 * notification manager from the upload call and forwards them to UpdateProfileService.showSuccess,
 * together with the emitted value cast to StatusMessage. Holding the same builder lets the success
 * path act on the notification set up before the upload.
 */
package com.weldedor.droid90lib.service;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import com.weldedor.droid90lib.api.StatusMessage;

import rx.functions.Action1;

final class UpdateProfileCompletionAction implements Action1 {
  private final UpdateProfileService service;
  private final NotificationCompat.Builder builder;
  private final NotificationManager manager;

  private UpdateProfileCompletionAction(UpdateProfileService service, NotificationCompat.Builder builder,
      NotificationManager manager) {
    this.service = service;
    this.builder = builder;
    this.manager = manager;
  }

  public static Action1 create(UpdateProfileService service, NotificationCompat.Builder builder,
      NotificationManager manager) {
    return new UpdateProfileCompletionAction(service, builder, manager);
  }

  @Override
  public void call(Object p1) {
    service.showSuccess(builder, manager, (StatusMessage) p1);
  }
}
