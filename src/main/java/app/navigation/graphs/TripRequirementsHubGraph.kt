/*
 * Registers the trip requirements hub nested graph, whose single screen gets the optional extras
 * bundle as passed in, including null. The screen opens when "graphTripRequirementsHub" is
 * navigated to.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addTripRequirementsHubScreen

fun NavGraphBuilder.addTripRequirementsHubGraph(extras: Bundle?) {
    navigation(
        startDestination = AppDestination.TripRequirementsHubDestination.route(),
        route = GraphDestination.TripRequirementsHubDestination.route
    ) {
        addTripRequirementsHubScreen(extras)
    }
}
