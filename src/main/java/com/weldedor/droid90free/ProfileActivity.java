/*
 * Screen that shows the profile editor on its own. It puts the single_fragment layout on screen
 * and then adds a new ProfileFragment into its fragment_container. It adds the fragment only on a
 * fresh start, so a recreated screen does not end up with two editors stacked.
 */
package com.weldedor.droid90free;

import android.os.Bundle;

import com.weldedor.droid90lib.fragment.ProfileFragment;
import com.weldedor.fitxt.BaseActivity;

/**
 * Single-fragment screen hosting ProfileFragment. Saving a profile returns RESULT_OK to the
 * caller that needed one.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_fragment);
        enableHomeButton();

        // On recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ProfileFragment.newInstance())
                    .commit();
        }
    }
}
