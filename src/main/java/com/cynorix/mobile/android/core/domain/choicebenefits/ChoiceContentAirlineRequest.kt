/*
 * Describes a GET call for choice benefit content with a fixed path. The response is cached with
 * an expiry of one day, under a key that does not vary between instances.
 */
package com.cynorix.mobile.android.core.domain.choicebenefits

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheExpiry
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import java.util.concurrent.TimeUnit

class ChoiceContentAirlineRequest : AirlineRequest {
    override val method: HttpMethod = HttpMethod.GET
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("choiceBenefitContent")
    override val endpoint: String = "wcm-dotcom/choiceBenefits"
    /**
     * One day is 86,400,000 ms, which is below Int's maximum of about 2.1 billion, so toInt keeps
     * the exact value.
     */
    override val cachePolicy: CachePolicy2 = CachePolicy2.Expiring(expiry = CacheExpiry.Millis(
        TimeUnit.DAYS.toMillis(1).toInt()))
    /**
     * The key is the class's simple name, so every instance maps to the same cache entry; toString
     * turns the nullable simpleName into a String.
     */
    override val cacheKeyType: CacheKeyType = CacheKeyType.RawCacheKeyType(ChoiceContentAirlineRequest::class.simpleName.toString())

}
