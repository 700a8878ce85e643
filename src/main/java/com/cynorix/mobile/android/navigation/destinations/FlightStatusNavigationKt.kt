/*
 * Registers the flight status screen on FlightStatusDestination's route with no arguments and
 * passes the back-stack entry to flightStatusDestination.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addFlightStatusScreen() {
    composable(
        route = AppDestination.FlightStatusDestination.routePath,
        content = {
            flightStatusDestination(it)
        }
    )
}
