/*
 * Registers the Contact Us screen on ContactUsDestination's route with no arguments and hands each
 * back-stack entry to contactUsDestination.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addContactUsScreen() {
    composable(
        route = AppDestination.ContactUsDestination.routePath,
        content = {
            contactUsDestination(it)
        }
    )
}
