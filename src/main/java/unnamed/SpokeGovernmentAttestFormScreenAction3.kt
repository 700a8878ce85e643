/*
 * Ends the form flow by passing the activity and the view model's requirements response to
 * finishWithRequirements. The response is read when the callback runs, not when it is built.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

class SpokeGovernmentAttestFormScreenAction3(
    private val activity: ComponentActivity,
    private val viewModel: TripRequirementsHubViewModel,
) : () -> Unit {
    override fun invoke() {
        finishWithRequirements(activity, viewModel.getRequirementsResponse())
    }
}
