/*
 * Adds the trip requirements hub route to a navigation graph, and reaching it shows
 * TripRequirementsHubFragment inside a composable fragment container.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.triprequirement.TripRequirementsHubFragment

fun NavGraphBuilder.addTripRequirementsHubScreen(extras: Bundle?) {
    // The same route path is reused as screenName, so renaming the destination changes both the
    // route match and the name given to the container.
    composable(route = AppDestination.TripRequirementsHubDestination.routePath) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                fragmentClass = TripRequirementsHubFragment::class.java,
                bundle = extras,
                screenName = AppDestination.TripRequirementsHubDestination.routePath
            )
        )
    }
}
