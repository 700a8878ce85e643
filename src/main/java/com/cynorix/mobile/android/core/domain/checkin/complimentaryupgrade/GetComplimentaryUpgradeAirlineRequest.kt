/*
 * Wraps a GetComplimentaryUpgradeRequest body as an AirlineRequest for the checkin/getCompUpgrade
 * endpoint, with backoff turned on.
 */
package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.GetComplimentaryUpgradeRequest

class GetComplimentaryUpgradeAirlineRequest(
    override val body: GetComplimentaryUpgradeRequest
) :
    AirlineRequest {
    override val endpoint: String = "checkin/getCompUpgrade"
    /**
     * Unlike the audit and process calls, this one uses the public domain identifier rather than
     * the private one.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_public")
    override val enableBackoff: Boolean = true
}
