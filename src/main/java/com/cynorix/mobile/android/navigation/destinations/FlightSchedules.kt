/*
 * Registers two flight schedules routes in a Compose navigation graph. The list route hosts
 * FlightSchedulesListFragment with arguments read from the NavController when it composes. The
 * placeholder route hands its content to a top-level composable value that hosts
 * FlightSchedulesFragment. Because that value is a plain function of NavBackStackEntry, it can be
 * passed wherever such composable content is expected.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.flightschedules.FlightSchedulesListFragment
import com.cynorix.mobile.android.navigation.destinations.AppDestination.FlightSchedulesDestination
import com.cynorix.mobile.android.navigation.destinations.AppDestination.FlightSchedulesListDestination
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.schedules.FlightSchedulesFragment

/**
 * Flight Schedules list screen
 */
fun NavGraphBuilder.addFlightSchedulesListScreen(navController: NavController) {
    // routePath is used here, unlike the route() calls in other destinations.
    composable(route = FlightSchedulesListDestination.routePath) {
        // Named arguments make the roles explicit: the class to host, the bundle fetched through
        // navController at composition, and the routePath reused as the fragment tag.
        FragmentContainerComposable(
            getFragmentReplace(
                clazz = FlightSchedulesListFragment::class.java,
                bundle = getDestinationBundle(navController),
                fragmentTag = FlightSchedulesListDestination.routePath
            )
        )
    }
}

/**
 * Flight Schedules placeholder screen
 */
fun NavGraphBuilder.addFlightSchedulesPlaceholderScreen() {
    // The route's content is the schedules search (flightSchedulesDestination).
    composable(route = FlightSchedulesDestination.routePath) { flightSchedulesDestination(it) }
}

/**
 * Hosts FlightSchedulesFragment with the FlightSchedulesDestination routePath value. The
 * NavBackStackEntry is ignored and no args are passed.
 */
val flightSchedulesDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            FlightSchedulesFragment::class.java,
            route = AppDestination.FlightSchedulesDestination.routePath
        )
    )
}
