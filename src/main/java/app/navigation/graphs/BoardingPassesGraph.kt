/*
 * Registers the boarding passes nested graph with one destination. Neither the graph nor its
 * screen is given a NavController or extras here.
 */
package app.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addBoardingPasses

fun NavGraphBuilder.addBoardingPassesGraph() {
    navigation(
        startDestination = AppDestination.BoardingPassesDestination.route(),
        route = GraphDestination.BoardingPassesDestination.route
    ) {
        addBoardingPasses()
    }
}
