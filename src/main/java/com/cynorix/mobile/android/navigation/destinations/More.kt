/*
 * Registers the More route, which hosts MoreFragment in a fragment container with a bundle taken
 * from the NavController.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.activity.compose.BackHandler
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.basemodule.viewmodel.buildNavOptions
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToGraph
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.more.MoreFragment

fun NavGraphBuilder.addMoreScreen(navController: NavController) {
    composable(
        route = AppDestination.MoreDestination.routePath
    ) {
        // A back press here does not pop the stack; it navigates to the graph named graphExplore
        // with options from buildNavOptions, so leaving More always lands on that graph.
        BackHandler {
            navController.navigateToGraph(
                "graphExplore",
                navController.buildNavOptions()
            )
        }
        // The third argument comes from route(), not from routePath as in the other destinations
        // in this package.
        FragmentContainerComposable(
            getFragmentReplace(
                MoreFragment::class.java,
                getDestinationBundle(navController),
                AppDestination.MoreDestination.route()
            )
        )
    }
}
