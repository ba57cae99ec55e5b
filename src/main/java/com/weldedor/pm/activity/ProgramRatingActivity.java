/*
 * Hosts a ProgramRatingFragment in the single fragment container, adding it only on first creation
 * because the fragment manager restores it after recreation.
 */
package com.weldedor.pm.activity;

import android.os.Bundle;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;

public class ProgramRatingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);

        if (savedInstanceState == null) {
            ProgramRatingFragment newFragment = new ProgramRatingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, newFragment).commit();
        }
    }

}
