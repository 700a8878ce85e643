/*
 * Starts the upload by passing the entered email, plus the trip, passenger and link ids from the
 * back stack arguments, to fetchPresignedUrlAndSubmit.
 */
package unnamed

import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

class SpokeGovernmentUploadFormScreenAction5(
    private val viewModel: TripRequirementsHubViewModel,
    private val navBackStackEntry: NavBackStackEntry,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // A null arguments bundle or an absent key becomes an empty string, so the submit call
        // still goes ahead.
        val tripId = navBackStackEntry.arguments?.getString("tripId") ?: ""
        val passengerResourceId = navBackStackEntry.arguments?.getString("passengerResourceId") ?: ""
        val linkId = navBackStackEntry.arguments?.getString("linkId") ?: ""
        viewModel.fetchPresignedUrlAndSubmit(
            email,
            tripId,
            passengerResourceId,
            linkId
        )
    }
}
