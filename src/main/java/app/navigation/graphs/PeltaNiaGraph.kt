/*
 * Registers the PeltaNia nested graph with the main PeltaNia screen, an airport clubs result
 * screen and a glossary of terms screen. Only the result screen receives the NavController.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addAirportSkyClubsResultScreen
import com.cynorix.mobile.android.navigation.destinations.addDeltaPeltaNiaScreen
import com.cynorix.mobile.android.navigation.destinations.addGlossaryOfTermsScreen

fun NavGraphBuilder.addPeltaNiaGraph(navController: NavController) {
    navigation(
        startDestination = AppDestination.PeltaNiaDestination.route(),
        route = GraphDestination.PeltaNiaDestination.route
    ) {
        // The first and last builders here get no controller or extras from this graph.
        addDeltaPeltaNiaScreen()
        addAirportSkyClubsResultScreen(navController)
        addGlossaryOfTermsScreen()

    }
}
