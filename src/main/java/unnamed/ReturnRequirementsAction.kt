/*
 * Finishes the activity with the hub view model's current requirements response when invoked.
 * Unlike the done and exit actions, it records no tracking event.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

internal class ReturnRequirementsAction(
    private val activity: ComponentActivity,
    private val viewModel: TripRequirementsHubViewModel,
) : () -> Unit {
    override fun invoke() {
        finishWithRequirements(
            activity = activity,
            requirementsResponse = viewModel.getRequirementsResponse(),
        )
    }
}
