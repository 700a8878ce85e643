/*
 * Takes a ping authentication response and starts pairing on the bound view model, passing only
 * the response's pairingKey.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

internal class SelectDevicePairingResponseCallback (private val viewModel: MfaViewModel): (PingAuthenticationApiResponse) -> Unit {
    override fun invoke(result: PingAuthenticationApiResponse) {
        viewModel.startPairing(result.pairingKey)
    }

}
