/*
 * Registers the Message Us screen on MessageUsDestination's bare route, with no arguments, and
 * delegates rendering to messageUsDestination.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addMessageUsScreen() {
    composable(
        route = AppDestination.MessageUsDestination.routePath,
        content = {
            messageUsDestination(it)
        }
    )
}
