/*
 * Registers the trip support nested graph with trip support, the today screen, message us, track
 * my bags and the nested my trips graph. The today and message us screens are added without the
 * NavController.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addMessageUsScreen
import com.cynorix.mobile.android.navigation.destinations.addTripSupportScreen
import com.cynorix.mobile.android.navigation.destinations.todayScreen
import com.cynorix.mobile.android.navigation.destinations.trackMyBagsScreen

fun NavGraphBuilder.addTripSupportGraph(navController: NavController) {
    navigation(
        startDestination = AppDestination.TripSupportDestination.route(),
        route = GraphDestination.TripSupportDestination.route
    ) {
        addTripSupportScreen(navController)
        todayScreen()
        addMessageUsScreen()
        // This call nests the full my trips graph, which registers its own trip support screen.
        // The trip support graph itself is nested by the today graph.
        addMyTripsGraph(navController)
        trackMyBagsScreen(navController)
    }
}
