/*
 * Hosts a WorkoutDetailsFragment in the single fragment container, adding it only on first
 * creation because after recreation the fragment manager restores the existing one.
 */
package com.weldedor.pm.activity;

import android.os.Bundle;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.fragment.WorkoutDetailsFragment;

public class WorkoutDetailsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_fragment);
		if (savedInstanceState == null) {
			WorkoutDetailsFragment newFragment = new WorkoutDetailsFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, newFragment).commit();
		}
	}

}
