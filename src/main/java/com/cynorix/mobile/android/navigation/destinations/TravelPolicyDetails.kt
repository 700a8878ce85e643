/*
 * Registers the travel policy details route on a navigation graph, hosting
 * TravelPolicyDetailsFragment in a composable fragment container with a Bundle supplied by the
 * caller.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.booking.v6.TravelPolicyDetailsFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

/**
 * The nullable extras are captured when the graph is built, so every visit to the route hands the
 * fragment that same Bundle.
 */
fun NavGraphBuilder.addTravelPolicyDetailsScreen(extras: Bundle?) {
    composable(route = AppDestination.TravelPolicyDetailsDestination.routePath) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                fragmentClass = TravelPolicyDetailsFragment::class.java,
                bundle = extras,
                screenName = AppDestination.TravelPolicyDetailsDestination.routePath
            )
        )
    }
}
