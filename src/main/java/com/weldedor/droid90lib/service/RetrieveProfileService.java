/*
 * Looks up the server profile for the device's Google accounts and stores it in AppPreferences,
 * downloading the profile picture when no local copy exists. onHandleIntent makes one blocking
 * OkHttp GET that lists every account id and keeps the first profile returned. When none comes
 * back, it builds a local profile from the selected account and starts UpdateProfileService.
 * saveProfileImage fetches and writes the picture, and errors go to the EventReporter from the
 * main looper.
 */
package com.weldedor.droid90lib.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.auth.GoogleAccounts;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.SharedUserProfile;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.util.FileUtils;
import com.weldedor.util.LocationUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

import javax.inject.Inject;

import app.logging.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous retrieve profile of the Google Account
 * It can save picture in application storage as well as data
 */
public class RetrieveProfileService extends IntentService {
    private static String TAG = "RetrieveProfileService";
    @Inject
    EventReporter errorLogger;

    public RetrieveProfileService() {
        super("RetrieveProfileService");
    }

    /**
     * Picasso's get() loads synchronously, cannot run on the main thread, and passes its
     * IOException up to the caller. A failure while writing the file is reported instead of
     * thrown.
     */
    private void saveProfileImage(File profileImageFile, String path) throws IOException {
        Bitmap bitmap = Picasso.with(this).load(path).get();

        try {
            profileImageFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(profileImageFile);
            // Written as JPEG at quality 75 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            fos.close();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(
                    () -> reportImageError(path, e)
            );

        }
    }

    void reportProfilesError(Exception exception) {
            errorLogger.reportError(new ErrorReport(TAG,
                    "Can't retrieve Profiles", exception));
    }

    void reportImageError(String path, Exception exception) {
        errorLogger.reportError(new ErrorReport(TAG,
                "Can't download profile image[" + path, exception));
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Inject dependencies into this service
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        AppPreferences appPreferences = new AppPreferences(this);
        GoogleAccounts googleAccounts = new GoogleAccounts(this);

        // Each account id adds an &userId= pair, so accounts a and b give &userId=a&userId=b. With
        // no accounts, no userId is sent at all.
        StringBuilder builder = new StringBuilder();
        for (String iterable_element : googleAccounts.getUserIds()) {
            builder.append("&userId=").append(iterable_element);
        }
        try {
            OkHttpClient client = new OkHttpClient();
            // The base URL comes from the api.base.url system property, with a built-in fallback
            // when the property is unset.
            String linkString = System.getProperty("api.base.url", "https://api.example") + "/userProfile?action=getProfiles" + builder;
            Logger.info("Uri"+ linkString);
            Request request = new Request.Builder()
                    .url(linkString)
                    .get()
                    .build();

            // execute() is synchronous, which works here because onHandleIntent runs on the worker
            // thread. Any status other than 200 leaves the stored profile untouched.
            Response response = client.newCall(request).execute();
            if (response.code() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                Gson gson = new Gson();
                // Gson reads the body as a JSON array; a null result or an empty array falls
                // through to building a local profile.
                SharedUserProfile[] accountProfiles = gson.fromJson(reader, SharedUserProfile[].class);
                if (accountProfiles != null && accountProfiles.length > 0) {
                    // Only the first returned profile is kept, even when several account ids were
                    // sent.
                    SharedUserProfile currentProfile = accountProfiles[0];
                    boolean hasPhoto;
                    // A stored photo path counts only if the file is still on disk; a missing file
                    // leads to a fresh download.
                    if (currentProfile.getPhotoPath() != null && !"".equals(currentProfile.getPhotoPath())) {
                        File existingFile = new File(currentProfile.getPhotoPath());
                        hasPhoto = existingFile.exists();
                        Logger.info("File[" + currentProfile.getPhotoPath() + "] Exists?" + hasPhoto);
                    } else {
                        hasPhoto = false;
                    }
                    if (!hasPhoto && currentProfile.getServingUrl() != null) {
                        try {
                            File folder = FileUtils.ensureDirectory(appPreferences.getAppFile("/images").getAbsolutePath());
                            // The file name carries the current time in milliseconds, so each
                            // download gets a new file rather than overwriting an earlier one.
                            File profileImageFile = new File(folder, "pic" + new Date().getTime() + ".jpg");
                            saveProfileImage(profileImageFile, currentProfile.getServingUrl());
                            Logger.info("New Image Path" + profileImageFile.getAbsolutePath());
                            currentProfile.setPhotoPath(profileImageFile.getAbsolutePath());
                        } catch (Exception exception) {
                            Logger.debug("Couldn't save image", exception);
                        }
                    }
                    appPreferences.setUserProfile(currentProfile);
                } else {
                    String selectedAccount = googleAccounts.getAccountName();
                    if (selectedAccount != null) {
                        // Without a server profile, one is built locally: the email is the account
                        // name and the user id is derived from it by LocationUtils.encodeString.
                        // The profile is saved before UpdateProfileService is started.
                        UserProfile profile = new UserProfile();
                        profile.setUserEmail(selectedAccount);
                        profile.setUserId(LocationUtils.encodeString(selectedAccount));
                        profile.setUserLocationText(LocationUtils.getCurrentLocationName(this));
                        profile.setUserNickname(LocationUtils.generateProfileUserName(this));
                        appPreferences.setUserProfile(profile);
                        startService(new Intent(this, UpdateProfileService.class));
                    }
                }
            }

        } catch (Exception exception) {
            // Network and parse failures are reported from the main looper.
            new Handler(Looper.getMainLooper()).post(
                    () -> reportProfilesError(exception));
        }


     }
}
