/*
 * Registers the more nested graph, which holds only the more screen, and hands that screen the
 * NavController.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addMoreScreen

fun NavGraphBuilder.addMoreGraph(navController: NavController) {
    // This graph calls route() where the other graphs read the property; both return "graphMore".
    navigation(
        startDestination = AppDestination.MoreDestination.route(),
        route = GraphDestination.MoreDestination.route()
    ) {
        addMoreScreen(navController)
    }
}
