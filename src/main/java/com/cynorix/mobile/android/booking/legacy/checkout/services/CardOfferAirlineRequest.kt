/*
 * Describes a card offer request to the web_server domain, with a caller-supplied body and
 * endpoint that can still be replaced after construction.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferRequest
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor
import okhttp3.Interceptor

class CardOfferAirlineRequest(

    override var body: CardOfferRequest,
    override var endpoint: String,
    private val authHeaderInterceptor: AWSAuthorisationHeaderInterceptor,
    private val isZuluCall: Boolean
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")


    /**
     * Evaluated once at construction, after isZuluCall is already set. For example, a Zulu call
     * yields appId, channelId and aws=true.
     */
    override val headers: Map<String, String> = getHeadersMap()

    fun getHeadersMap(): Map<String,String> {
        val headersMap= mutableMapOf("appId" to "ENRL","channelId" to "ECOM")
        if(isZuluCall){
            headersMap["aws"]="true"
        }
        return headersMap
    }

    /**
     * Each read builds a new one-element list holding the authorisation interceptor.
     */
    override val requestInterceptors: ArrayList<Interceptor>
        get() = arrayListOf(authHeaderInterceptor)
}
