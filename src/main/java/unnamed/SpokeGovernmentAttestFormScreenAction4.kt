/*
 * Submits the self-attested government form for the held link. The trip and passenger ids are read
 * from the back stack entry's arguments when the callback runs.
 */
package unnamed

import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

class SpokeGovernmentAttestFormScreenAction4(
    private val link: Link?,
    private val viewModel: TripRequirementsHubViewModel,
    private val navBackStackEntry: NavBackStackEntry,
) : () -> Unit {
    override fun invoke() {
        // A null link makes the tap do nothing. A missing arguments bundle or key is sent as an
        // empty string instead.
        link?.let { link ->
            val tripId = navBackStackEntry.arguments?.getString("tripId") ?: ""
            val passengerResourceId = navBackStackEntry.arguments?.getString("passengerResourceId") ?: ""
            viewModel.submitSelfAttestedGovernmentForm(link, tripId, passengerResourceId)
        }
    }
}
