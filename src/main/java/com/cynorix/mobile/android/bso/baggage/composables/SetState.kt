package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String, String) -> Unit` that sets the state name and state code on the view model.
 */
internal class SetState(private val viewModel: BaggageFormViewModel) : (String, String) -> Unit {
    override operator fun invoke(p1: String, p2: String) {
        // p1 and p2 keep their positions, so swapping them here would swap the values.
        viewModel.setState(p1, p2)
    }
}
