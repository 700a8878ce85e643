/*
 * Returns a handler that opens the review route without touching the edit flag.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import routes.Route

internal fun wizardFormGoToReview(navController: NavHostController): () -> Unit = {
    navController.navigate(Route.ReviewRoute.route)
}
