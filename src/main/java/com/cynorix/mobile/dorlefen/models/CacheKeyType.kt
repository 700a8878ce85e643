package com.cynorix.mobile.dorlefen.models

/** How a request's cache key is made: hashed from the request itself, or from a fixed text. */
sealed class CacheKeyType {
    object HashedCacheKeyType : CacheKeyType()

    data class RawCacheKeyType(val rawCacheKey: String) : CacheKeyType()
}
