/*
 * Returns a handler that navigates to the address route when it is invoked.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import routes.Route

internal fun wizardFormGoToAddress(navController: NavHostController): () -> Unit = {
    navController.navigate(Route.AddressRoute.route)
}
