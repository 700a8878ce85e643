/*
 * Adds the DeltaExperienceDestination route, whose content is GenericProductModalFragment hosted
 * in a composable container, with arguments taken from the NavController.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.navigation.destinations.AppDestination.DeltaExperienceDestination

/**
 * The destination and the hosted fragment carry different names; the route alone decides when this
 * fragment appears.
 */
fun NavGraphBuilder.addDeltaExperienceScreen(navController: NavController) {
    // route() gives both the match pattern and the fragment tag, and getDestinationBundle is read
    // at composition time.
    composable(route = DeltaExperienceDestination.route()) {
        FragmentContainerComposable(
            getFragmentReplace(
                GenericProductModalFragment::class.java,
                getDestinationBundle(navController),
                DeltaExperienceDestination.route()
            )
        )
    }
}
