/*
 * Free-edition launcher. The base class does all the work, and this subclass only names
 * MainActivity as the home screen.
 */
package com.weldedor.droid90free;

import com.weldedor.droid90lib.SplashScreenBaseActivity;

/**
 * The launcher. The base class opens the databases and then the main activity, or a program
 * link's details over it.
 */
public class SplashScreenActivity extends SplashScreenBaseActivity {

    @Override
    protected Class getHomeActivityClass() {
        return MainActivity.class;
    }
}
