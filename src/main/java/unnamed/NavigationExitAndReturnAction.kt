/*
 * Handles the navigation exit tap by recording it through the tracker, then finishing the activity
 * with the view model's current requirements response.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
import kotlin.Lazy

internal class NavigationExitAndReturnAction(
    private val activity: ComponentActivity,
    private val viewModel: TripRequirementsHubViewModel,
    private val omnitureDelegate: Lazy<TripRequirementsTracker>,
) : () -> Unit {
    override fun invoke() {
        // Tracking comes before finishing here, while the done action tracks afterwards.
        omnitureDelegate.value.trackNavigationExitTap()
        finishWithRequirements(
            activity = activity,
            requirementsResponse = viewModel.getRequirementsResponse(),
        )
    }
}
