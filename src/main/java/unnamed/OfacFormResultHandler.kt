/*
 * Callback that finishes the activity through finishWithRequirements, passing the requirements
 * response the view model holds.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

private class OfacFormResultHandler(
    private val activity: ComponentActivity,
    private val viewModel: TripRequirementsHubViewModel
) : () -> Unit {
    override fun invoke() {
        // The response is read each time the callback runs, not when the handler is built.
        finishWithRequirements(activity, viewModel.getRequirementsResponse())
    }
}
