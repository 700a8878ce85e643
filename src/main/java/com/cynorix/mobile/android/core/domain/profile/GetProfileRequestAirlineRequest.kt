/*
 * Describes the profile fetch and how its result is cached: the body pairs the barcode string with
 * the profile request, a feature flag picks between two endpoint paths, and three flags decide the
 * expiry and whether the cache is bypassed. Cached entries are keyed by member number, so two
 * different numbers never share an entry.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.ProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.ProfileRequestModel

/**
 *  Get Profile Request APIClient AirlineRequest
 */
class GetProfileRequestAirlineRequest(
    profileRequest: ProfileRequest,
    generateBarcode: String,
    bustCache: Boolean,
    isProfileFacadeRewriteEnabled: Boolean,
    doNotOverrideCache: Boolean
) : AirlineRequest {
    override val body = ProfileRequestModel(generateBarcode, profileRequest)
    /**
     * A true rewrite flag selects profile/getProfile, and a false one keeps facade/getProfile.
     */
    override val endpoint = if (isProfileFacadeRewriteEnabled) "profile/getProfile" else "facade/getProfile"
    override val domainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * Expires at once when the cache is busted without overriding it, otherwise after eight hours.
     */
    override val cachePolicy: CachePolicy2? =
        if (bustCache && doNotOverrideCache) {
            CachePolicy2.Expiring(duration = CacheDuration.Seconds(BUST_CACHE_DURATION))
        } else {
            CachePolicy2.Expiring(duration = CacheDuration.Seconds(CACHE_DURATION_IN_SECONDS))
        }
    override val cacheKeyType: CacheKeyType = CacheKeyType.RawCacheKeyType(GetProfileRequestAirlineRequest::class.simpleName + ":" + profileRequest.skymilesNumber)
    /**
     * Only bustCache sets the bust behaviour, so with bustCache true and doNotOverrideCache false
     * the request busts the cache yet still gets the 28800-second policy.
     */
    override val cacheBehavior: CacheBehavior = if (bustCache) {
        CacheBehavior.CacheBehaviorBust
    } else {
        CacheBehavior.CacheBehaviorDefault
    }

    companion object {
        private const val BUST_CACHE_DURATION = 0
        private const val CACHE_DURATION_IN_SECONDS = 28800 // 8 Hours
    }
}
