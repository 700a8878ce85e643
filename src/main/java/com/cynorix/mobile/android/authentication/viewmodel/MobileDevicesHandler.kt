package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.model.DevicePairingMethod
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

class MobileDevicesHandler(private val viewModel: MfaProfileViewModel) :
    (PingAuthenticationApiResponse) -> Unit {
    /**
     * Keeps only exact, case-sensitive "MOBILE" entries. A null list changes nothing, while an empty
     * filtered list is still stored as the pairing methods.
     */
    override fun invoke(response: PingAuthenticationApiResponse) =
        response.devicePairingMethods?.filter { pairingMethod: DevicePairingMethod ->
            pairingMethod.deviceType == "MOBILE"
        }?.let { list ->
            viewModel.pairingMethods = list
        } ?: Unit
}
