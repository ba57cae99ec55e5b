/*
 * Shows a WeightSetListFragment in the single-fragment layout. It adds the fragment only on first
 * creation, so after a rotation it reuses the fragment that the fragment manager restores.
 */
package com.weldedor.wm.view;

import android.os.Bundle;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.wm.view.fragment.WeightSetListFragment;

public class WeightSetAndBandSetActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);
        if (savedInstanceState == null) {
            WeightSetListFragment fragment = new WeightSetListFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }


}
