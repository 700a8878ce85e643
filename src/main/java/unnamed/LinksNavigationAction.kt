/*
 * Stores a document's links in the view model, then navigates to the government attest form with
 * the first link's id as the final route segment.
 */
package unnamed

import androidx.navigation.NavHostController
import trip.requirements.routes.GovernmentAttestFormRoute
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
import kotlin.collections.firstOrNull

internal class LinksNavigationAction(
    private val viewModel: TripRequirementsHubViewModel,
    private val navController: NavHostController,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        // The links are stored before navigating, so they are already in the view model when the
        // form opens.
        viewModel.setLinks(document.links)
        // With null or empty links the last segment is empty, e.g. the path followed by
        // /T1/P1/Ann/ instead of /T1/P1/Ann/L9.
        navigateSafely(
            route =
                "${GovernmentAttestFormRoute.path}/" +
                    "${document.tripResourceId}/" +
                    "${document.passengerResourceId}/" +
                    document.passengerName +
                    "/${document.links?.firstOrNull()?.linkId ?: ""}",
            navController = navController,
        )
    }
}
