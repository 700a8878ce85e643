/*
 * Sealed address-screen state whose only case holds the loaded addresses.
 */
package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.services.bean.profile.AddressProfile

sealed class AddressUiState {
    data class AddressProfileList(val profileAddresses: List<AddressProfile>) : AddressUiState()
}
