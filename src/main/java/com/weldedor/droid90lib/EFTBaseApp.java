/*
 * The process's Application. onCreate builds the AppComponent, injects the application itself, and
 * installs the free edition's configuration. It keeps the component in a static field for every
 * later injection.
 */
package com.weldedor.droid90lib;

import android.app.Application;

import com.weldedor.droid90free.FreeAppConfiguration;
import com.weldedor.fitxt.component.AppComponent;
import com.weldedor.util.AppConfigHolder;

/**
 * The application. It builds the dependency graph once per process and serves it to every screen,
 * service and view that injects itself.
 */
public class EFTBaseApp extends Application {

    /**
     * This is null until onCreate has run, and a later run would replace it.
     */
    private static AppComponent component;

    public static AppComponent getComponent() {
        return component;
    }

    /**
     * Returns the same field as getComponent.
     */
    public static AppComponent component() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component has to be built before inject(this), because that call is made on it.
        component = AppComponent.AppComponentFactory.create(this);
        component.inject(this);
        AppConfigHolder.setConfiguration(new FreeAppConfiguration(this));
    }
}
