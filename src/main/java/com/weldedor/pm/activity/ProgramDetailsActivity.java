package com.weldedor.pm.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;

/**
 * User wants to browse days, and weeks associated with a program.
 */
public class ProgramDetailsActivity extends BaseActivity implements Refreshable, ProgramUpdateListener {

	@Override
	public void clearShareData() {
		// NOOP

    }

	/**
	 * User has clicked the back button
	 */
	@Override
	public void onBackPressed() {
		// Finishes directly, so back never pops the entries that refresh pushes.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.single_fragment);

		// Only on first creation; on recreation the restored fragment is kept.
		if (savedInstanceState == null) {
			ProgramDetailsFragment newFragment = new ProgramDetailsFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, newFragment).commit();
		}
	}

	/**
	 * Refresh this fragment with updated program details
	 */
	@Override
	public void refresh() {
		ProgramDetailsFragment newFragment = new ProgramDetailsFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.fragment_container, newFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		// Each refresh adds one back-stack entry.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Share data is not used by this screen.
	 *
	 * @param programVo share data
	 */
	@Override
	public void setShareData(ProgramUpdateListener.ProgramUpdateEvent programVo) {
		// NOOP
    }

}
