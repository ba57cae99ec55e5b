/*
 * Declares the singleton-scoped application component, which takes its injection methods from
 * ServiceInjector, and a nested factory that assembles it from the Application.
 */
package com.weldedor.fitxt.component;

import android.app.Application;

import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.di.AppModule2;
import com.weldedor.fitxt.di.ContextModule;
import com.weldedor.fitxt.di.ServiceInjector;

import javax.inject.Singleton;

@Singleton
public interface AppComponent extends ServiceInjector{
    final class AppComponentFactory {
        public static AppComponent create(Application application) {
            // The ContextModule and the AppModule2 both receive the same Application instance,
            // while AppModule is built with no arguments.
            return DaggerAppComponent.builder()
                    .contextModule(new ContextModule(application))
                    .networkModule(new AppModule2(application))
                    .appModule(new AppModule())
                    .build();
        }
    }
}
