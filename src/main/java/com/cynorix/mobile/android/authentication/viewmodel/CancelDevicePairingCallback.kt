/*
 * Forwards each ping authentication response it receives to the bound MfaViewModel's
 * applyPingResponse, so the view model does all the handling.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

internal class CancelDevicePairingCallback (private val viewModel: MfaViewModel) : (PingAuthenticationApiResponse) -> Unit {

    override fun invoke(result: PingAuthenticationApiResponse) {
        viewModel.applyPingResponse(result)
    }
}
