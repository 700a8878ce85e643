/*
 * Builds a request that sends an action to an existing authentication flow on the signin domain.
 * The flow ID goes into the path and the action into the query.
 */
package com.cynorix.mobile.android.core.domain.authentication

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem

class AuthenticationActionsAirlineRequest(flowID: String, mfaAction: String, requestBody: Any? = null) :
    AirlineRequest {
    override val endpoint: String = "pf-ws/authn/flows/$flowID"

    override val headers: Map<String, String> = mapOf("X-XSRF-Header" to "PingFederate")

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("signin")

    /**
     * The only query item, e.g. mfaAction "x" gives action=x.
     */
    override val queryItems = listOf(QueryItem("action", mfaAction))

    // Falls back to the interface's default body when none is given
    override val body = requestBody ?: super.body
}
