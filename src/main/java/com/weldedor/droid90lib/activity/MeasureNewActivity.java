/*
 * Hosts MeasureEditFragment in the single-fragment layout with the action bar's Up arrow enabled.
 */
package com.weldedor.droid90lib.activity;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.MeasureEditFragment;
import com.weldedor.fitxt.BaseActivity;

public class MeasureNewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);

        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment.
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
     * Unlike MeasureEditActivity, Up here relies on NavUtils.navigateUpFromSameTask, so the
     * destination is the parent declared for this activity in the manifest.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        int id = item.getItemId();
        if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }


}
