/*
 * Uploads one day note, with its photo when it has one, to the journal endpoint from the
 * IntentService worker thread. onHandleIntent loads the user profile and the note, adds the
 * program name, shrinks the photo and rotates it by its EXIF orientation, serializes the note to
 * JSON and calls EftApi.uploadJournal. Outcomes are posted on the event bus as KeyedValue
 * string-resource keys through a main-looper Handler. Failures caught by the outer handler or by
 * the upload subscriber also go to the EventReporter.
 */
package com.weldedor.droid90lib.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.api.StatusMessage;
import com.weldedor.droid90lib.api.BusHolder;
import com.weldedor.droid90lib.api.KeyedValue;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.database.ProgramDao;
import com.encoding.PhotoEncoder;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import app.logging.Logger;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asynchronous post day notes to the cloud
 */
public class PostDayNotesService extends IntentService {
    @Inject
    EftApi eftApi;
    @Inject
    ProgramDao programRepository;
    @Inject
    DayNotesDao dayNotesRepository;
    @Inject
    AppPreferences profileStorage;

    @Inject
    EventReporter errorLogger;

        /**
         * Runs on the upload Observable's error path and hops to the main looper, so the bus post
         * and the error report happen on the main thread whichever thread delivered the error.
         */
        void reportUploadFailure(final Throwable exception) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BusHolder.getBus().post(new KeyedValue(PostDayNotesService.class.getSimpleName(),
                            R.string.post_notes_notification_error));
                    errorLogger.reportError(new ErrorReport(PostDayNotesService.class.getSimpleName(),
                            "Can't upload Notes:", exception.fillInStackTrace()));
                }
            });
        }


    /**
     * Posts the success notice on the bus from the main looper once the server has taken the
     * notes.
     */
    static void onNotesPosted(StatusMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BusHolder.getBus().post(new KeyedValue(PostDayNotesService.class.getSimpleName(),
                        R.string.post_notes_notification_success));
            }
        });
    }

    /**
     * IntentService uses this name for the worker thread it creates.
     */
    public PostDayNotesService() {
        super("PostDayNotes");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Inject dependencies into this service
        EFTBaseApp.getComponent().inject(this);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Logger.verbose("starting service");

            // A stored profile with a non-empty user id is required; otherwise the thrown
            // exception lands in the outer catch, which posts the generic error notice.
            UserProfile userProfileActivityTransportVo = profileStorage.getUserProfile();
            if (userProfileActivityTransportVo == null || TextUtils.isEmpty(userProfileActivityTransportVo.getUserId()))
                throw new Exception("No account");
            int id = intent.getIntExtra("note.id", 0);
            String fileId = intent.getStringExtra("postId");
            boolean postToEFT = intent.getBooleanExtra("postInEFT", false);

            // If findById or findByPid yields null, the resulting exception is caught by the outer
            // catch like any other failure.
            DayNotes notes = dayNotesRepository.findById(id);
            notes.setProgramName(programRepository.findByPid(notes.getPid()).getName());

            String path = notes.getPhotoPath();

            // The postInEFT flag is stored on the note itself, so it reaches the server inside the
            // JSON part.
            notes.setShareWithEFT(postToEFT);

            PhotoEncoder photoEncoder = new PhotoEncoder();
            // The encoded photo path becomes the fileId query value of the upload.
            String encoded = photoEncoder.encode(path);

            String userId = userProfileActivityTransportVo.getUserId();

            RequestBody body = null;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension, so a 4000x3000 photo decodes as 2000x1500, a
            // quarter of the pixels and memory.
            bmOptions.inSampleSize = 2;
            Logger.verbose("path:" + path);
            // With no photo path, body stays null and the upload is sent without the uploaded
            // part.
            if (path != null && !"".equals(path)) {

                Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
                // A path that decodes to nothing posts the no-image notice and then throws. The
                // outer catch therefore also posts the generic error notice and reports the
                // exception.
                if (bitmap==null){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            BusHolder.getBus().post(new KeyedValue(PostDayNotesService.class.getSimpleName(),
                                    R.string.post_notes_notification_error_no_image));
                        }
                    });


                    throw new Exception("Can't find image to share");
                }

                try {
                    ExifInterface exif = new ExifInterface(path);
                    int attribute = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    // Only the three rotation orientations map to an angle; mirrored or unknown
                    // EXIF values leave angle at 0 and the bitmap unrotated.
                    int angle = 0;

                    if (attribute == ExifInterface.ORIENTATION_ROTATE_90) {
                        angle = 90;
                    } else if (attribute == ExifInterface.ORIENTATION_ROTATE_180) {
                        angle = 180;
                    } else if (attribute == ExifInterface.ORIENTATION_ROTATE_270) {
                        angle = 270;
                    }
                    Logger.verbose("orientation" + attribute);
                    Matrix matrix = new Matrix();
                    if (angle!=0) {
                        matrix.postRotate(angle);
                    }
                    // The matrix is applied over the whole bitmap; for ORIENTATION_ROTATE_90 a
                    // 2000x1500 bitmap comes back as 1500x2000.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (final Exception pException) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            BusHolder.getBus().post(new ErrorReport(PostDayNotesService.class.getSimpleName(),
                                    "Error in rotation of image", pException));
                        }
                    });
                }

                // Compressed as JPEG at quality 90 out of 100, and the bytes become the uploaded
                // part typed binary/octet-stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                byte[] bb = bos.toByteArray();
                body = RequestBody.create(MediaType.parse("binary/octet-stream"), bb);
            }

            Gson gson = new Gson();
            // The note is serialized after the program name and share flag are set, so both appear
            // in the JSON.
            String jsonNotes = gson.toJson(notes);
            Logger.verbose(jsonNotes);

            RequestBody notesBody =
                    RequestBody.create(
                            MediaType.parse("application/json"), jsonNotes.getBytes()
                    );


            // onHandleIntent returns right after subscribing. The result arrives later through
            // onNotesPosted or reportUploadFailure, on whatever schedulers the transformer sets.
            eftApi.uploadJournal(userId, encoded, fileId, body, notesBody)
                    .compose(SchedulerTransformers.<StatusMessage>schedulersTransformer())
                    .subscribe(message -> onNotesPosted(message),
                            throwable -> reportUploadFailure(throwable));

        } catch (final Exception pException) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BusHolder.getBus().post(new KeyedValue(PostDayNotesService.class.getSimpleName(),
                            R.string.post_notes_notification_error));

                    errorLogger.reportError(new ErrorReport(PostDayNotesService.class.getSimpleName(),
                            pException.getMessage(), pException));
                }
            });

        }
    }
}
