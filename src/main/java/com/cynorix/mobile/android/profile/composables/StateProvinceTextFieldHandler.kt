/*
 * Callback that writes its argument to stateValue, the same field the Alt and UK list picker
 * handlers set.
 */
package com.cynorix.mobile.android.profile.composables

import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel

internal class StateProvinceTextFieldHandler(private val addEditAddressViewModel: AddressFormViewModel) :
    (String) -> Unit {
    override fun invoke(selectedStateProvince: String) {
        addEditAddressViewModel.stateValue.value = selectedStateProvince
    }
}
