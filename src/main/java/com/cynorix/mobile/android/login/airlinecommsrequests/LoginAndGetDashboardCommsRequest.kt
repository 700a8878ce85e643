/*
 * Defines the login-and-dashboard call as an AirlineRequest. The caller's
 * LoginAndGetDashboardRequest becomes the body, which is sent to a fixed endpoint under a fixed
 * domain identifier.
 */
package com.cynorix.mobile.android.login.airlinecommsrequests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.oauth.model.LoginAndGetDashboardRequest

class LoginAndGetDashboardCommsRequest(
    private val requestBody: LoginAndGetDashboardRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_login")

    override val endpoint: String = "shim/user/loginAndGetDashBrdData"

    override val body: LoginAndGetDashboardRequest = requestBody
}
