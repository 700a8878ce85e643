/*
 * Creates a new TripRequirementsTracker, wrapping the activity in a TrackingContext, on every
 * invocation. It caches nothing, so callers that need one instance must hold it.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

internal class TrackerProvider(
    private val activity: ComponentActivity,
) : () -> TripRequirementsTracker {
    override fun invoke(): TripRequirementsTracker =
        TripRequirementsTracker(
            TrackingContext(activity),
        )
}
