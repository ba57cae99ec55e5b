/*
 * Wraps one Application and hands out it, its Resources and its AssetManager to the dependency
 * graph.
 */
package com.weldedor.fitxt.di;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import javax.inject.Singleton;

public class ContextModule {
    /**
     * Set once in the constructor and never changed; a null Application makes provideResources and
     * provideAssets throw NullPointerException.
     */
    private Application application;
    public ContextModule(Application application) {
        this.application = application;
    }

    @Singleton
    public Application provideApplication() {
        return application;
    }

    @Singleton
    public Resources provideResources() {
        return application.getResources();
    }

    @Singleton
    public AssetManager provideAssets() {
        return application.getResources().getAssets();
    }
}
