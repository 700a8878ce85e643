package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

/**
 * Same handling as cancelling device pairing: the response goes straight to applyPingResponse.
 */
internal class SendAuthenticateRequestCallback(private val viewModel: MfaViewModel): (PingAuthenticationApiResponse) -> Unit {

    override fun invoke(result: PingAuthenticationApiResponse) {
        viewModel.applyPingResponse(result)
    }
}
