/*
 * Describes a GET call to "travelinfo/addressFields" on the "aws_mobile_private" domain that asks
 * for one country's address fields. The AddressFieldsRequest passed to the constructor is used in
 * two places: its countryCode becomes the only query item, and the whole object is returned as the
 * body. Every other AirlineRequest setting returns the inherited default, so caching, headers,
 * interceptors, timeout and protocol are not changed here.
 */
package com.cynorix.mobile.android.core.domain.addressfields

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.AcceptType
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.addressfields.request.AddressFieldsRequest
import io.ktor.http.URLProtocol
import okhttp3.Interceptor

class AddressFieldsAWSAirlineRequest(val request: AddressFieldsRequest) :
    AirlineRequest {
    /**
     * The domain is what separates this request from AddressFieldsAirlineRequest, which sends the
     * same countryCode query to "v3" under a shorter path.
     */
    override val domainIdentifier = DomainIdentifier("aws_mobile_private")
    override val acceptType: AcceptType
        get() = super.acceptType // optional

    /**
     * Returns the constructor's object unchanged, so the body and the query item always come from
     * the same country code.
     */
    override val body: AddressFieldsRequest
        get() = request

    override val cacheBehavior: CacheBehavior
        get() = super.cacheBehavior  // optional

    override val cacheKey: String?
        get() = super.cacheKey // optional

    override val cacheKeyType: CacheKeyType
        get() = super.cacheKeyType // optional

    override val cachePolicy: CachePolicy2?
        get() = super.cachePolicy // optional

    override val callbackResponseHandler: CallbackResponseHandler?
        get() = super.callbackResponseHandler // optional

    override val contentType: ContentType
        get() = super.contentType // optional

    /**
     * Path under the chosen domain; with the query item below, a request built for country "GB"
     * carries the pair countryCode / "GB".
     */
    override val endpoint = "travelinfo/addressFields"
    override val enableAPIBrownout: Boolean
        get() = super.enableAPIBrownout // optional

    override val enableBackoff: Boolean
        get() = super.enableBackoff // optional

    override val errorInterceptors: ArrayList<Interceptor>
        get() = super.errorInterceptors // optional

    override val headers: Map<String, String>
        get() = super.headers // optional

    override val isWebsocket: Boolean
        get() = super.isWebsocket // optional

    override val method = HttpMethod.GET
    override val protocol: URLProtocol
        get() = super.protocol // optional

    /**
     * Built once, when the object is constructed. A later read of queryItems never looks at
     * request again, but request is a read-only val holding a data class with a val field.
     */
    override val queryItems = listOf(QueryItem(QUERY_ITEM, request.countryCode))

    override val requestInterceptors: ArrayList<Interceptor>
        get() = super.requestInterceptors // optional

    override val retryInterceptor: Interceptor?
        get() = super.retryInterceptor // optional


    override val timeout: Long?
        get() = super.timeout // optional

}
