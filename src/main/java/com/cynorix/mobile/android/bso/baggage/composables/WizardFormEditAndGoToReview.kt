/*
 * Builds a click handler that leaves edit mode and then opens the review screen. Nothing happens
 * until the returned lambda runs.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import routes.Route

internal fun wizardFormEditAndGoToReview(
    baggageFormViewModel: BaggageFormViewModel,
    navController: NavHostController,
): () -> Unit = {
    baggageFormViewModel.setEditField(false)
    navController.navigate(Route.ReviewRoute.route)
}
