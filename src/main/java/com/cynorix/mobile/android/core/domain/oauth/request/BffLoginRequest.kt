/*
 * Describes a POST sign-in call for the network layer. The caller's LoginRequest becomes the body
 * unchanged and is sent to user/login under the v3_sign_in domain.
 */
package com.cynorix.mobile.android.core.domain.oauth.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.oauth.model.LoginRequest

class BffLoginRequest(
    loginRequest: LoginRequest
) : AirlineRequest {

    /**
     * This is the same domain the logout request uses, so both resolve against one base.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3_sign_in")
    override val endpoint: String = "user/login"
    override val body: LoginRequest = loginRequest
    override val method: HttpMethod = HttpMethod.POST
}
