/*
 * Adds the glossary screen to the graph under GlossaryOfTermsDestination's route, with no
 * arguments; glossaryOfTermsDestination renders each entry.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addGlossaryOfTermsScreen() {
    composable(
        route = AppDestination.GlossaryOfTermsDestination.routePath,
        content = {
            glossaryOfTermsDestination(it)
        }
    )
}
