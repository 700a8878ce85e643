/*
 * Builds the request that fetches loyalty program info, with a caller-supplied body, under the
 * aws_mobile_private domain. One flag selects both the endpoint and the content type.
 */
package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsGetInfoRequest
import java.util.concurrent.TimeUnit

class LoyaltyProgramsInfoRequest(
    override val body: LoyaltyProgramsGetInfoRequest,
    isInfoFacadeRewriteEnabled: Boolean
) :
    AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * The flag switches the path and the content type together: true gives profile/getInfo with
     * JSON, and false gives facade/getinfo with XML.
     */
    override val endpoint = if (isInfoFacadeRewriteEnabled) "profile/getInfo" else "facade/getinfo"
    /**
     * One day is 86,400,000 ms, which is below Int.MAX_VALUE (2,147,483,647), so toInt keeps the
     * exact value.
     */
    override val cachePolicy = CachePolicy2.Fixed(CacheDuration.Millis(TimeUnit.DAYS.toMillis(1).toInt()))
    override val contentType: ContentType =
        if (isInfoFacadeRewriteEnabled) ContentType.JSON else ContentType.XML
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
