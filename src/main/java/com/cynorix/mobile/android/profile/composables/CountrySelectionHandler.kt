/*
 * Callback that changes the form's country.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class CountrySelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedCountry: String) {
        // Reselecting the current country does nothing, so the entered state is kept; any other
        // country clears stateValue before the fields reload.
        if (addEditAddressViewModel.countryState.value != selectedCountry) {
            addEditAddressViewModel.countryState.value = selectedCountry
            addEditAddressViewModel.stateValue.value = ""
            // The lookup uses the name just stored; if countryLookup or its result is null, an
            // empty code is passed.
            addEditAddressViewModel.loadAddressFields(
                addEditAddressViewModel.countryLookup?.getAlphaTwoCodeByName(
                    addEditAddressViewModel.countryState.value
                ) ?: ""
            )
        }
    }
}
