package com.cynorix.mobile.android.bso.baggage.composables

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import routes.Route

/**
 * Returns a handler that builds the passenger bags, then resets and advances the form. Only after
 * those steps does it navigate to the delivery route.
 */
internal fun wizardFormResetAndDelivery(
    baggageFormViewModel: BaggageFormViewModel,
    navController: NavHostController,
): () -> Unit = {
    baggageFormViewModel.buildPassengerBags()
    baggageFormViewModel.resetAndAdvance()
    navController.navigate(Route.DeliveryRoute.route)
}
