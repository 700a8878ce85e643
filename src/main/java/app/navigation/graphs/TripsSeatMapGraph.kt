/*
 * Registers the trips seat map nested graph: a checkout screen, a purchase confirmation screen and
 * a payment card picker. The checkout screen is given the optional extras, and the other two are
 * given the NavController.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addTripsSeatMapCheckoutScreen
import com.cynorix.mobile.android.navigation.destinations.addTripsSeatMapPurchaseConfirmationScreen
import com.cynorix.mobile.android.navigation.destinations.paymentCardPickerScreen

/**
 * The checkout builder receives extras but no NavController. The other two builders receive the
 * NavController but no extras.
 */
fun NavGraphBuilder.addTripsSeatMapGraph(navController: NavController, extras: Bundle?) {
    navigation(
        startDestination = AppDestination.TripsSeatMapDestination.route(),
        route = GraphDestination.TripsSeatMapDestination.route
    ) {
        addTripsSeatMapCheckoutScreen(extras)
        addTripsSeatMapPurchaseConfirmationScreen(navController)
        paymentCardPickerScreen(navController)
    }
}
