/*
 * Tap handler that first records a tap through the tracker and then opens the web URL built by
 * resolveServerUrl from the services web URL and an empty path.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.services.util.ServicesConstants

class SpokeDorveVexFormScreenAction2(
    private val activity: ComponentActivity,
    private val omniture: Lazy<TripRequirementsTracker>,
) : () -> Unit {
    override fun invoke() {
        // The Lazy creates the tracker on first use, and later calls reuse that same instance.
        omniture.value.trackDorveVexRequirementsTap()
        openUrl(activity, ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().webUrl, ""))
    }
}
