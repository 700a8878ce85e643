package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that changes the baggage delivery postal code on the view model.
 */
internal class ChangeBaggageDeliveryPostalCode(private val viewModel: BaggageFormViewModel) : (String) -> Unit {
    override operator fun invoke(postalCode: String) {
        // No format check on the postal code here; it is forwarded unchanged.
        viewModel.setPostalCode(postalCode)
    }
}
