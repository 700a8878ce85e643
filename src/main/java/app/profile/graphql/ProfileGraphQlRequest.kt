/*
 * Builds a GraphQL request for the profile endpoint in which the single bustCache flag sets both
 * the cache behavior and the cache lifetime.
 */
package app.profile.graphql

import com.cynorix.mobile.dorlefen.GraphQLAirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.CacheDuration

/**
 * bustCache is only read during construction and is not kept as a property.
 */
class ProfileGraphQlRequest(
    override val graphQLSchema: String,
    bustCache: Boolean = false
) : GraphQLAirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("profile")
    override val endpoint: String = "profile/graphql"
    /**
     * The raw key is the class's simple name, which is the same for every instance whatever its
     * graphQLSchema.
     */
    override val cacheKeyType: CacheKeyType = CacheKeyType.RawCacheKeyType(ProfileGraphQlRequest::class.simpleName.toString())
    override val cacheBehavior: CacheBehavior = if (bustCache) CacheBehavior.CacheBehaviorBust else CacheBehavior.CacheBehaviorDefault
    /**
     * Bust sets a zero lifetime; otherwise the lifetime is 8 * 60 * 60 = 28800 seconds (8 hours).
     */
    override val cachePolicy: CachePolicy2 = if (bustCache) CachePolicy2.Ttl(CacheDuration.Seconds(0)) else CachePolicy2.Ttl(
        CacheDuration.Seconds(defaultSize * 60 * 60))

    companion object {
        // Cache lifetime in hours; cachePolicy converts it to seconds.
        private const val defaultSize = 8
    }
}
