/*
 * Adds the Assist route, hosting AssistFragment with a Bundle fixed when the graph is built.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.concierge.AssistFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.navigation.destinations.AppDestination.AssistDestination

/**
 * Assist screen
 */
fun NavGraphBuilder.addAssistScreen(extras: Bundle?) {
    // routePath serves as both the route pattern and the fragment tag.
    composable(route = AssistDestination.routePath) {
        // extras is the graph-build Bundle, possibly null, not the back stack entry's arguments.
        FragmentContainerComposable(
            getFragmentReplace(
                AssistFragment::class.java,
                extras,
                AssistDestination.routePath
            )
        )
    }
}
