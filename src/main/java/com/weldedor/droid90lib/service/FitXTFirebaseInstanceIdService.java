package com.weldedor.droid90lib.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.weldedor.droid90lib.EFTBaseApp;

import javax.inject.Inject;

import app.logging.Logger;

public class FitXTFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Inject
    com.google.android.a.a.a.b tokenUploader;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // getToken can return null while registration is still in progress, so only a non-null
        // token is passed on.
        String token = FirebaseInstanceId.getInstance().getToken();

        // Send this token to the backend
        if (token != null) {
            Logger.info("Registering token: %s", token);
            tokenUploader.a(token);
        }
    }

    @Override
    public void onCreate() {
        // Injection must run here, before onTokenRefresh reads the injected field.
        super.onCreate();

        // Inject dependencies into this service
        EFTBaseApp.getComponent().injectFirebaseInstanceIdService(this);
    }
}
