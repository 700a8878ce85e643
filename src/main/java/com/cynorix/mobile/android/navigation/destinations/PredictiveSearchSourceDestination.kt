/*
 * Adds the predictive search route to a Compose navigation graph, showing PredictiveSearchFragment
 * inside a Compose fragment container.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.booking.v6.PredictiveSearchFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.navigation.destinations.AppDestination.PredictiveSearchSourceDestination

/**
 * extras is captured when the graph is built and passed, possibly null, to the fragment each time
 * this route composes, instead of coming from a NavController.
 */
fun NavGraphBuilder.predictiveSearchScreen(extras: Bundle?) {
    composable(route = PredictiveSearchSourceDestination.navRoute()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace(
                PredictiveSearchFragment::class.java,
                extras,
                PredictiveSearchSourceDestination.navRoute(),
            ),
        )
    }
}
