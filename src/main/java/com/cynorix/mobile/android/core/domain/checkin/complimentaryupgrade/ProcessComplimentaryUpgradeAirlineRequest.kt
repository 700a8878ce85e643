/*
 * Wraps a ProcessComplimentaryUpgradeRequest body as an AirlineRequest for
 * checkin/processCompUpgrade under the private domain identifier.
 */
package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.ProcessComplimentaryUpgradeRequest

/**
 * Sets no enableBackoff of its own, so the AirlineRequest default applies, unlike the other three
 * requests, which set it to true.
 */
class ProcessComplimentaryUpgradeAirlineRequest(
    override val body: ProcessComplimentaryUpgradeRequest
) :
    AirlineRequest {
    override val endpoint: String = "checkin/processCompUpgrade"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
}
