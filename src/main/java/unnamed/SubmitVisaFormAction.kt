/*
 * Callback that builds a visa-form submission: it takes the first link, reads trip and passenger
 * ids from navigation arguments, converts the country to the request type and hands all four to
 * the view model.
 */
package unnamed

import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.domain.triprequirements.response.Country
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

class SubmitVisaFormAction(
    private val links: List<Link>?,
    private val viewModel: TripRequirementsHubViewModel,
    private val navBackStackEntry: NavBackStackEntry,
    private val country: Country?,
) : Function0<Unit> {
    override fun invoke() {
        val coreLink: Link? = links?.firstOrNull()
        // A null or empty link list ends the call here, so nothing is submitted.
        if (coreLink == null) return
        // A missing argument becomes an empty string rather than stopping submission.
        val tripId = navBackStackEntry.arguments?.getString("tripId") ?: ""
        val passengerId = navBackStackEntry.arguments?.getString("passengerResourceId") ?: ""
        // A null country yields a request country with both codes empty.
        val coreCountry =
            com.cynorix.mobile.android.core.domain.triprequirements.request.Country(
                country?.code.orEmpty(),
                country?.isoAlpha3Code.orEmpty(),
            )
        viewModel.submitVisaForm(
            coreLink,
            tripId,
            passengerId,
            coreCountry,
        )
    }
}
