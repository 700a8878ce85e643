/*
 * Callback that stores its string argument in addressLine9; ZipCodeSelectionHandler writes the
 * same field, so whichever runs last wins.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class PostalCodeSelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(postalZipcode: String) {
        addEditAddressViewModel.addressLine9.value = postalZipcode
    }
}
