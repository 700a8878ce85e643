package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

/**
 * Same routing as AuthenticateResponseHandler: the response goes to applyPingResponse
 * unchanged.
 */
class DefaultDeviceResponseHandler(private val viewModel: MfaProfileViewModel) :
    (PingAuthenticationApiResponse) -> Unit {
    override fun invoke(response: PingAuthenticationApiResponse) =
        viewModel.applyPingResponse(response)
}
