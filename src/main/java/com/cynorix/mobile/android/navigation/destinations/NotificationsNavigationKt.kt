/*
 * Registers the notifications screen under FeedsDestination's route and declares the arguments
 * from getStartDestinationArguments. The back-stack entry handed to notificationsDestination can
 * then carry those declared arguments.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.core.commons.navigation.getStartDestinationArguments

fun NavGraphBuilder.addNotificationsScreen() {
    composable(
        route = AppDestination.FeedsDestination.routePath,
        arguments = getStartDestinationArguments(),
        content = {
            notificationsDestination(it)
        }
    )
}
