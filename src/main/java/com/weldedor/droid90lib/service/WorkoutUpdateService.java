/*
 * Background service that posts the "li", "si" and "ve" intent extras, plus the stored user's id,
 * to the workoutUpdate endpoint and logs the response. If any extra or the user id is missing, the
 * method returns without a request or a log entry. Network and encoding failures are logged as
 * warnings and never rethrown. The finally block closes the output stream, closes the input stream
 * and disconnects, each only if it was opened.
 */
package com.weldedor.droid90lib.service;

import android.app.IntentService;
import android.content.Intent;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.io.IOUtils;

public class WorkoutUpdateService extends IntentService {

    private static final String TAG = WorkoutUpdateService.class.getSimpleName();

    public WorkoutUpdateService() {
        super("WorkoutUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        HttpURLConnection conn = null;
        OutputStream wr = null;
        InputStream rd = null;
        try {
            String li = intent.getStringExtra("li");
            String si = intent.getStringExtra("si");
            String ve = intent.getStringExtra("ve");
            if(li == null || si == null || ve == null)
                return;
            AppPreferences appPreferences = new AppPreferences(this);
            final UserProfile user = appPreferences.getUserProfile();
            if (user == null || user.getUserId() == null)
                return;
            // The base URL comes from the api.base.url system property, with a built-in default
            // when the property is unset.
            URL url = new URL(System.getProperty("api.base.url", "https://api.example") + "/workoutUpdate");
            String data = "";
            // Each value is URL-encoded as UTF-8, and the pairs are appended in the fixed order
            // li, si, ve, userId.
            data += "li=" + URLEncoder.encode(li, "UTF-8");
            data += "si=" + URLEncoder.encode(si, "UTF-8");
            data += "ve=" + URLEncoder.encode(ve, "UTF-8");
            data += "userId=" + URLEncoder.encode(user.getUserId(), "UTF-8");
            conn = (HttpURLConnection) url.openConnection();

            // The read timeout is 10 s and the connect timeout is 15 s. Either expiry throws into
            // the catch below, where it is only logged.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Fixed-length streaming needs the exact byte count before connecting. It must match
            // the bytes written below, which is why both use data.getBytes().
            conn.setFixedLengthStreamingMode(data.getBytes().length);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            conn.connect();
            wr = new BufferedOutputStream(conn.getOutputStream());
            wr.write(data.getBytes());
            wr.flush();
            // Reading the response completes the exchange. An HTTP status of 400 or above makes
            // getInputStream throw an IOException, which lands in the catch.
            rd = conn.getInputStream();
            app.logging.Logger.info("Update"+IOUtils.toString(rd));
        } catch (Exception e) {
            app.logging.Logger.warn("Update Failed", e);
        } finally {
            // Cleanup failures are logged and swallowed, so they cannot escape the service or
            // replace an earlier exception.
            try {
                if(wr!=null)
                    wr.close();
                if(rd!=null)
                    rd.close();
                if(conn!=null)
                    conn.disconnect();
            } catch (Exception e) {app.logging.Logger.warn("Error cleaning up, ignoring", e);}
        }
    }

}
