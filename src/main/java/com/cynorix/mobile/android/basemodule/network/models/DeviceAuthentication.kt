/*
 * Sealed base for sign-in requests: each subclass targets the signin domain and sends the
 * X-XSRF-Header header unless it overrides headers.
 */
package com.cynorix.mobile.android.basemodule.network.models

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

sealed class DeviceAuthentication : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("signin")
    override val headers: Map<String, String> = mapOf("X-XSRF-Header" to "PingFederate")
}
