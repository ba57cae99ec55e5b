/*
 * Broadcast receiver that turns upload progress broadcasts into a notification. An intent with no
 * "error" extra posts or replaces notification -1312, showing a progress bar from the "progress"
 * extra. An intent with an error cancels that notification. Each broadcast builds a new
 * Notification, so only the latest progress value is shown.
 */
package com.weldedor.droid90lib.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.weldedor.droid90free.R;

public class UploadNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing progress extra defaults to 0, which draws an empty bar.
        Integer progress = intent.getIntExtra("progress", 0);
        app.logging.Logger.info("progress:" + progress);
        String error = intent.getStringExtra("error");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.notification_icon_small, "Uploading file", System.currentTimeMillis());

        if(error == null) {
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.upload_progress_notification);
            // The maximum is 100, so progress is read as a percentage; for example, 40 fills two
            // fifths of the bar.
            view.setProgressBar(R.id.progressBar, 100, progress, false);
            view.setTextViewText(android.support.design.R.id.text, "Uploading...");
            notification.contentView = view;

            Intent intnt = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intnt, PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = pendingIntent;

            // Posting under the fixed id -1312 replaces the previous progress notification instead
            // of stacking one per broadcast.
            notificationManager.notify(-1312, notification);

            if(progress==100) {
                notification.contentView.setProgressBar(R.id.progressBar, 100, 5, false);
            }
        } else {
            app.logging.Logger.info("Error" + error);
            // Cancelling the same id removes the progress display. The error text is only logged,
            // never shown.
            notificationManager.cancel(-1312);
        }
    }
}
