package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that changes the second baggage delivery address line on the view model.
 */
internal class ChangeBaggageDeliveryAddressLine2(private val viewModel: BaggageFormViewModel) : (String) -> Unit {
    override operator fun invoke(addressLine2: String) {
        // Same pass-through as the first address line: nothing is trimmed or checked here.
        viewModel.setAddressLine2(addressLine2)
    }
}
