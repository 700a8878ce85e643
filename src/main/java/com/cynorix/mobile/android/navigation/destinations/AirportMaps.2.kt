package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registered under route() rather than routePath, with no declared arguments.
 */
fun NavGraphBuilder.addAirportMaps() {
    composable(route = AppDestination.AirportMapsDestination.route()) {
        AirportMapsContent()
    }
}
