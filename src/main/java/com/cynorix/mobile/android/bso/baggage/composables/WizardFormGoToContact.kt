/*
 * Returns a handler that pushes the contact route onto the back stack.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import routes.Route

internal fun wizardFormGoToContact(navController: NavHostController): () -> Unit = {
    navController.navigate(Route.ContactRoute.route)
}
