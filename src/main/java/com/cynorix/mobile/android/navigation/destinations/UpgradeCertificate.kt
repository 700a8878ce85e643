/*
 * Adds the upgrade certificate route to a navigation graph, and opening it hosts
 * UpgradeCertificateFragment in a composable fragment container with the given extras.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.UpgradeCertificateFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

fun NavGraphBuilder.addUpgradeCertificateScreen(extras: Bundle?) {
    composable(route = AppDestination.UpgradeCertificateDestination.routePath) {
        // getFragmentReplace gets the fragment class, the extras captured when the graph was
        // built, and the route path as the screen name.
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                fragmentClass = UpgradeCertificateFragment::class.java,
                bundle = extras,
                screenName = AppDestination.UpgradeCertificateDestination.routePath
            )
        )
    }
}
