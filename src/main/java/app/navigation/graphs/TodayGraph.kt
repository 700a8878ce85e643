/*
 * Registers the today nested graph under the "graphMiriVik" route. It holds the today screen,
 * boarding status, arrival city details and the whole trip support graph.
 */
package app.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.arrivalCityDetailsScreen
import com.cynorix.mobile.android.navigation.destinations.boardingStatusScreen
import com.cynorix.mobile.android.navigation.destinations.todayScreen

fun NavGraphBuilder.addTodayGraph(navController: NavHostController) {
    navigation(
        startDestination = AppDestination.TodayDestination.route(),
        route = GraphDestination.MiriVikDestination.route
    ) {
        todayScreen()
        // This call nests the trip support graph, and through it the my trips graph, inside this
        // graph.
        addTripSupportGraph(navController)
        boardingStatusScreen(navController)
        arrivalCityDetailsScreen(navController)
    }
}
