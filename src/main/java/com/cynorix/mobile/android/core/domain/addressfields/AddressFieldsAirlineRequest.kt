/*
 * Describes a GET call to "addressFields" on the "v3" domain that asks for one country's address
 * fields. The country travels only as the countryCode query item, and the body keeps the inherited
 * default. Every other AirlineRequest setting also returns the inherited default, so caching,
 * headers, interceptors, timeout and protocol are not changed here.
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

/**
 * The constructor argument is a plain parameter, not a property. It is read once, while queryItems
 * is initialized, and is not kept after that.
 */
class AddressFieldsAirlineRequest(addressFieldsRequest: AddressFieldsRequest) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("v3")
    override val acceptType: AcceptType
        get() = super.acceptType // optional

    /**
     * Unlike AddressFieldsAWSAirlineRequest, this request does not send the AddressFieldsRequest
     * object as its body, so the query item is the only place the country code appears.
     */
    override val body: Any
        get() = super.body // optional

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

    override val endpoint = "addressFields"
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
     * This is a single-element list pairing QUERY_ITEM with the caller's country code. For "FR" it
     * holds countryCode / "FR", fixed at construction.
     */
    override val queryItems = listOf(QueryItem(QUERY_ITEM, addressFieldsRequest.countryCode))

    override val requestInterceptors: ArrayList<Interceptor>
        get() = super.requestInterceptors // optional

    override val retryInterceptor: Interceptor?
        get() = super.retryInterceptor // optional


    override val timeout: Long?
        get() = super.timeout // optional

}
