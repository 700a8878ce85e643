package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String, String) -> Unit` that sets the state name and state code on the view model.
 */
internal class SetState(private val viewModel: BaggageFormViewModel) : (String, String) -> Unit {
    override operator fun invoke(state: String, stateCode: String) {
        // state and stateCode keep their positions, so swapping them here would swap the values.
        viewModel.setState(state, stateCode)
    }
}
