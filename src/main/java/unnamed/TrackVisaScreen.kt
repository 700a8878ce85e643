/*
 * Activity extension that builds a trip requirements tracker from a TrackingContext for this
 * activity and records a visa screen view.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

private fun ComponentActivity.trackSpokeVisaScreen() {
    // The lazy tracker is created when the next line first uses it, once for each call.
    val omniture by lazy { TripRequirementsTracker(TrackingContext(this)) }
    omniture.trackVisaScreen()
}
