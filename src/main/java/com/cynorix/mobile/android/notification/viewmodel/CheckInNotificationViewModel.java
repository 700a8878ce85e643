/*
 * Builds the check-in notification text, choosing between two string resources by the
 * auto_check_in toggle.
 */
package com.cynorix.mobile.android.notification.viewmodel;

import android.content.res.Resources;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;

public class CheckInNotificationViewModel
{

	private Resources resources;

	public CheckInNotificationViewModel(Resources resources)
	{
		this.resources = resources;
	}

	public String getNotificationMessage(String title, String destination, String flightNumber)
	{
		String checkInMessage;

		// With the toggle on, only title is formatted into the boarding pass text; with it off,
		// destination and flight number fill the check-in text and title is ignored.
		if (DeltaApplication.environmentsManager.isToggleOn("auto_check_in"))
		{
			checkInMessage = resources.getString(R.string.boarding_pass_available, title);
		} else
		{
			checkInMessage = resources.getString(R.string.check_in_available, destination, flightNumber);
		}

		return checkInMessage;
	}
}
