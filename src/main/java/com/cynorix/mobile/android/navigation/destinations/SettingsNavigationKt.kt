/*
 * Adds the settings screen under SettingsDestination's bare route, with no arguments, and hands
 * the back-stack entry to settingsDestination.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addSettingsScreen() {
    composable(
        route = AppDestination.SettingsDestination.routePath,
        content = {
            settingsDestination(it)
        }
    )
}
