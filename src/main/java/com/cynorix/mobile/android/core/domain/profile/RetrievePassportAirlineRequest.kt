/*
 * Describes a fixed passport lookup on the private mytrips endpoint, whose caching depends on one
 * flag. With bustCache set, the request gets a zero-second duration and the bust behavior;
 * otherwise it gets an eight-hour duration and the default behavior.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.PassengerPassportInfoRequest
import com.cynorix.mobile.android.core.domain.profile.request.RetrievePassport
import com.cynorix.mobile.android.core.domain.profile.request.RetrievePassportRequest

class RetrievePassportAirlineRequest(
    bustCache: Boolean
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    override val endpoint: String = "mytrips/retrievePassport"

    /**
     * The body does not depend on any constructor argument, so every instance sends the same
     * payload.
     */
    override val body: RetrievePassportRequest = RetrievePassportRequest(PassengerPassportInfoRequest(RetrievePassport("VS")))
    override val cachePolicy: CachePolicy2 = if (bustCache) CachePolicy2.Cached(CacheDuration.Seconds(BUST_CACHE_DURATION)) else CachePolicy2.Cached(CacheDuration.Seconds(CACHE_DURATION_IN_SECONDS))
    /**
     * The key is built only from the class name, so busting and default instances share one cache
     * entry.
     */
    override val cacheKeyType: CacheKeyType = CacheKeyType.RawCacheKeyType(RetrievePassportAirlineRequest::class.simpleName.toString())
    override val cacheBehavior: CacheBehavior = if (bustCache) CacheBehavior.CacheBehaviorBust else CacheBehavior.CacheBehaviorDefault

    companion object {
        /**
         * 8 × 60 × 60 = 28800 seconds, eight hours.
         */
        private const val CACHE_DURATION_IN_SECONDS = 8 * 60 * 60
        private const val BUST_CACHE_DURATION = 0
    }
}
