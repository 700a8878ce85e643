/*
 * Builds an AirlineRequest that sends a FrequentFlyerRequest as JSON to mytrips/manageFF under a
 * fixed domain identifier.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.frequentflyer.request.FrequentFlyerRequest

class ManageFFAirlineRequest(body: FrequentFlyerRequest) : AirlineRequest {
    /**
     * Declared var so the body can be replaced after construction; it starts as the constructor
     * argument.
     */
    override var body: FrequentFlyerRequest = body

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    override var endpoint: String = "mytrips/manageFF"

    override val contentType: ContentType = ContentType.JSON
}
