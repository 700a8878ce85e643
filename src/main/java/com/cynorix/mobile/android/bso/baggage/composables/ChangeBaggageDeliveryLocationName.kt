package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that changes the baggage delivery location name on the view model.
 */
internal class ChangeBaggageDeliveryLocationName(private val viewModel: BaggageFormViewModel) : (String) -> Unit {
    override operator fun invoke(locationName: String) {
        // No validation here; the view model receives exactly what was passed.
        viewModel.setLocationName(locationName)
    }
}
