package com.cynorix.mobile.android.explore.navigation

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.core.commons.navigation.getStartDestinationArguments
import com.cynorix.mobile.android.explore.view.ExploreFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import omniture.AddEditAddressComponent

/**
 * Export function that extends the [NavGraphBuilder] with a custom
 * composable() block needed in the subgraph to render the content of
 * a desired screen (destination).
 */
fun NavGraphBuilder.exploreDestination() {
    // This route must match the startDestination string of the explore graph.
    composable(
        route = "destinationExplore",
        arguments = getStartDestinationArguments()
    ) {
        // tracking references
        val context = LocalContext.current
        val omniture by lazy { AddEditAddressComponent(TrackingContext(context)) }
        // Tracking runs once when this content enters composition, not on each recomposition.
        LaunchedEffect(Unit) {
            omniture.track()
        }

        // Back closes the hosting activity
        BackHandler {
            (FragmentComponentManager.findActivity(context) as Activity).finish()
        }

        // The fragment is placed under a tag equal to this destination's route.
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                fragment = ExploreFragment::class.java,
                tag = "destinationExplore"
            )
        )
    }
}
