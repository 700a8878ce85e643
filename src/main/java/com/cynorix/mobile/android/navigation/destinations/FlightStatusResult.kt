/*
 * Registers two Compose navigation routes for flight status results, each hosting a fragment
 * inside FragmentContainerComposable rather than a native composable screen. Both take their
 * bundle from the NavController through getDestinationBundle and pass their own route path as the
 * third argument to getFragmentReplace.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultFragment

fun NavGraphBuilder.addFlightStatusResultLegacyScreen(navController: NavController) {
    composable(
        route = AppDestination.LegacyFlightStatusResultDestination.routePath
    ) {
        FragmentContainerComposable(
            getFragmentReplace(
                FlightStatusResultFragment::class.java,
                getDestinationBundle(navController),
                AppDestination.LegacyFlightStatusResultDestination.routePath,
            )
        )
    }
}

fun NavGraphBuilder.addFlightStatusResultScreen(navController: NavController) {
    composable(
        route = AppDestination.FlightStatusResultDestination.routePath
    ) {
        FragmentContainerComposable(
            getFragmentReplace(
                com.cynorix.mobile.android.flightstatus.FlightStatusResultFragment::class.java,
                getDestinationBundle(navController),
                AppDestination.FlightStatusResultDestination.routePath,
            )
        )
    }
}
