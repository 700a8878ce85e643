/*
 * Callback that stores the picked entry in stateValue; a later country change through
 * CountrySelectionHandler resets it to empty.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class StateUkListPickerHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedStateProvince: String) {
        addEditAddressViewModel.stateValue.value = selectedStateProvince
    }
}
