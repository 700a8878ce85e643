/*
 * Returns a handler that initialises the view model's bag chooser sections before navigating to
 * the baggage selection route.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import routes.Route

internal fun wizardFormInitBags(
    baggageFormViewModel: BaggageFormViewModel,
    navController: NavHostController,
): () -> Unit = {
    baggageFormViewModel.initBagChooserSections()
    navController.navigate(Route.BaggageSelectionRoute.route)
}
