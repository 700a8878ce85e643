/*
 * Callback that passes the activity and the view model's requirements response to
 * finishWithRequirements; the response is read on each invoke, not when the action is built.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

class ReturnRequirementsResultAction(
    private val activity: ComponentActivity,
    private val viewModel: TripRequirementsHubViewModel,
) : Function0<Unit> {
    override fun invoke() {
        finishWithRequirements(
            activity,
            viewModel.getRequirementsResponse(),
        )
    }
}
