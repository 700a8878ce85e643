/*
 * Callback that stores its string argument in the form view model's name field;
 * AddressTypeSelectionHandler clears the same field for Home.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class CompanySelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedCompany: String) {
        addEditAddressViewModel.name.value = selectedCompany
    }
}
