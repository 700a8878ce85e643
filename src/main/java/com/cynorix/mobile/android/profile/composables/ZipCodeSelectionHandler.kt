/*
 * Callback that writes its string argument to addressLine9, the field PostalCodeSelectionHandler
 * also sets.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class ZipCodeSelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(postalZipcode: String) {
        addEditAddressViewModel.addressLine9.value = postalZipcode
    }
}
