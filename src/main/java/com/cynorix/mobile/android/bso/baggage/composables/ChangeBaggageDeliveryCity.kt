package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that changes the baggage delivery city on the view model.
 */
internal class ChangeBaggageDeliveryCity(private val viewModel: BaggageFormViewModel) : (String) -> Unit {
    override operator fun invoke(city: String) {
        // The city text is handed over as-is on every call.
        viewModel.setCity(city)
    }
}
