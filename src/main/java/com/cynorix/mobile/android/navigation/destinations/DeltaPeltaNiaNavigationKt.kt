package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers DeltaPeltaNia on PeltaNiaDestination's route without arguments; extra segments won't
 * match.
 */
fun NavGraphBuilder.addDeltaPeltaNiaScreen() {
    composable(
        route = AppDestination.PeltaNiaDestination.routePath,
        content = {
            deltaPeltaNiaDestination(it)
        }
    )
}
