/*
 * Shows a BackupFragment in the single_fragment layout's container, adding it only on a fresh
 * start because after recreation the fragment manager restores the existing one.
 */
package com.weldedor.droid90lib.auth;

import android.os.Bundle;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;

public class BackupActivity extends BaseActivity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_fragment);
		if (savedInstanceState == null) {
			final BackupFragment fragment = new BackupFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, fragment).commit();
		}
	}


}
