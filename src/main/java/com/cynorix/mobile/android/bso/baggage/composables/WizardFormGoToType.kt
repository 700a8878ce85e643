/*
 * Returns a handler that navigates to the type route when it is invoked.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import routes.Route

internal fun wizardFormGoToType(navController: NavHostController): () -> Unit = {
    navController.navigate(Route.TypeRoute.route)
}
