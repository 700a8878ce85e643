/*
 * Each invoke builds a new tracker over a TrackingContext for the activity. It serves as the lazy
 * initializer used when the attest form screen launches.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

class SpokeGovernmentAttestFormScreenOmniture(private val activity: ComponentActivity) :
    () -> TripRequirementsTracker {
    override fun invoke(): TripRequirementsTracker {
        return TripRequirementsTracker(TrackingContext(activity))
    }
}
