/*
 * Callback that sets stateValue in the form view model; CountrySelectionHandler clears this value
 * whenever the country changes.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class StateProvinceTextFieldAltHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedStateProvince: String) {
        addEditAddressViewModel.stateValue.value = selectedStateProvince
    }
}
