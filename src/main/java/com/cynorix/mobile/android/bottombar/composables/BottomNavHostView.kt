/*
 * Builds the app's Jetpack Compose navigation hosts. Each composable is a NavHost that uses a
 * caller-supplied NavHostController and start route, and its routes come from graph-builder
 * extension functions defined elsewhere. BottomNavHost adds the main tab graphs and then a shared
 * set of destinations through addDestinations. The notification and MiriVik hosts register
 * smaller, overlapping sets of graphs. Every other host wraps a single graph or screen and
 * forwards an optional Bundle of extras to it. In each host, startDestination must name a route
 * that one of the builders called inside that host registers.
 */
package com.cynorix.mobile.android.bottombar.composables

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.cynorix.mobile.android.explore.navigation.exploreGraph
import com.cynorix.mobile.android.navigation.destinations.addAirportMaps
import com.cynorix.mobile.android.navigation.destinations.addContactUsScreen
import com.cynorix.mobile.android.navigation.destinations.addMessageUsScreen
import com.cynorix.mobile.android.navigation.destinations.addParkingReminderScreen
import com.cynorix.mobile.android.navigation.destinations.addSettingsScreen
import com.cynorix.mobile.android.navigation.destinations.addDeltaExperienceScreen
import com.cynorix.mobile.android.navigation.destinations.internalReferenceNumberGraph
import com.cynorix.mobile.android.navigation.destinations.upgradeCertificateRequestGraph
import com.cynorix.mobile.android.navigation.destinations.trackMyBagsScreen
import app.navigation.graphs.addAccountActivityFilterGraph
import app.navigation.graphs.addAccountGraph
import app.navigation.graphs.addAircraftGraph
import app.navigation.graphs.addAssistGraph
import app.navigation.graphs.addBoardingPassesGraph
import app.navigation.graphs.addFeedsGraph
import app.navigation.graphs.addFlightBookingGraph
import app.navigation.graphs.addFlightScheduleGraph
import app.navigation.graphs.addFlightStatusGraph
import app.navigation.graphs.addLocusLabMapGraph
import app.navigation.graphs.addMerchTermsConditionsGraph
import app.navigation.graphs.addMyTripsGraph
import app.navigation.graphs.addMoreGraph
import app.navigation.graphs.addPredictiveSearchGraph
import app.navigation.graphs.addPeltaNiaGraph
import app.navigation.graphs.addTodayGraph
import app.navigation.graphs.addTravelPolicyDetailsGraph
import app.navigation.graphs.addTripRequirementsHubGraph
import app.navigation.graphs.addTripsSeatMapGraph
import app.navigation.graphs.addUpgradeCertificateGraph
import com.cynorix.mobile.android.navigation.destinations.upsellSuggestionScreen
import toggles.FeatureFlagChecker

/**
 * Registers the tab graphs first, then the common destinations, all in one graph. Only the flight
 * booking graph receives togglesManager, so feature-flag checks for the other graphs happen
 * elsewhere or not at all.
 */
@Composable
fun BottomNavHost(navController: NavHostController, startDestination: String, togglesManager: FeatureFlagChecker) {
    NavHost(navController = navController, startDestination = startDestination) {
        exploreGraph()
        // togglesManager is passed straight through; this host does not read it.
        addFlightBookingGraph(navController, togglesManager)
        addMyTripsGraph(navController)
        addAccountGraph(navController)
        addMoreGraph(navController)
        addDestinations(navController)
    }
}

/**
 * Registers feeds, flight status, flight schedule and aircraft, which addCommonDestinations also
 * adds to the bottom bar host. The same screens can therefore open under either controller, and
 * each controller keeps its own back stack.
 */
@Composable
fun NotificationsNavHost(navController: NavHostController, startDestination: String) {
    NavHost(navController = navController, startDestination = startDestination) {
        addFeedsGraph()
        addFlightStatusGraph(navController)
        addFlightScheduleGraph(navController)
        addAircraftGraph(navController)
    }
}

/**
 * Shares the my-trips, aircraft and PeltaNia graphs with the bottom bar host, but starts from the
 * today graph. The start route must belong to one of these four builders.
 */
@Composable
fun MiriVikNavHost(navController: NavHostController, startDestination: String) {
    NavHost(navController = navController, startDestination = startDestination) {
        addTodayGraph(navController)
        addMyTripsGraph(navController)
        addAircraftGraph(navController)
        addPeltaNiaGraph(navController)
    }
}

/**
 * extras may be null and goes to the screen builder unchanged; the builder decides how to handle
 * null.
 */
@Composable
fun UpsellSuggestionNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        upsellSuggestionScreen(extras)
    }
}

/**
 * Unlike the hosts below, this one passes the controller to its graph and takes no extras.
 */
@Composable
fun UpgradeCertificateRequestNavHost(navController: NavHostController, startDestination: String) {
    NavHost(navController = navController, startDestination = startDestination) {
        upgradeCertificateRequestGraph(navController)
    }
}

/**
 * Here the builder gets only extras and no controller, so this host adds no navigation calls into
 * the graph.
 */
@Composable
fun TripRequirementsNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        addTripRequirementsHubGraph(extras)
    }
}

@Composable
fun InternalReferenceNumberNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        // This builder receives both the controller and the extras.
        internalReferenceNumberGraph(navController, extras)
    }
}

@Composable
fun TripsSeatMapNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        // The seat map graph also receives both the controller and the extras.
        addTripsSeatMapGraph(navController, extras)
    }
}

@Composable
fun AssistNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        addAssistGraph(extras)
    }
}

@Composable
fun PredictiveSearchNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        addPredictiveSearchGraph(extras)
    }
}

@Composable
fun TravelPolicyDetailsNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        addTravelPolicyDetailsGraph(extras)
    }
}

@Composable
fun AccountActivityFilterNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        addAccountActivityFilterGraph(extras)
    }
}

@Composable
fun MerchTermsConditionNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        addMerchTermsConditionsGraph(extras)
    }
}

@Composable
fun UpgradeCertificateNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        addUpgradeCertificateGraph(extras)
    }
}

@Composable
fun LocusLabMapNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        addLocusLabMapGraph(extras)
    }
}

/**
 * Public entry point that BottomNavHost uses. It only delegates, so callers never depend on which
 * screens the private function registers.
 */
fun NavGraphBuilder.addDestinations(navController: NavHostController) {
    addCommonDestinations(navController)
}

/**
 * All of these routes go into the same NavHost as the tab graphs. When adding a destination here,
 * make sure no tab graph in BottomNavHost already registers it.
 */
private fun NavGraphBuilder.addCommonDestinations(navController: NavHostController) {
    addDeltaExperienceScreen(navController)
    addFlightStatusGraph(navController)
    addPeltaNiaGraph(navController)
    addAircraftGraph(navController)
    addFlightScheduleGraph(navController)
    // The feeds graph and the screens below it take no controller; only the calls above this line
    // receive navController.
    addFeedsGraph()
    addMessageUsScreen()
    addBoardingPassesGraph()
    trackMyBagsScreen(navController)
    addAirportMaps()
    addParkingReminderScreen()
    addContactUsScreen()
    addSettingsScreen()
}
