/*
 * Adds the trip support route to a navigation graph, showing TripSupportLandingPageFragment in a
 * composable fragment container with arguments taken from the NavController.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.tripsupport.views.TripSupportLandingPageFragment

fun NavGraphBuilder.addTripSupportScreen(navController: NavController) {
    // The Bundle is fetched from the NavController inside this lambda, so it is read when the
    // destination composes, not once when the graph is built.
    composable(route = AppDestination.TripSupportDestination.routePath) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                fragmentClass = TripSupportLandingPageFragment::class.java,
                bundle = getDestinationBundle(navController),
                screenName = AppDestination.TripSupportDestination.routePath
            )
        )
    }
}
