/*
 * Puts the boarding passes list into a Compose navigation graph by hosting MinimalEbpListFragment
 * in a fragment container. Both the graph route and the route given to the fragment transaction
 * come from BoardingPassesDestination.route(), so they match.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.minimalebp.ui.MinimalEbpListFragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Ignores the back stack entry and passes no arguments, so the fragment gets no bundle through
 * navigation.
 */
val boardingPassesDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            MinimalEbpListFragment::class.java,
            route = AppDestination.BoardingPassesDestination.route()
        )
    )
}

fun NavGraphBuilder.addBoardingPasses() {
    composable(route = AppDestination.BoardingPassesDestination.route()) {
        boardingPassesDestination(it)
    }
}
