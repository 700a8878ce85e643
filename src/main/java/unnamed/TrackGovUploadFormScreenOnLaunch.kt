/*
 * Logs a screen view from the upload form through a newly built tracker. It calls
 * trackGovFormScreen, the same event the attest screen sends.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

suspend fun trackGovUploadFormScreenOnLaunch(activity: ComponentActivity) =
    TripRequirementsTracker(
        TrackingContext(activity)
    ).trackGovFormScreen()
