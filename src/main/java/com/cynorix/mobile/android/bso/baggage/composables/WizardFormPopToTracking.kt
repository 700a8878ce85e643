package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import routes.Route

/**
 * Returns a handler that pops the back stack down to the tracking destination. That destination
 * stays on the stack, and no state is saved.
 */
internal fun wizardFormPopToTracking(navController: NavHostController): () -> Unit = {
    navController.popBackStack(
        Route.TrackingRoute.route + "/{bagId}/{lastName}/{isSearchByTagNumber}",
        inclusive = false,
        saveState = false
    )
}
