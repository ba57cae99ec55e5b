/*
 * Screen for writing the notes of a day. It puts single_fragment on screen and adds a new
 * AddDayNotesFragment on a fresh start only. The fragment reads its inputs from this activity's
 * intent, so the caller has to put the extras there. Up closes the screen.
 */
package com.weldedor.droid90lib;

import android.os.Bundle;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.AddDayNotesFragment;
import com.weldedor.fitxt.BaseActivity;

/**
 * Single-fragment screen hosting AddDayNotesFragment, which reads the int "dayNotes.id" (edit) and
 * the 1-based int "dayId" extras of this activity's intent.
 */
public class AddDayNotesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);
        enableHomeButton();

        // On recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new AddDayNotesFragment())
                    .commit();
        }
    }

    /**
     * Up leaves without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() returns to whichever screen started this one. Every other menu item is passed
        // on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
