/*
 * Puts the airport maps screen into a Compose navigation graph by hosting AirportsFragment in a
 * fragment container. The graph route and the route given to the fragment transaction both come
 * from AirportMapsDestination.route(), so the two match.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.traveling.AirportsFragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Ignores the back stack entry and passes no arguments, so the fragment gets no bundle from
 * navigation.
 */
val airportMapsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            AirportsFragment::class.java,
            route = AppDestination.AirportMapsDestination.route()
        )
    )
}

fun NavGraphBuilder.addAirportMaps() {
    composable(route = AppDestination.AirportMapsDestination.route()) {
        airportMapsDestination(it)
    }
}
