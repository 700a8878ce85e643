package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(Boolean) -> Unit` that marks the state field as required or not on the view model.
 */
internal class SetStateRequired(private val viewModel: BaggageFormViewModel) : (Boolean) -> Unit {
    override operator fun invoke(isRequired: Boolean) {
        // Forwards the flag as given; true and false both reach the view model.
        viewModel.setAddressRequired(isRequired)
    }
}
