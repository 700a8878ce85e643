/*
 * Callback that records the chosen address type in the form view model.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class AddressTypeSelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedAddressType: String) {
        addEditAddressViewModel.type.value = selectedAddressType
        // Only the exact string "Home" clears name; any other type, or "home" in other case,
        // leaves name unchanged.
        if (addEditAddressViewModel.type.value == "Home") {
            addEditAddressViewModel.name.value = ""
        }
    }
}
