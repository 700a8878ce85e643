package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

/**
 * Creates an instance of an AirlineRequest to obtain trip requirements data
 * @param body An instance of RequirementsRequest serving as the HTTP body of the GetRequirements request
 * @param bustCache Toggles whether the Cache should be ignored or not
 * @param enableAPIBrownout Indicates if the request should be subjected to brownout mode
 * @param isInCheckinWindow Selects the page flow header value sent with the request
 * @constructor Initializes a new instance of GetRequirementsAirlineRequest
 *
 */
class GetRequirementsAirlineRequest(
    override val body: RequirementsRequest,
    bustCache: Boolean = true,
    override val enableAPIBrownout: Boolean = false,
    isInCheckinWindow: Boolean = false,
) : AirlineRequest {
    override val method: HttpMethod = HttpMethod.POST
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint = "checkin/requirements"
    /**
     * When busting, the cache duration is zero seconds, so every call refetches. Otherwise results
     * are kept for 86400 seconds, or 24 hours.
     */
    override val cachePolicy: CachePolicy2 =
        if (bustCache) CachePolicy2.Fixed(CacheDuration.Seconds(BUST_CACHE_DURATION))
        else CachePolicy2.Fixed(CacheDuration.Seconds(CACHE_DURATION_IN_SECONDS))
    /**
     * The key combines the class's simple name with the request body.
     */
    override val cacheKeyType: CacheKeyType =
        CacheKeyType.RawCacheKeyType(GetRequirementsAirlineRequest::class.simpleName.toString() + body.toString())
    /**
     * This follows the same flag as the cache policy. Because bustCache defaults to true, callers
     * must pass false to use the 24-hour cache.
     */
    override val cacheBehavior: CacheBehavior =
        if (bustCache) CacheBehavior.CacheBehaviorBust else CacheBehavior.CacheBehaviorDefault
    /**
     * Exactly one pageFlow header is always sent. It is pre_checkin unless the caller is in the
     * check-in window, including by default.
     */
    override val headers: Map<String, String> =
        if (isInCheckinWindow) {
            mapOf(HEADER_KEY_PAGE_FLOW to HEADER_VALUE_CHECKIN_WINDOW)
        } else {
            mapOf(HEADER_KEY_PAGE_FLOW to HEADER_VALUE_PRE_CHECKIN)
        }

    companion object {
        private const val CACHE_DURATION_IN_SECONDS: Int = 86400 //Number of seconds in 24 hrs.
        private const val BUST_CACHE_DURATION: Int = 0
        private const val HEADER_KEY_PAGE_FLOW = "pageFlow"
        private const val HEADER_VALUE_PRE_CHECKIN = "pre_checkin"
        private const val HEADER_VALUE_CHECKIN_WINDOW = "checkin_window"
    }
}
