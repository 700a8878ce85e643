/*
 * Adds the AirportSkyClubsResultListDestination route, hosting AirportSkyClubsResultFragment with
 * arguments read from the NavController when it composes.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.navigation.destinations.AppDestination.AirportSkyClubsResultListDestination
import com.cynorix.mobile.android.peltania.AirportSkyClubsResultFragment

/**
 * Airport PeltaNia Result screen
 */
fun NavGraphBuilder.addAirportSkyClubsResultScreen(navController: NavController) {
    // Uses routePath rather than route(), for both the route match and the fragment tag.
    composable(route = AirportSkyClubsResultListDestination.routePath) {
        // The bundle is looked up through navController inside the lambda, so it reflects
        // navigation state at composition.
        FragmentContainerComposable(
            getFragmentReplace(
                AirportSkyClubsResultFragment::class.java,
                getDestinationBundle(navController),
                AirportSkyClubsResultListDestination.routePath
            )
        )
    }
}
