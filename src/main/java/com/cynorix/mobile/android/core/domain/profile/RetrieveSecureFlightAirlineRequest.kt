/*
 * Describes a secure flight lookup on the private mytrips endpoint, sending the caller's request
 * as its body, with an eight-hour cache policy and the default cache behavior.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.RetrieveSecureFlightRequest

class RetrieveSecureFlightAirlineRequest(
    override var body: RetrieveSecureFlightRequest
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    override var endpoint: String = "mytrips/retrieveSecureFlight"

    /**
     * The duration is eight hours, 28800 seconds, the same as the passport request's default.
     */
    override val cachePolicy: CachePolicy2 =
        CachePolicy2.Cached(
            CacheDuration.Seconds(CACHE_DURATION_IN_SECONDS)
        )
    /**
     * The key comes from the class name alone, not from the body. Requests with different bodies
     * therefore map to the same key.
     */
    override val cacheKeyType: CacheKeyType =
        CacheKeyType.RawCacheKeyType(RetrieveSecureFlightAirlineRequest::class.simpleName.toString())

    /**
     * There is no bust option here, unlike the passport request, so the behavior is always the
     * default.
     */
    override val cacheBehavior: CacheBehavior.CacheBehaviorDefault = CacheBehavior.CacheBehaviorDefault

    companion object {
        private const val CACHE_DURATION_IN_SECONDS = 8 * 60 * 60
    }
}
