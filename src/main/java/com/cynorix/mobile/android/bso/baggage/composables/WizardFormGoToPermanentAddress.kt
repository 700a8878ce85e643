/*
 * Returns a handler that navigates to the permanent address route when it is invoked.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import routes.Route

internal fun wizardFormGoToPermanentAddress(navController: NavHostController): () -> Unit = {
    navController.navigate(Route.PermanentAddressRoute.route)
}
