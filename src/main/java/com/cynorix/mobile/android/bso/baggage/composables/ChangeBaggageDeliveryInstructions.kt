package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that changes the baggage delivery instructions on the view model.
 */
internal class ChangeBaggageDeliveryInstructions(private val viewModel: BaggageFormViewModel) : (String) -> Unit {
    override operator fun invoke(deliveryInstructions: String) {
        // An empty string is forwarded like any other; nothing is filtered in this class.
        viewModel.setDeliveryInstructions(deliveryInstructions)
    }
}
