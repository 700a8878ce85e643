/*
 * Builds the check-in message text from string resources, choosing between two templates by the
 * global "auto_check_in" feature flag.
 */
package checkin.messages;

import android.content.res.Resources;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;

public class CheckInMessageProvider {

	@VisibleForTesting
	Resources resources;

	public CheckInMessageProvider(Resources resources) {
		this.resources = resources;
	}

	public String getCheckInMessage(String timeUntilCheckin, String departureTime, String departureAirport) {
		// With the flag on, only timeUntilCheckin is formatted in. Otherwise departureTime and
		// departureAirport fill the other template and timeUntilCheckin is unused.
		if (DeltaApplication.environmentsManager.isFeatureEnabled("auto_check_in")) {
			return resources.getString(ResourceIds3.valdaTorMessage, timeUntilCheckin);
		}
		return resources.getString(ResourceIds3.checkInMessage, departureTime, departureAirport);
	}
}
