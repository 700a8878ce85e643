/*
 * Registers the LocusLab map nested graph with one map screen and passes the optional extras
 * bundle to it unchanged, including null.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addLocusLabMapScreen

fun NavGraphBuilder.addLocusLabMapGraph(extras: Bundle?) {
    navigation(
        startDestination = AppDestination.LocusLabMapDestination.route(),
        route = GraphDestination.LocusLabMapDestination.route
    ) {
        addLocusLabMapScreen(extras)
    }
}
