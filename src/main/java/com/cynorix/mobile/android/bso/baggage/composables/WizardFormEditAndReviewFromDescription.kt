/*
 * Follows the same steps as wizardFormEditAndGoToReview: the returned handler clears the edit
 * flag, then navigates to the review route.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import routes.Route

internal fun wizardFormEditAndReviewFromDescription(
    baggageFormViewModel: BaggageFormViewModel,
    navController: NavHostController,
): () -> Unit = {
    baggageFormViewModel.setEditField(false)
    navController.navigate(Route.ReviewRoute.route)
}
