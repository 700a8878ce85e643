/*
 * Callback that writes its string argument into addressLine2 of the shared form view model,
 * replacing any earlier value.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class AddressTwoSelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedAddressTwo: String) {
        addEditAddressViewModel.addressLine2.value = selectedAddressTwo
    }
}
