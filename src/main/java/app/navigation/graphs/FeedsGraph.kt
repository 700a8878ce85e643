/*
 * Registers the feeds nested graph, whose single destination is the notifications screen. No
 * controller or extras are passed to that screen.
 */
package app.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addNotificationsScreen

fun NavGraphBuilder.addFeedsGraph() {
    navigation(
        startDestination = AppDestination.FeedsDestination.route(),
        route = GraphDestination.FeedsDestination.route
    ) {
        addNotificationsScreen()
    }
}
