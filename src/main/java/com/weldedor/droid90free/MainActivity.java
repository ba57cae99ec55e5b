package com.weldedor.droid90free;

import com.weldedor.droid90lib.activity.BaseMainActivity;

/**
 * The home screen: the navigation drawer with the program days first.
 */
public class MainActivity extends BaseMainActivity {
}
