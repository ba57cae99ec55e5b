/*
 * Hosts MeasureDetailFragment in the single-fragment layout. Up goes through
 * NavUtils.navigateUpFromSameTask, which needs a parent activity declared for this activity in the
 * manifest.
 */
package com.weldedor.droid90lib.activity;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.MeasureDetailFragment;
import com.weldedor.fitxt.BaseActivity;

public class MeasureActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_fragment);
        enableHomeButton();

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would put a second copy in the container.
        if(savedInstanceState == null) {
            MeasureDetailFragment fragment =  new MeasureDetailFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment).commit();
        }
    }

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
