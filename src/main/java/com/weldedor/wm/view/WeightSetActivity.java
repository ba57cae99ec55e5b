package com.weldedor.wm.view;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.wm.view.fragment.WeightSetFragment;

/**
 * Hosts WeightSetFragment for the "weightSetId" extra, which is 0 when absent.
 */
public class WeightSetActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Display the fragment as the main content.
        // create fragment to display and place in viewer.
        setContentView(R.layout.single_fragment);
        if (savedInstanceState == null) {
            /*
             * Creating a new fragment to show the weight set.  Rotation or other state change doesn't cause
             * a new fragment creation.
             */

            WeightSetFragment fragment = WeightSetFragment.newInstance(getIntent().getLongExtra(
                    "weightSetId", 0));

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

        // The Up button is shown, but this class handles no menu items, so selecting it is left to
        // BaseActivity.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


}
