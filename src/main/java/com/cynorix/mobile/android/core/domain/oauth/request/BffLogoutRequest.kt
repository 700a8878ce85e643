/*
 * Describes a POST to user/logout under the v3_sign_in domain that sign-in also uses, with JSON
 * declared as the content type.
 */
package com.cynorix.mobile.android.core.domain.oauth.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class BffLogoutRequest : AirlineRequest {

    override val contentType: ContentType = ContentType.JSON
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3_sign_in")
    override val endpoint: String = "user/logout"
    /**
     * A bare Any() has no fields, so the body carries no user data.
     */
    override val body: Any = Any()
    override val method: HttpMethod = HttpMethod.POST
}
