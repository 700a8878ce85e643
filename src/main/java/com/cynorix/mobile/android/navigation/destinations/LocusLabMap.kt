/*
 * Registers the airport map route, which hosts LocusLabMapFragment in a fragment container and
 * passes it only the two entries it reads from the extras supplied when the graph is built.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.airportmaps.LocusLabMapFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

fun NavGraphBuilder.addLocusLabMapScreen(extras: Bundle?) {
    composable(
        route = AppDestination.LocusLabMapDestination.routePath
    ) {
        // Build a fresh bundle for the fragment, copying the venue id and map action
        // from the extras only when both are present.
        val destinationBundle = Bundle()
        // When extras is null, the bundle stays empty.
        if(extras != null) {
            val venueId = extras.getString("venue_id")
            val mapViewActionBundle: Bundle? = extras.getBundle("map_view_action_bundle")

            // If either value is missing, neither one is copied, so the fragment gets an empty
            // bundle rather than a partial one.
            if(venueId != null && mapViewActionBundle != null) {
                destinationBundle.putString("venue_id", venueId)
                destinationBundle.putBundle("map_view_action_bundle", mapViewActionBundle)
            }
        }
        FragmentContainerComposable(
            getFragmentReplace(
                LocusLabMapFragment::class.java,
                destinationBundle,
                AppDestination.LocusLabMapDestination.routePath,
            )
        )
    }
}
