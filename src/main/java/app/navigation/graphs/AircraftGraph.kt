/*
 * Registers the aircraft nested graph with the aircraft screen and an aircraft details screen, and
 * hands both of them the NavController.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addAircraftDetailsScreen
import com.cynorix.mobile.android.navigation.destinations.addAircraftScreen

fun NavGraphBuilder.addAircraftGraph(navController: NavController) {
    navigation(
        startDestination = AppDestination.AircraftDestination.route(),
        route = GraphDestination.AircraftDestination.route
    ) {
        addAircraftScreen(navController)
        addAircraftDetailsScreen(navController)
    }
}
