/*
 * Describes the in-flight Wi-Fi fda-login call as an AirlineRequest in the inflight_wifi domain,
 * carrying a CacheTokenRequest body and a random token.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.RetryInterceptor
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.deltasyncexperience.request.CacheTokenRequest
import java.util.UUID
import okhttp3.Interceptor

internal class InFlightWifiAirlineRequest(override val body: CacheTokenRequest) : AirlineRequest {

    /**
     * Generated once per instance, so the header and cookie below always match, and each new
     * request gets a new value.
     */
    val id = UUID.randomUUID().toString()

    override val headers: Map<String, String> = mapOf(
        "x-xsrf-token" to id,
        "cookie" to "XSRF-TOKEN=$id",
        "one-click-bypass" to "true"
    )
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("inflight_wifi")
    override val endpoint: String = "portableElectronicDevice/v2/fda-login"
    /**
     * Adds a RetryInterceptor built with 2.
     */
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(RetryInterceptor(2))
}
