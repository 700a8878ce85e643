/*
 * Flavor-specific sky miles view model that fixes three visibility fields at construction and
 * supplies the future-year status text from a string resource.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.util.StringResolver;

/**
 * FLAVOR/BUILD Class which contains view model logic for sky miles page
 */
public class SkyMilesViewModel extends SkyMilesBaseViewModel
{
	public SkyMilesViewModel(StringResolver stringResolver)
	{
		super(stringResolver);
		// Assigned after super returns, so these take precedence over any values set by the base
		// constructor.
		daldaRaQualifierListVisibility = View.VISIBLE;
		futureYearVisibility = View.GONE;
		medallionStatusTimePeriodConditionVisibility = View.GONE;
	}

	@Override
	public String getFutureYearStatus()
	{
		return stringResolver.getString(R.string.skymiles_future_year_status_text);
	}
}
