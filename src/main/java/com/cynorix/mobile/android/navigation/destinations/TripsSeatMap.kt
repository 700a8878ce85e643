/*
 * Sets up two seat map destinations. Checkout declares nav arguments whose defaults are copied
 * from a Bundle supplied when the graph is built. Purchase confirmation hosts its fragment with
 * the bundle from getDestinationBundle(navController) and swallows system back presses. Both are
 * registered under their destination's routePath rather than a route() call.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapPurchaseConfirmationFragment
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle

/**
 * Hosts TripsSeatMapCheckoutFragment with the routePath value, not route(). The
 * NavBackStackEntry is ignored and no args are passed.
 */
val tripsSeatMapCheckoutDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            TripsSeatMapCheckoutFragment::class.java,
            route = AppDestination.TripsSeatMapDestination.routePath
        )
    )
}

/**
 * Defaults are read from extras once, while the graph is built, so later changes to that bundle do
 * not change them.
 */
fun NavGraphBuilder.addTripsSeatMapCheckoutScreen(extras: Bundle?) {
    composable(
        route = AppDestination.TripsSeatMapDestination.routePath,
        arguments = tripsSeatMapCheckoutDestinationArguments(extras)
    ) {
        tripsSeatMapCheckoutDestination(it)
    }
}

/**
 * A null bundle declares no arguments at all. Otherwise five arguments are declared, each
 * defaulting to the bundle value under the same key. For example, a bundle holding
 * "paymentReferenceId" = "abc" makes "abc" that argument's default.
 */
private fun tripsSeatMapCheckoutDestinationArguments(bundle: Bundle?): List<NamedNavArgument> {
    return bundle?.run {
        listOf(
            navArgument("TRIPS SEAT MAP CART ID EXTRA") {
                type = NavType.StringType
                // getString gives null for a missing key, and nullable = true lets that null stand
                // as the default. The same holds for the three string arguments below.
                defaultValue = getString("TRIPS SEAT MAP CART ID EXTRA")
                nullable = true
            },
            navArgument("TRIPS SEAT MAP CHECKOUT ID EXTRA") {
                type = NavType.StringType
                defaultValue = getString("TRIPS SEAT MAP CHECKOUT ID EXTRA")
                nullable = true
            },
            navArgument("TRIPS SEAT MAP RECORD LOCATOR ID EXTRA") {
                type = NavType.StringType
                defaultValue = getString("TRIPS SEAT MAP RECORD LOCATOR ID EXTRA")
                nullable = true
            },
            navArgument("paymentReferenceId") {
                type = NavType.StringType
                defaultValue = getString("paymentReferenceId")
                nullable = true
            },
            navArgument("PRICING_OPTION_ID_EXTRA") {
                // This Int argument is not nullable. Bundle.getInt returns 0 for a missing key, so
                // an absent PRICING_OPTION_ID_EXTRA defaults to 0.
                type = NavType.IntType
                defaultValue = getInt("PRICING_OPTION_ID_EXTRA")
            }
        )
    } ?: emptyList()
}


fun NavGraphBuilder.addTripsSeatMapPurchaseConfirmationScreen(navController: NavController) {
    composable(route = AppDestination.TripsSeatMapPurchaseConfirmationDestination.routePath) {
        // The BackHandler with an empty onBack is composed here, so system back never pops this
        // entry. navController is used only to build the fragment's bundle.
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                fragmentClass = TripsSeatMapPurchaseConfirmationFragment::class.java,
                bundle = getDestinationBundle(navController),
                screenName = AppDestination.TripsSeatMapPurchaseConfirmationDestination.routePath
            )
        )
        // Intercepts back presses and ignores them
        BackHandler(
            onBack = {}
        )
    }
}
