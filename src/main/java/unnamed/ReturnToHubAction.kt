/*
 * Invoking it finishes the activity with the view model's current requirements response, the same
 * steps as ReturnRequirementsAction, and nothing is tracked.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

internal class ReturnToHubAction(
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
