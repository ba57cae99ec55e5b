/*
 * Screen that hosts the food-type edit fragment. On first creation it reads the program id "npid"
 * and an optional food type id "ftid" from the launching intent, builds the fragment from them and
 * adds it to the test_bed container. On recreation the fragment manager restores the existing
 * fragment, so none is added twice. The Up button closes the screen.
 */
package com.weldedor.nm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.nutrition.view.FoodTypeEditFragment;

public class FoodTypeDetailsActivity
        extends BaseActivity {

    private Long nutritionProgramId;
    private Long foodTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_groups_list_sortable);
        setTitle("Edit Food Type");
        // The fragment is only added when there is no saved state, which keeps a second copy off
        // the screen after rotation.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // The launching intent must carry extras. A missing "npid" reads as 0.
            nutritionProgramId = extras.getLong("npid");
            if (extras.containsKey("ftid")) {
                foodTypeId = extras.getLong("ftid");
            } else {
                // When "ftid" is absent, the fragment is built with a null food type id.
                foodTypeId = null;
            }
            FoodTypeEditFragment fragment = FoodTypeEditFragment.newInstance(nutritionProgramId, foodTypeId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.test_bed, fragment,
                            "FoodTypeDetailsActivity")
                    .commit();
        }

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up finishes this activity instead of navigating to a parent screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
