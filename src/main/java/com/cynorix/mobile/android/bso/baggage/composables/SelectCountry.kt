package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

/**
 * Action of type `(String) -> Unit` that sets the country and then selects it on the view model.
 */
internal class SelectCountry(
    private val viewModel: BaggageFormViewModel,
    private val isZuluAddressFieldsCall: Boolean
) : (String) -> Unit {
    override operator fun invoke(country: String) {
        // Order is fixed: setCountry runs first, then selectCountry with the flag chosen at
        // construction.
        viewModel.setCountry(country)
        viewModel.selectCountry(country, isZuluAddressFieldsCall)
    }
}
