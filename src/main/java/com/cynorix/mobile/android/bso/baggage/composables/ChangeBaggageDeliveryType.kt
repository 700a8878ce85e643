package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that changes the baggage delivery type on the view model.
 */
internal class ChangeBaggageDeliveryType(private val viewModel: BaggageFormViewModel) : (String) -> Unit {
    override operator fun invoke(deliveryType: String) {
        // Passes the string on unchanged; no trimming or empty check happens here.
        viewModel.setAddress(deliveryType)
    }
}
