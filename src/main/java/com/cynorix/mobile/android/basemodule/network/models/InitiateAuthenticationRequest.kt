/*
 * GET request to as/user_authz.oauth2 with response_mode pi.flow and action
 * initiateOAuthAuthorization, taking its domain and header from DeviceAuthentication.
 */
package com.cynorix.mobile.android.basemodule.network.models

import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class InitiateAuthenticationRequest : DeviceAuthentication() {
    override val endpoint: String = "as/user_authz.oauth2"
    override val method: HttpMethod = HttpMethod.GET
    override val queryItems =
        listOf(
            QueryItem("response_mode", "pi.flow"),
            QueryItem("action", "initiateOAuthAuthorization")
        )
}
