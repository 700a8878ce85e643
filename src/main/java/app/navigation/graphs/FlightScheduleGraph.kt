/*
 * Registers the flight schedules nested graph with a placeholder screen and a list screen; only
 * the list screen receives the NavController.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addFlightSchedulesListScreen
import com.cynorix.mobile.android.navigation.destinations.addFlightSchedulesPlaceholderScreen

fun NavGraphBuilder.addFlightScheduleGraph(navController: NavController) {
    // The graph route comes from GraphDestination.FlightScheduleDestination
    // ("graphFlightSchedule"), while the start route comes from
    // AppDestination.FlightSchedulesDestination, with a plural name.
    navigation(
        startDestination = AppDestination.FlightSchedulesDestination.route(),
        route = GraphDestination.FlightScheduleDestination.route
    ) {
        addFlightSchedulesPlaceholderScreen()
        addFlightSchedulesListScreen(navController)
    }
}
