/*
 * Hosts the check-in terms and conditions screen by placing a CheckInTermsFragment in the layout's
 * fragment container.
 */
package com.cynorix.mobile.android.checkin;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * Handles the check-in terms and conditions.
 *
 */
public class CheckInTerms extends BaseActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.check_in_terms_and_conditions);

		// The fragment is looked up by tag first because the fragment manager restores it after
		// recreation; adding it only when absent prevents a second copy being stacked.
		CheckInTermsFragment checkInTList = (CheckInTermsFragment) getSupportFragmentManager().findFragmentByTag("checkInTermsFragment");

		if(checkInTList == null)
		{
			checkInTList = new CheckInTermsFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.fragment_container, checkInTList, "checkInTermsFragment");
			transaction.commit();
		}

	}

	@Override
	protected void applyTheme() {
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}

	/**
	 * Nothing is held here that needs releasing.
	 */
	@Override
	protected void cleanUpMemberLevelObjectsWithContext()
	{
	}
}
