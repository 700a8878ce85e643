/*
 * Callback that writes its string argument into addressLine1 of the form view model, replacing any
 * earlier value.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class AddressOneSelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedAddressOne: String) {
        addEditAddressViewModel.addressLine1.value = selectedAddressOne
    }
}
