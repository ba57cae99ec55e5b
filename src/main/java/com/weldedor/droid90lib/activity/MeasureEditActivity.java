/*
 * Hosts MeasureEditFragment in the single-fragment layout, with Up leading explicitly to
 * MeasureActivity rather than to a parent declared in the manifest.
 */
package com.weldedor.droid90lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.MeasureEditFragment;
import com.weldedor.fitxt.BaseActivity;

public class MeasureEditActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);

        // Added only on first creation, since the fragment manager restores the existing fragment
        // after a configuration change.
        if(savedInstanceState == null) {
            MeasureEditFragment fragment =  new MeasureEditFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container,
                            fragment)
                    .commit();
        }

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * navigateUpTo finishes this activity and, when MeasureActivity is already in the task, clears
     * the activities above it instead of stacking another copy.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        int id = item.getItemId();
        if (id == android.R.id.home) {
            navigateUpTo(new Intent(this, MeasureActivity.class));
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }


}
