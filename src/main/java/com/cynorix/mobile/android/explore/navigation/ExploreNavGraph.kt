package com.cynorix.mobile.android.explore.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

/**
 * Export function that extends the [NavGraphBuilder] with the destination and graph definitions
 * introduced by this subgraph
 */
fun NavGraphBuilder.exploreGraph() {
    // The start destination must equal the route that exploreDestination registers below.
    navigation(
        startDestination = "destinationExplore",
        route = "graphExplore"
    ) {
        exploreDestination()
    }
}
