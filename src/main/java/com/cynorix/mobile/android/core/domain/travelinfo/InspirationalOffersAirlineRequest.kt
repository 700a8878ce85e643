/*
 * Describes a GET to the travelinfo/inspShopOffers endpoint on the aws_mobile_public domain. It
 * sends origin as the only query item and adds a header naming the custom error module. Caching
 * depends only on cacheExpiry.
 */
package com.cynorix.mobile.android.core.domain.travelinfo

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.customerror.CustomErrorModule

private const val queryItemName = "origin"

internal class InspirationalOffersAirlineRequest(
    origin: String,
    cacheExpiry: Int,
    requestTimeout: Long?
) : AirlineRequest {

    override val method: HttpMethod = HttpMethod.GET

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_public")
    override val endpoint: String = "travelinfo/inspShopOffers"
    override val queryItems: List<QueryItem> = listOf(
        QueryItem(queryItemName, origin)
    )
    override val headers: Map<String, String> = mapOf(
        "ZuluCustomErrorModule" to CustomErrorModule.TRAVEL_INSPIRATIONAL_SHOP.moduleName
    )

    /**
     * Zero busts the cache: 0 gives CacheBehaviorBust and 2700 gives the default behavior. The TTL
     * below is built from the same value either way.
     */
    override val cacheBehavior: CacheBehavior =
        if (cacheExpiry == 0) {
            CacheBehavior.CacheBehaviorBust
        } else {
            CacheBehavior.CacheBehaviorDefault
        }

    override val cachePolicy: CachePolicy2 = CachePolicy2.Ttl(CacheDuration.Seconds(cacheExpiry))

    // Falls back to the interface's default timeout when none is given
    override val timeout: Long? = requestTimeout ?: super.timeout
}
