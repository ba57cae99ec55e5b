/*
 * Background service that uploads the stored user profile as JSON, with an optional photo, and
 * tracks the upload in a notification. onCreate injects the API client and error reporter before
 * any intent is handled. onHandleIntent reads the profile from AppPreferences, decodes the photo
 * at reduced size, rotates it by its EXIF orientation, compresses it to JPEG and passes it with
 * the JSON body to eftApi.upload. The Rx callbacks update notification 2312; on success,
 * UpdateProfileCompletionAction calls showSuccess, which cancels it. Failures raised before the
 * request, such as a missing account, are caught locally, shown in the notification and reported.
 */
package com.weldedor.droid90lib.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.api.StatusMessage;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.util.AppConfigHolder;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdateProfileService extends IntentService {

    /**
     * Both fields are filled by the component injection in onCreate and are null until then.
     */
    @Inject EftApi eftApi;
    @Inject EventReporter eventReporter;

    public UpdateProfileService() {
        super("UpdateProfile");
    }

    /**
     * UpdateProfileCompletionAction calls this with the emitted status. Cancelling id 2312 removes
     * the notification that onHandleIntent posts under the same id.
     */
    void showSuccess(NotificationCompat.Builder mBuilder, NotificationManager mNotifyManager, StatusMessage statusMessage) {
        mBuilder.setContentText(getString(R.string.profile_notification_success));
        mNotifyManager.cancel(2312);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must follow super.onCreate and come before any intent is handled, because
        // onHandleIntent uses eftApi and eventReporter without null checks.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        app.logging.Logger.info("starting service");

        Intent notificationIntent = new Intent(this, AppConfigHolder.getConfiguration().getActivityClass());
        // Tapping the notification opens the activity class from the app configuration, using
        // request code 0.
        PendingIntent pIntent=PendingIntent.getActivity( getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE );

        final NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        // setSmallIcon is called twice and the second call takes effect, so the small icon is
        // notification_icon_small. setAutoCancel removes the notification when it is tapped.
        mBuilder.setContentTitle(getString(R.string.profile_notification_title))
                .setContentText(getString(R.string.profile_notification_start))
                .setSmallIcon(android.R.drawable.ic_menu_share)
                .setSmallIcon(R.drawable.notification_icon_small)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher))
                .setContentIntent(pIntent)
                .setAutoCancel(true);
        try {
            final UserProfile userProfile = new AppPreferences(this).getUserProfile();
            // A null profile or an empty or missing email means there is no account. The thrown
            // Exception goes to the outer catch, which shows the error text and reports "No
            // account to update".
            if (userProfile == null || userProfile.getUserEmail() == null || "".equals(userProfile.getUserEmail())) {
                throw new Exception("No account to update");
            }
            final String path = userProfile.getPhotoPath();
            final com.encoding.PhotoEncoder pe = new com.encoding.PhotoEncoder();
            // The photo is encoded only when a path is present; otherwise the upload receives null
            // for that argument.
            final String encodedFile = path != null && !"".equals(path) ? pe.encode(path) : null;
            final String userId = userProfile.getUserId();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 4 decodes at a quarter of the width and height. For example, a
            // 4000x3000 photo becomes 1000x750, about one sixteenth of the pixels.
            options.inSampleSize = 4;
            app.logging.Logger.info("path:" + path);
            Bitmap myBitmap = null;
            RequestBody requestBody = null;
            if(path != null && !"".equals(path)) {
                myBitmap = BitmapFactory.decodeFile(path, options);
                // decodeFile returns null when the file cannot be decoded. requestBody then stays
                // null, so the profile is still uploaded, without an image part, and the
                // notification text is set to the no-image message.
                if(myBitmap == null) {
                    mBuilder.setContentText(getString(R.string.profile_notification_error_no_image));
                    mBuilder.setProgress(0, 0, false);
                } else {
                    try {
                        final ExifInterface ei = new ExifInterface(path);
                        final int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // Only the three rotated orientation values produce a rotation; any other
                        // tag leaves rotateDeg at 0 and the matrix as identity.
                        int rotateDeg = 0;
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotateDeg = 90;
                        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotateDeg = 180;
                        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotateDeg = 270;
                        app.logging.Logger.info("orientation" + orientation);
                        Matrix matrix = new Matrix();
                        if(rotateDeg != 0)
                            matrix.postRotate(rotateDeg);
                        myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(),
                                matrix, true);
                    } catch (Exception e) {
                        eventReporter.reportError(new ErrorReport(
                                "UpdateProfileService",
                                "Error in rotation of image",
                                e)
                        );
                    }
                    // JPEG at quality 90 is written into the in-memory stream, and those bytes
                    // become the binary/octet-stream request body.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG,90,stream);

                    byte[] byteArray = stream.toByteArray();

                    requestBody =
                            RequestBody.create(MediaType.parse("binary/octet-stream"), byteArray);

                }
            }
            String profileJson = new Gson().toJson(userProfile);
            app.logging.Logger.info(profileJson);
            // This is the application/json part sent alongside the optional image. getBytes uses
            // the platform default charset.
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), profileJson.getBytes());
            // Errors delivered to this subscriber post the error text and are reported here, never
            // in the catch below. On success the completion action cancels notification 2312.
            eftApi.upload(userId, encodedFile, userProfile.getUserEmail(), requestBody, jsonBody)
                    .compose(SchedulerTransformers.schedulersTransformer())
                    .subscribe(
                            UpdateProfileCompletionAction.create(this, mBuilder, mNotifyManager),
                            throwable -> {
                                // Reusing the same builder and id 2312 replaces the existing
                                // notification with the error text instead of adding a second one.
                                mBuilder.setContentText(getString(R.string.profile_notification_error))
                                        .setProgress(0, 0, false);
                                mNotifyManager.notify(2312, mBuilder.build());
                                // Wrapping the throwable gives reportError a non-null cause, so it
                                // reports that exception instead of building one from the message.
                                eventReporter.reportError(new ErrorReport(
                                        "UpdateProfileService",
                                        throwable.getMessage(),
                                        new Exception(throwable))
                                );
                            });

            // This runs as soon as subscribe returns and posts the initial notification. When the
            // callbacks run later on another scheduler, their updates replace this one.
            mBuilder.setProgress(0, 0, false);
            mNotifyManager.notify(2312, mBuilder.build());

        } catch (Exception e) {
            mBuilder.setContentText(getString(R.string.profile_notification_error))
                    .setProgress(0,0,false);
            mNotifyManager.notify(2312, mBuilder.build());
            eventReporter.reportError(new ErrorReport(
                    "UpdateProfileService",
                    e.getMessage(),
                    e)
            );
        }

    }

}
