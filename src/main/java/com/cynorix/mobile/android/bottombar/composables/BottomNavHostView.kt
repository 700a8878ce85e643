package com.cynorix.mobile.android.bottombar.composables

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.cynorix.mobile.android.explore.navigation.exploreGraph
import com.cynorix.mobile.android.navigation.destinations.AirportMapsNavigation
import com.cynorix.mobile.android.navigation.destinations.addContactUsScreen
import com.cynorix.mobile.android.navigation.destinations.addMessageUsScreen
import com.cynorix.mobile.android.navigation.destinations.addParkingReminderScreen
import com.cynorix.mobile.android.navigation.destinations.addSettingsScreen
import com.cynorix.mobile.android.navigation.destinations.addDeltaExperienceScreen
import com.cynorix.mobile.android.navigation.destinations.internalReferenceNumberGraph
import com.cynorix.mobile.android.navigation.destinations.upgradeCertificateRequestGraph
import com.cynorix.mobile.android.navigation.destinations.trackMyBagsScreen
import app.navigation.graphs.AccountActivityFilterGraph
import app.navigation.graphs.AccountGraph
import app.navigation.graphs.AircraftGraph
import app.navigation.graphs.AssistGraph
import app.navigation.graphs.BoardingPassesGraph
import app.navigation.graphs.FeedsGraph
import app.navigation.graphs.FlightBookingGraph
import app.navigation.graphs.FlightScheduleGraph
import app.navigation.graphs.FlightStatusGraph
import app.navigation.graphs.LocusLabMapGraph
import app.navigation.graphs.MerchTermsConditionsGraph
import app.navigation.graphs.MyTripsGraph
import app.navigation.graphs.MoreGraph
import app.navigation.graphs.PredictiveSearchGraph
import app.navigation.graphs.PeltaNiaGraph
import app.navigation.graphs.TodayGraph
import app.navigation.graphs.TravelPolicyDetailsGraph
import app.navigation.graphs.TripRequirementsHubGraph
import app.navigation.graphs.TripsSeatMapGraph
import app.navigation.graphs.UpgradeCertificateGraph
import app.navigation.graphs.UpsellSuggestionDestinations
import toggles.FeatureFlagChecker

/**
 * Hosts the bottom bar tabs. The feature flag checker is used here only by the flight booking
 * graph.
 */
@Composable
fun BottomNavHost(navController: NavHostController, startDestination: String, togglesManager: FeatureFlagChecker) {
    // startDestination must match a route registered inside this block, or the host cannot resolve
    // its start screen. The same applies to every host in this file.
    NavHost(navController = navController, startDestination = startDestination) {
        exploreGraph()
        FlightBookingGraph.addFlightBookingGraph(this, navController, togglesManager)
        MyTripsGraph.addMyTripsGraph(this, navController)
        AccountGraph.addAccountGraph(this, navController)
        MoreGraph.addMoreGraph(this, navController)
        // Adds the shared screens last. This lets the tab graphs navigate to flight status,
        // boarding passes, settings and the rest without registering those routes themselves.
        addDestinations(navController)
    }
}

/**
 * Only these four graphs are registered in this host. A route from the notifications feed to any
 * other screen cannot be resolved here.
 */
@Composable
fun NotificationsNavHost(navController: NavHostController, startDestination: String) {
    NavHost(navController = navController, startDestination = startDestination) {
        FeedsGraph.addFeedsGraph(this)
        FlightStatusGraph.addFlightStatusGraph(this, navController)
        FlightScheduleGraph.addFlightScheduleGraph(this, navController)
        AircraftGraph.addAircraftGraph(this, navController)
    }
}

/**
 * My Trips and Aircraft are also added in the bottom bar host. This is valid because each NavHost
 * builds its own graph on its own controller. Give each host a separate NavHostController, since
 * one controller holds only one graph.
 */
@Composable
fun MiriVikNavHost(navController: NavHostController, startDestination: String) {
    NavHost(navController = navController, startDestination = startDestination) {
        TodayGraph.addTodayGraph(this, navController)
        MyTripsGraph.addMyTripsGraph(this, navController)
        AircraftGraph.addAircraftGraph(this, navController)
        PeltaNiaGraph.addPeltaNiaGraph(this, navController)
    }
}

/**
 * The single-graph hosts below pass extras through unchanged, including null. Any defaults for a
 * missing Bundle are applied inside each graph builder.
 */
@Composable
fun UpsellSuggestionNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        UpsellSuggestionDestinations.addUpsellSuggestionDestinations(this, extras)
    }
}

@Composable
fun UpgradeCertificateRequestNavHost(navController: NavHostController, startDestination: String) {
    NavHost(navController = navController, startDestination = startDestination) {
        upgradeCertificateRequestGraph(navController)
    }
}

@Composable
fun TripRequirementsNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        TripRequirementsHubGraph.addTripRequirementsHubGraph(this, extras)
    }
}

@Composable
fun InternalReferenceNumberNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        internalReferenceNumberGraph(navController, extras)
    }
}

@Composable
fun TripsSeatMapNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        TripsSeatMapGraph.addTripsSeatMapGraph(this, navController, extras)
    }
}

@Composable
fun AssistNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        AssistGraph.addAssistGraph(this, extras)
    }
}

@Composable
fun PredictiveSearchNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        PredictiveSearchGraph.addPredictiveSearchGraph(this, extras)
    }
}

@Composable
fun TravelPolicyDetailsNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        TravelPolicyDetailsGraph.addTravelPolicyDetailsGraph(this, extras)
    }
}

@Composable
fun AccountActivityFilterNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        AccountActivityFilterGraph.addAccountActivityFilterGraph(this, extras)
    }
}

@Composable
fun MerchTermsConditionNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        MerchTermsConditionsGraph.addMerchTermsConditionsGraph(this, extras)
    }
}

@Composable
fun UpgradeCertificateNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        UpgradeCertificateGraph.addUpgradeCertificateGraph(this, extras)
    }
}

@Composable
fun LocusLabMapNavHost(navController: NavHostController, startDestination: String, extras: Bundle?) {
    NavHost(navController = navController, startDestination = startDestination) {
        LocusLabMapGraph.addLocusLabMapGraph(this, extras)
    }
}

/**
 * Public entry point for the shared screens. Another NavGraphBuilder can call it to get the same
 * set without seeing the private list.
 */
fun NavGraphBuilder.addDestinations(navController: NavHostController) {
    addCommonDestinations(navController)
}

/**
 * Registered in this order on one builder. Routes added here must not collide with routes from the
 * graphs added before addDestinations, because they share one NavHost.
 */
private fun NavGraphBuilder.addCommonDestinations(navController: NavHostController) {
    addDeltaExperienceScreen(navController)
    FlightStatusGraph.addFlightStatusGraph(this, navController)
    PeltaNiaGraph.addPeltaNiaGraph(this, navController)
    AircraftGraph.addAircraftGraph(this, navController)
    FlightScheduleGraph.addFlightScheduleGraph(this, navController)
    FeedsGraph.addFeedsGraph(this)
    addMessageUsScreen()
    BoardingPassesGraph.addBoardingPassesGraph(this)
    trackMyBagsScreen(navController)
    AirportMapsNavigation.addAirportMaps(this)
    addParkingReminderScreen()
    addContactUsScreen()
    addSettingsScreen()
}
