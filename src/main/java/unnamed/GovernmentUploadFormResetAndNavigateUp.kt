/*
 * Builds a no-argument callback that clears the view model's upload state and then navigates up
 * one destination.
 */
package unnamed

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

private class GovernmentUploadFormResetAndNavigateUp(
    private val viewModel: TripRequirementsHubViewModel,
    private val navHost: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The reset is called first, while this screen is still the current destination.
        viewModel.resetUploadState()
        navHost.navigateUp()
    }
}
