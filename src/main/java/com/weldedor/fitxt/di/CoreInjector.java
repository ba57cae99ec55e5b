package com.weldedor.fitxt.di;

import com.weldedor.droid90free.SplashScreenActivity;
import com.weldedor.droid90free.util.CustomView;

/**
 * Adds splash-screen and custom-view injection on top of every UiInjector method.
 */
public interface CoreInjector extends UiInjector {

	void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);

	void injectCustomView(CustomView customView);

}
