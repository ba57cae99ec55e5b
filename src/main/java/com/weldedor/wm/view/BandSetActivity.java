/*
 * Hosts a BandSetFragment for one weight set id in a single-fragment layout, with an Up button in
 * the action bar. The id comes from the launch intent's "weightSetId" extra, or 0 if the extra is
 * absent. After recreation the saved value replaces it, and onSaveInstanceState writes it back so
 * both paths agree. The fragment is added only on first creation; after recreation the fragment
 * manager restores the existing one.
 */
package com.weldedor.wm.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.wm.view.fragment.BandSetFragment;

/**
 * Shows the contents of a set of bands.
 */

public class BandSetActivity extends BaseActivity {

    private long weightSetId;

    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            weightSetId = savedInstanceState.getLong("weightSetId");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display the fragment as the main content.
        // create fragment to display and place in viewer.
        setContentView(R.layout.single_fragment);

        final Intent launchIntent = this.getIntent();
        weightSetId = launchIntent.getLongExtra("weightSetId", 0);
        // Runs after the intent read so that a saved id, when present, overrides the extra; on
        // first launch savedInstanceState is null and the intent value stays.
        restoreState(savedInstanceState);
        if (savedInstanceState == null) {
            BandSetFragment fragment = BandSetFragment.newInstance(weightSetId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment, "myBandSetFragment")
                    .commit();
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across rotation, because restoreState reads it back under the same key.
        outState.putLong("weightSetId", weightSetId);
    }
}
