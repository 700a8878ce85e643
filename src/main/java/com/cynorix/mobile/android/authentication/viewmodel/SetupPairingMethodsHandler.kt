/*
 * Takes a setup response and keeps only its device pairing methods whose device type is MOBILE,
 * storing that list on the view model.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.model.DevicePairingMethod
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

/**
 * Passes the mobile device pairing methods of a setup response on to [MfaViewModel].
 */
internal class SetupPairingMethodsHandler(
    private val viewModel: MfaViewModel
) : Function1<PingAuthenticationApiResponse, Unit> {

    override fun invoke(response: PingAuthenticationApiResponse) {
        // A null method list leaves the view model's pairingMethods unchanged; the string-first
        // equality also tolerates a null deviceType.
        response.devicePairingMethods?.let { methods ->
            val mobileMethods: List<DevicePairingMethod> = methods.filter { "MOBILE" == it.deviceType }
            // Replaces any earlier value, e.g. types [MOBILE, EMAIL] store only the MOBILE entry;
            // no match stores an empty list.
            viewModel.pairingMethods = mobileMethods
        }
    }
}
