/*
 * Records the flow id of a Ping response as the view model's authentication id and ignores every
 * other field.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

class InitialRequestHandler(private val viewModel: MfaProfileViewModel) :
    (PingAuthenticationApiResponse) -> Unit {
    override fun invoke(response: PingAuthenticationApiResponse) {
        // Each call overwrites any id stored before.
        viewModel.authenticationId = response.flowId.toString()
    }
}
