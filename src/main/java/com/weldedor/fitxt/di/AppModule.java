/*
 * Assembles the network side of the app: one EftApi client with device-id and logging
 * interceptors, a map of device-description headers, and the request and gateway objects built on
 * that client. All nine request and gateway providers take the EftApi and AppPreferences. All but
 * the ranking gateway also take the headers map, so those objects send whatever values
 * provideHeaders collected. Several also take the event Bus or a DeviceIdService. The
 * EventReporter is provided here too, from the Application.
 */
package com.weldedor.fitxt.di;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.LogConfig;
import com.weldedor.droid90lib.api.request.BackupRequests;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.api.request.NutritionRequests;
import com.weldedor.droid90lib.api.request.ProgramActivityGateway;
import com.weldedor.droid90lib.api.request.ProgramRankingGateway;
import com.weldedor.droid90lib.api.request.ProgramRatingGateway;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.api.request.RatingRequests;
import com.weldedor.droid90lib.api.request.UserProfileGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.http.HeaderInterceptor;
import com.weldedor.fitxt.service.DeviceIdService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;

public class AppModule {

    @Singleton
    public RatingRequests provideRatingRequests(EftApi api, Bus bus, AppPreferences appPreferences, Map<String, String>headers) {
        return new RatingRequests(api, bus, appPreferences, headers);
    }

    @Singleton
    public ProgramActivityGateway provideProgramActivityGateway(EftApi api, AppPreferences appPreferences, DeviceIdService deviceIdService, Map<String, String>headers) {
        return new ProgramActivityGateway(api, appPreferences, deviceIdService, headers);
    }

    @Singleton
    public ProgramRankingGateway provideProgramRankingGateway(EftApi api, AppPreferences appPreferences) {
        return new ProgramRankingGateway(api, appPreferences);
    }

    @Singleton
    public ProgramRatingGateway provideProgramRatingGateway(EftApi api, Bus bus, AppPreferences appPreferences, DeviceIdService deviceIdService, Map<String, String>headers) {
        return new ProgramRatingGateway(api, bus, appPreferences, deviceIdService, headers);
    }

    @Singleton
    public EftApi provideEftApi(DeviceIdService deviceIdService) {
        // The device-id interceptor is added before the logging one, so OkHttp runs it first and
        // the logged request already carries that header.
        Interceptor interceptor = new HeaderInterceptor(deviceIdService).addDeviceIdHeader();
        // LogConfig.logLevel is read once, here, so changing it later does not alter this client's
        // logging.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(LogConfig.logLevel);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(logging)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new com.weldedor.fitxt.http.LoganSquareConverterFactory())
                .client(client)
                .baseUrl(System.getProperty("api.base.url", "https://api.backend.example"))
                .build();
        return retrofit.create(EftApi.class);
    }

    @Singleton
    public EventReporter provideEftService(Application application) {
        return new EventReporter(application);
    }

    @Singleton
    public Map<String, String> provideHeaders(Resources resources, Application application) {
        // Collects device details as request headers. Each lookup that can fail sits in its own
        // try block and falls back to an empty string, so one failure only blanks that header and
        // the map is still returned.
        Map<String,String> headers = new HashMap<>();
        String versionName = "";
        try {
            // A flags value of 0 asks the package manager for no extra data; only versionName is
            // used.
            versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            app.logging.Logger.verbose(e, "Error versionName, ignoring");
        }
        String phoneUid = "";
        try {
            // ANDROID_ID from secure settings becomes the phoneUID header.
            phoneUid = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            app.logging.Logger.verbose(e, "Error phoneUID, ignoring");
        }
        String userLanguage = "";
        try {
            // Country comes first: a locale with language en and country US gives "US-en", and one
            // with no country gives "-en".
            userLanguage = resources.getConfiguration().locale.getCountry() + "-" + resources.getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            app.logging.Logger.verbose(e, "Error userLanguage, ignoring");
        }
        String screenResolution = "";
        try {
            // Height comes before width: heightPixels 1920 and widthPixels 1080 give "1920x1080".
            screenResolution = resources.getDisplayMetrics().heightPixels + "x" + resources.getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            app.logging.Logger.verbose(e, "Error screenRes, ignoring");
        }
        // Build.VERSION.RELEASE and Build.MODEL are static fields, so they need no try block;
        // product is a fixed value rather than anything read from the device.
        headers.put("androidVersion", Build.VERSION.RELEASE);
        headers.put("phoneModel", Build.MODEL);
        headers.put("phoneUID", phoneUid);
        headers.put("product", "90Droid");
        headers.put("productVersion", versionName);
        headers.put("screenResolution", screenResolution);
        headers.put("userLanguage", userLanguage);

        return headers;
    }

    @Singleton
    ProgramShareRequests provideProgramShareRequests(EftApi api, Bus bus, AppPreferences appPreferences, DeviceIdService deviceIdService, Map<String, String>headers) {
        return new ProgramShareRequests(api, bus, appPreferences, deviceIdService, headers);
    }

    @Singleton
    public NutritionRequests provideNutritionRequests(EftApi api, Bus bus, AppPreferences appPreferences, Map<String, String>headers) {
        return new NutritionRequests(api, bus, appPreferences, headers);
    }

    @Singleton
    public BackupRequests provideBackupRequests(EftApi api, Bus bus, AppPreferences appPreferences, Map<String, String>headers) {
        return new BackupRequests(api, bus, appPreferences, headers);
    }

    @Singleton
    public FeedRequests provideFeedRequests(EftApi api, Bus bus, AppPreferences appPreferences, Map<String, String>headers) {
        return new FeedRequests(api, bus, appPreferences, headers);
    }

    @Singleton
    public UserProfileGateway provideUserProfileGateway(EftApi api, Bus bus, AppPreferences appPreferences, Map<String, String> headers) {
        return new UserProfileGateway(api, bus, appPreferences, headers);
    }
}
