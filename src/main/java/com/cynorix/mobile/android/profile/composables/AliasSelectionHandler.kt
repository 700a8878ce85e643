/*
 * Callback that stores its string argument as the address alias in the form view model, replacing
 * any earlier value.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class AliasSelectionHandler(private val addEditAddressViewModel: AddressFormViewModel) : (String) -> Unit {
    override fun invoke(selectedAddressAlias: String) {
        addEditAddressViewModel.alias.value = selectedAddressAlias
    }
}
