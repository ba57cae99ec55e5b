/*
 * Receives Firebase messages and forwards their data payload to the injected GcmNotifier. Each
 * key-value pair is copied into the extras of an otherwise empty Intent before the hand-off; the
 * other callbacks only log.
 */
package com.weldedor.droid90lib.service;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weldedor.droid90lib.EFTBaseApp;

import java.util.Map;

import javax.inject.Inject;

import app.logging.Logger;

public class FitXtFirebaseMessagingService extends FirebaseMessagingService {
    @Inject
    GcmNotifier messageRouter;

     @Override
    public void onDeletedMessages() {
      Logger.info("Messages deleted");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Logger.info("From: %s", message.getFrom());

        // Check if message contains a data payload.
        Map<String, String> payload = message.getData();
        if (payload == null) {
          Logger.warn("No data");
          return;
        }

        // Route the message
        Bundle extras = new Bundle();
        // Every entry is stored with putString because the data payload is a map of strings.
        for (Map.Entry<String, String> entry : payload.entrySet()) {
          extras.putString(entry.getKey(), entry.getValue());
        }

        Intent intent = new Intent();
        intent.putExtras(extras);
        messageRouter.onMessageReceived(intent);
    }

    @Override
    public void onMessageSent(String msgId) {
      Logger.info("Message sent: %s", msgId);
    }

    @Override
    public void onSendError(String msgId, Exception error) {
        Logger.info(error, "%s", msgId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection runs only while the field is still unset, so a notifier that is already set
        // before onCreate is kept.
        if (messageRouter == null) {
            EFTBaseApp.getComponent().injectFirebaseMessagingService(this);
        }
    }
}
