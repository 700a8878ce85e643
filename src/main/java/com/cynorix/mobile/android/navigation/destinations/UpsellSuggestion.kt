/*
 * Adds the upsell suggestion route to a navigation graph, hosting UpsellSuggestionFragment in a
 * composable fragment container with the given extras.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.UpsellSuggestionFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

/**
 * It registers under UpsellSuggestDestination, and that route path also becomes the screen name.
 * The extras, possibly null, are fixed when the graph is built.
 */
fun NavGraphBuilder.upsellSuggestionScreen(extras: Bundle?) {
    composable(route = AppDestination.UpsellSuggestDestination.routePath) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                fragmentClass = UpsellSuggestionFragment::class.java,
                bundle = extras,
                screenName = AppDestination.UpsellSuggestDestination.routePath
            )
        )
    }
}
