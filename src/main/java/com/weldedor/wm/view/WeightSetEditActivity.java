package com.weldedor.wm.view;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.wm.view.fragment.WeightSetEditFragment;

/**
 * Shows the contents of a weight set for editing.
 */
public class WeightSetEditActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Display the fragment as the main content.
        // create fragment to display and place in viewer.
        setContentView(R.layout.single_fragment);
        if (savedInstanceState == null) {
            /*
             * Creating a new fragment to show weightSet edit.  Rotation or other state change doesn't cause
             * a new fragment creation.
             */

            WeightSetEditFragment fragment = WeightSetEditFragment.newInstance(getIntent().getLongExtra(
                    "weightSetId", 0));

            // The fragment is added without a tag, so it can only be found through
            // R.id.fragment_container.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Only the Up item is handled here. Every other item goes to BaseActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // Up starts the parent activity declared for this activity and clears the
                // activities above it in the task.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
