/*
 * Handles the done tap. It finishes the activity with the hub view model's current requirements
 * response, then records the tap through the lazily created tracker.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
import kotlin.Lazy

internal class DoneTapAction(
    private val activity: ComponentActivity,
    private val viewModel: TripRequirementsHubViewModel,
    private val omnitureDelegate: Lazy<TripRequirementsTracker>,
) : () -> Unit {
    override fun invoke() {
        finishWithRequirements(
            activity = activity,
            requirementsResponse = viewModel.getRequirementsResponse(),
        )
        // Tracking runs after the finish request here, while the navigation-exit action tracks
        // first.
        omnitureDelegate.value.trackDoneTap()
    }
}
