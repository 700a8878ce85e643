/*
 * Returns a handler that navigates to the description route when it runs.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import routes.Route

internal fun wizardFormGoToDescription(navController: NavHostController): () -> Unit = {
    navController.navigate(Route.DescriptionRoute.route)
}
