/*
 * Screen for editing a cycle. It puts single_fragment on screen and adds a new CycleEditFragment
 * on a fresh start only. It has no menu handling of its own, so every Up press reaches the
 * fragment.
 */
package com.weldedor.droid90lib;

import android.os.Bundle;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.CycleEditFragment;
import com.weldedor.fitxt.BaseActivity;

/**
 * Single-fragment screen hosting CycleEditFragment, which reads the int "mid" and "action" extras
 * of this activity's intent. Up is handled by the fragment.
 */
public class CycleActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);
        enableHomeButton();

        // On recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new CycleEditFragment())
                    .commit();
        }
    }
}
