package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that changes the first baggage delivery address line on the view model.
 */
internal class ChangeBaggageDeliveryAddressLine1(private val viewModel: BaggageFormViewModel) : (String) -> Unit {
    override operator fun invoke(addressLine1: String) {
        // Forwarded unchanged, including empty or blank text; this class does no checks.
        viewModel.setAddressLine1(addressLine1)
    }
}
