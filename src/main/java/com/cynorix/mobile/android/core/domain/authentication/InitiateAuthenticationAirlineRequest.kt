/*
 * Builds a GET authorization request on the signin domain with the openid scope, a code challenge
 * marked S256, and extra query items chosen by the optional MFA action.
 */
package com.cynorix.mobile.android.core.domain.authentication

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class InitiateAuthenticationAirlineRequest(
    mfaAction: MfaAction? = null,
    codeChallenge: String
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("signin")

    override val endpoint: String = "as/authorization.oauth2"

    /**
     * Assigned once in init, because its contents depend on the constructor arguments.
     */
    override val queryItems: List<QueryItem>

    override val headers: Map<String, String> = mapOf("X-XSRF-Header" to "PingFederate")

    override val method: HttpMethod = HttpMethod.GET

    init {
        val queryParams = mutableListOf(
            QueryItem("scope", "openid"),
            QueryItem("response_type", "code"),
            QueryItem("response_mode", "pi.flow"),
            QueryItem("client_id", "YOUR_CLIENT_ID"),
            QueryItem("code_challenge", codeChallenge),
            QueryItem("code_challenge_method", "S256")
        )

        // ChangePassword adds prompt=login; any other action, null included, adds v=1.
        if (mfaAction == MfaAction.ChangePassword) queryParams.add(
            QueryItem(
                "prompt",
                "login"
            )
        ) else queryParams.add(QueryItem("v", "1"))

        // Only actions with a non-null value add mfaAction, so ChangePassword and null skip it;
        // Profile gives v=1 plus mfaAction=profile.
        mfaAction?.value?.run {
            queryParams.add(QueryItem("mfaAction", this))
        }
        queryItems = queryParams
    }
}
