/*
 * Registers the flight booking nested graph: booking, search results, passenger, checkout,
 * confirmation, flight details, a generic product screen and on-time performance. Every builder
 * gets the NavController, and only the booking screen also gets the feature flag checker.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addPassengerScreen
import com.cynorix.mobile.android.navigation.destinations.bookScreen
import com.cynorix.mobile.android.navigation.destinations.checkoutScreen
import com.cynorix.mobile.android.navigation.destinations.confirmationScreen
import com.cynorix.mobile.android.navigation.destinations.flightDetailsScreen
import com.cynorix.mobile.android.navigation.destinations.flightSearchResultsScreen
import com.cynorix.mobile.android.navigation.destinations.genericProductModelScreen
import com.cynorix.mobile.android.navigation.destinations.onTimePerformanceScreen
import toggles.FeatureFlagChecker

/**
 * togglesManager is used only by the booking screen builder. Any other screen that needs flags
 * would have to be given it explicitly.
 */
fun NavGraphBuilder.addFlightBookingGraph(
    navController: NavController,
    togglesManager: FeatureFlagChecker
) {
    navigation(
        startDestination = AppDestination.FlightBookingDestination.route(),
        route = GraphDestination.FlightBookingDestination.route
    ) {
        bookScreen(navController, togglesManager)
        flightSearchResultsScreen(navController)
        addPassengerScreen(navController)
        checkoutScreen(navController)
        confirmationScreen(navController)
        flightDetailsScreen(navController)
        genericProductModelScreen(navController)

        // On-time performance is registered in the same graph as the booking steps and gets the
        // same NavController.
        onTimePerformanceScreen(navController)
    }
}
