/*
 * Opens the CtcFormRoute screen for one passenger when invoked with a document, building the route
 * from the form path and the document's trip id, passenger id and name.
 */
package unnamed

import androidx.navigation.NavHostController
import trip.requirements.routes.CtcFormRoute
import com.cynorix.mobile.android.triprequirement.model.Document

internal class CtcFormAction(
    private val navController: NavHostController,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        // Values go in as slash-separated segments, e.g. trip T1, passenger P1 named Ann gives the
        // path followed by /T1/P1/Ann.
        navigateSafely(
            route =
                "${CtcFormRoute.path}/" +
                    "${document.tripResourceId}/" +
                    "${document.passengerResourceId}/" +
                    "${document.passengerName}",
            navController = navController,
        )
    }
}
