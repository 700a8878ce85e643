/*
 * Callback that submits OFAC details to the view model with the trip id and passenger resource id
 * taken from the navigation back stack entry's arguments.
 */
package unnamed

import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.domain.triprequirements.response.OFACInfo
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

private class OfacFormSubmit(
    private val viewModel: TripRequirementsHubViewModel,
    private val backStackEntry: NavBackStackEntry
) : (OFACInfo) -> Unit {
    override fun invoke(ofacInfo: OFACInfo) {
        // A missing bundle or key becomes an empty string through orEmpty, so submitOfac is still
        // called in that case.
        viewModel.submitOfac(
            backStackEntry.arguments?.getString("tripId").orEmpty(),
            backStackEntry.arguments?.getString("passengerResourceId").orEmpty(),
            ofacInfo
        )
    }
}
