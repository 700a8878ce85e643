/*
 * Callback that stores its string argument in addressLine4 of the form view model, overwriting
 * what was there.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class CitySelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedAddressCity: String) {
        addEditAddressViewModel.addressLine4.value = selectedAddressCity
    }
}
