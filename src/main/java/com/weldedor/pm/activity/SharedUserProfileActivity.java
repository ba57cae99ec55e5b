/*
 * Hosts one SharedUserProfileFragment in the single_fragment container. The fragment is added on
 * first creation and rebuilt whenever refresh is called through Refreshable.
 */
package com.weldedor.pm.activity;

import android.os.Bundle;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.fragment.SharedUserProfileFragment;

/**
 * Shows another user's shared profile and activity. The fragment reads the "userId" extra from
 * this activity's intent and injects itself.
 */
public class SharedUserProfileActivity extends BaseActivity implements Refreshable {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.single_fragment);

		// Only on first creation; on recreation the restored fragment is kept.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new SharedUserProfileFragment()).commit();
		}
	}

	/**
	 * Reloads the profile with a new fragment.
	 */
	@Override
	public void refresh() {
		// replace removes the current fragment and adds a new one, which reads the intent again;
		// commit is scheduled, so the swap happens on a later main-thread pass.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new SharedUserProfileFragment()).commit();
	}
}
