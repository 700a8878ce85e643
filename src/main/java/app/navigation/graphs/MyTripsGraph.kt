/*
 * Registers the my trips nested graph: the trips list, a trip receipt details screen, trip details
 * and a trip support screen, each given the NavController.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addMyTripDetailsScreen
import com.cynorix.mobile.android.navigation.destinations.addMyTripReceiptDetailsScreen
import com.cynorix.mobile.android.navigation.destinations.addMyTripsScreen
import com.cynorix.mobile.android.navigation.destinations.addTripSupportScreen

fun NavGraphBuilder.addMyTripsGraph(navController: NavController) {
    navigation(
        startDestination = AppDestination.MyTripsDestination.route(),
        route = GraphDestination.MyTripsDestination.route
    ) {
        addMyTripsScreen(navController)
        addMyTripReceiptDetailsScreen(navController)
        addMyTripDetailsScreen(navController)
        // The trip support graph also registers a trip support screen, and it nests this whole
        // graph inside itself.
        addTripSupportScreen(navController)
    }
}
