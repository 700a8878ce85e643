/*
 * Opens the OnwardDateFormRoute screen for a document's passenger, building the route from the
 * form path and three segments: trip id, passenger id and passenger name.
 */
package unnamed

import androidx.navigation.NavHostController
import trip.requirements.routes.OnwardDateFormRoute
import com.cynorix.mobile.android.triprequirement.model.Document

internal class OnwardDateFormAction(
    private val navController: NavHostController,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        // For example, trip T1, passenger P1 named Ann yields the path followed by /T1/P1/Ann.
        navigateSafely(
            route =
                "${OnwardDateFormRoute.path}/" +
                    "${document.tripResourceId}/" +
                    "${document.passengerResourceId}/" +
                    "${document.passengerName}",
            navController = navController,
        )
    }
}
