/*
 * Describes a POST that sends travel-document data to one check-in requirement on the
 * aws_mobile_private domain.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.TravelDocsRequest

class AddPassportRequirementAirlineRequest(
    override val body: TravelDocsRequest,
    requirementResourceId: String
) : AirlineRequest {
    override val method: HttpMethod = HttpMethod.POST

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * The resource id is not stored as a field; it survives only inside this path, fixed at
     * construction.
     */
    override val endpoint: String = "checkin/requirements/$requirementResourceId"
}
