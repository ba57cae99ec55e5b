/*
 * Screen for the community feed. It puts single_fragment on screen and adds a new
 * ResultsFeedListFragment on a fresh start only. Up finishes the activity, which goes back to the
 * screen below it.
 */
package com.weldedor.droid90lib;

import android.os.Bundle;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.ResultsFeedListFragment;
import com.weldedor.fitxt.BaseActivity;

/**
 * Single-fragment screen showing the community feed (ResultsFeedListFragment). A push
 * notification puts it under the post it opens, so Back from the post lands on the feed.
 */
public class ResultsFeedListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_fragment);
        enableHomeButton();

        // On recreation the fragment manager brings back the feed fragment, so adding it again
        // would show two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ResultsFeedListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and Back do the same thing here: the screen is finished and the one under it is
        // shown.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
