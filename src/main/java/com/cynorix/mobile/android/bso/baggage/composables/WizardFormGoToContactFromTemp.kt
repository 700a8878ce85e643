/*
 * Same as wizardFormGoToContact: the returned handler navigates to the contact route.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import routes.Route

internal fun wizardFormGoToContactFromTemp(navController: NavHostController): () -> Unit = {
    navController.navigate(Route.ContactRoute.route)
}
