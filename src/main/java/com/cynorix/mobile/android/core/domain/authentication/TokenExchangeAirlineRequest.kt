/*
 * Describes an OAuth 2.0 authorization-code token exchange as an AirlineRequest: a form-encoded
 * call to the signin domain's token endpoint that carries the caller's code and PKCE verifier.
 */
package com.cynorix.mobile.android.core.domain.authentication

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.ContentType

class TokenExchangeAirlineRequest(code: String, codeVerifier: String) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("signin")

    override val endpoint: String = "as/token.oauth2"

    override val contentType: ContentType = ContentType.FORM_URL_ENCODED

    override val headers: Map<String, String> = mapOf("X-XSRF-Header" to "PingFederate")

    /**
     * The verifier must match the challenge sent when this code was issued, or the server rejects
     * the exchange.
     */
    override val queryItems: List<QueryItem> = listOf(
        QueryItem("code", code),
        QueryItem("grant_type", "authorization_code"),
        QueryItem("client_id", "YOUR_CLIENT_ID"),
        QueryItem("code_verifier", codeVerifier)
    )
}
