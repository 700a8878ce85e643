/*
 * Registers the predictive search nested graph with a single screen, which receives the optional
 * extras.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.predictiveSearchScreen

fun NavGraphBuilder.addPredictiveSearchGraph(extras: Bundle?) {
    // The start route comes from PredictiveSearchSourceDestination, while the graph route is
    // "predictiveSearch", with no prefix.
    navigation(
        startDestination = AppDestination.PredictiveSearchSourceDestination.route(),
        route = GraphDestination.PredictiveSearchDestination.route
    ) {
        predictiveSearchScreen(extras)
    }
}
