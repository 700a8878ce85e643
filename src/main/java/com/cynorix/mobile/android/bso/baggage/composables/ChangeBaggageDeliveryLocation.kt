package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that changes the baggage delivery location on the view model.
 */
internal class ChangeBaggageDeliveryLocation(private val viewModel: BaggageFormViewModel) : (String) -> Unit {
    override operator fun invoke(location: String) {
        // Each call forwards immediately; this class keeps no copy of the value.
        viewModel.setLocation(location)
    }
}
