/*
 * Registers the parking reminder screen on ParkingReminderDestination's route with no arguments
 * and passes each entry to parkingReminderDestination.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addParkingReminderScreen() {
    composable(
        route = AppDestination.ParkingReminderDestination.routePath,
        content = {
            parkingReminderDestination(it)
        }
    )
}
