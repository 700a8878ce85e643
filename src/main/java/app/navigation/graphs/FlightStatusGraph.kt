/*
 * Registers the flight status nested graph with the flight status screen and two result screens, a
 * current one and a legacy one. Both result screens receive the NavController, and the status
 * screen gets nothing.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addFlightStatusResultLegacyScreen
import com.cynorix.mobile.android.navigation.destinations.addFlightStatusResultScreen
import com.cynorix.mobile.android.navigation.destinations.addFlightStatusScreen

fun NavGraphBuilder.addFlightStatusGraph(
    navController: NavController
) {
    navigation(
        startDestination = AppDestination.FlightStatusDestination.route(),
        route = GraphDestination.FlightStatusDestination.route
    ) {
        addFlightStatusScreen()
        addFlightStatusResultScreen(navController)
        // Both result destinations stay registered side by side, so either route can be navigated
        // to.
        addFlightStatusResultLegacyScreen(navController)
    }
}
