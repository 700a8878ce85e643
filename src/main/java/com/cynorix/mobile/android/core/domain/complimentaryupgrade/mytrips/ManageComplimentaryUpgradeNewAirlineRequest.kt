/*
 * Defines a JSON call to mytrips/manageComplimentaryUpgrade under the aws_mobile_private domain
 * identifier, carrying a ManageComplimentaryUpgradeNewRequest.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeNewRequest

/**
 * Unlike the XML request, body and endpoint are var and can be reassigned after construction; the
 * caller sets enableAPIBrownout for each instance.
 */
class ManageComplimentaryUpgradeNewAirlineRequest(
    override var body: ManageComplimentaryUpgradeNewRequest,
    override val enableAPIBrownout: Boolean
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * The endpoint carries a mytrips path prefix, which the XML variant's endpoint lacks.
     */
    override var endpoint: String = "mytrips/manageComplimentaryUpgrade"
    override val contentType: ContentType = ContentType.JSON
    /**
     * Sends the same response-json header as the XML variant.
     */
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
