/*
 * Screen that pages through the photos of one results post. It puts single_fragment on screen and
 * adds a new ResultsPagerFragment on a fresh start only. Up finishes the activity. It takes on the
 * Refreshable2 callbacks only because the fragment's base class expects its host to provide them.
 */
package com.weldedor.droid90lib;

import android.os.Bundle;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.ResultsPagerFragment;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.activity.Refreshable2;

/**
 * Single-fragment screen hosting ResultsPagerFragment, which reads the Serializable "dayNotesPost"
 * extra of this activity's intent. Its base class needs a Refreshable2 host for the program
 * spinner, which this screen does not show, so there is nothing to refresh or reload.
 */
public class ResultsImagePagerActivity extends BaseActivity implements Refreshable2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);
        enableHomeButton();

        // On recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ResultsPagerFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the pager and goes back to the screen that opened it. Other menu items are passed
        // on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fragment may still call this. It has to return normally, since there is no program
     * spinner here to update.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void reload() {
    }
}
