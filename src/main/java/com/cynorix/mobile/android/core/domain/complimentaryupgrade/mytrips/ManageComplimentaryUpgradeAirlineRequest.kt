/*
 * Defines the call that sends a ManageComplimentaryUpgradeRequest as XML to the
 * manageComplimentaryUpgrade endpoint under the v2 domain identifier, supplying what
 * AirlineRequest requires.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeRequest

/**
 * body is fixed at construction, and every other property is a constant.
 */
class ManageComplimentaryUpgradeAirlineRequest(override val body: ManageComplimentaryUpgradeRequest) :
    AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "manageComplimentaryUpgrade"
    /**
     * XML fits request models annotated for Simple XML, such as UpgradeSegmentRequest.
     */
    override val contentType: ContentType = ContentType.XML
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
