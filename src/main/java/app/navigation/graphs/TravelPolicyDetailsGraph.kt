/*
 * Registers the travel policy details nested graph with one screen, which receives the optional
 * extras bundle unchanged. Its graph route is "travelPolicyDetails", without the usual "graph"
 * prefix.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addTravelPolicyDetailsScreen

fun NavGraphBuilder.addTravelPolicyDetailsGraph(extras: Bundle?) {
    navigation(
        startDestination = AppDestination.TravelPolicyDetailsDestination.route(),
        route = GraphDestination.TravelPolicyDetailsDestination.route
    ) {
        addTravelPolicyDetailsScreen(extras)
    }
}
