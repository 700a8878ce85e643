/*
 * Registers the aircraft list and aircraft detail routes, each hosting its fragment in a
 * composable container. Both read their arguments from the NavController when they compose, and
 * both reuse the route string as the fragment tag. The two functions are independent, so a graph
 * can add either one.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.navigation.destinations.AppDestination.AircraftDestination
import com.cynorix.mobile.android.navigation.destinations.AppDestination.AircraftDetailsDestination
import com.cynorix.mobile.android.traveling.AircraftDetailFragment
import com.cynorix.mobile.android.traveling.AircraftListFragment

/**
 * Aircraft detail screen
 */
fun NavGraphBuilder.addAircraftDetailsScreen(navController: NavController) {
    // route() is called twice, once to match the destination and once as the fragment tag; both
    // calls must give the same string for them to line up.
    composable(route = AircraftDetailsDestination.route()) {
        // getDestinationBundle runs inside the content lambda, so the arguments are read each time
        // the screen composes, not when the graph is built.
        FragmentContainerComposable(
            getFragmentReplace(
                AircraftDetailFragment::class.java,
                getDestinationBundle(navController),
                AircraftDetailsDestination.route()
            )
        )
    }
}

/**
 * Aircraft list screen
 */
fun NavGraphBuilder.addAircraftScreen(navController: NavController) {
    // Same shape as the detail screen: the list route string is both the match pattern and the
    // fragment tag.
    composable(route = AircraftDestination.route()) {
        // Arguments come from the NavController at composition time, as in the detail screen.
        FragmentContainerComposable(
            getFragmentReplace(
                AircraftListFragment::class.java,
                getDestinationBundle(navController),
                AircraftDestination.route()
            )
        )
    }
}
