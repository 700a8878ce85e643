package com.cynorix.mobile.dorlefen.models

/**
 * A request's cache policy: its response is cached for the given duration. The variants are the
 * names requests give the same policy.
 */
sealed class CachePolicy2(val duration: CacheDuration) {
    class Fixed(duration: CacheDuration) : CachePolicy2(duration)

    class Cached(duration: CacheDuration) : CachePolicy2(duration)

    class Expiring(duration: CacheDuration) : CachePolicy2(duration)

    class Ttl(duration: CacheDuration) : CachePolicy2(duration)

    companion object {
        /** An expiring policy for callers that name its duration expiry. */
        fun Expiring(expiry: CacheDuration): CachePolicy2 = Expiring(duration = expiry)
    }
}
