/*
 * Returns a handler that navigates up one level from the current destination.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController

internal fun wizardFormNavigateUp(navController: NavHostController): () -> Unit = {
    navController.navigateUp()
}
