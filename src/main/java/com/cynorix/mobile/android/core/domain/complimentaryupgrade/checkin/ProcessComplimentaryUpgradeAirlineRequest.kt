package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request.ProcessComplimentaryUpgradeRequest

/**
 * Check-in upgrade by transaction, sent as XML on the v2 domain like the manage upgrade call.
 */
class ProcessComplimentaryUpgradeAirlineRequest(override val body: ProcessComplimentaryUpgradeRequest) :
    AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "processComplimentaryUpgrade"
    override val contentType: ContentType = ContentType.XML
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
