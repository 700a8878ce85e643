/*
 * Adapts the view model to a function type, passing each Ping response straight to
 * applyPingResponse without change.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

class AuthenticateResponseHandler(private val viewModel: MfaProfileViewModel) :
    (PingAuthenticationApiResponse) -> Unit {
    override fun invoke(response: PingAuthenticationApiResponse) =
        viewModel.applyPingResponse(response)
}
