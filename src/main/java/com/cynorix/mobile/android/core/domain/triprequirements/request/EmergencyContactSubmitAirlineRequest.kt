/*
 * Describes a POST that sends an emergency contact form as the body to the check-in requirements
 * endpoint of one requirement resource, on the "aws_mobile_private" domain.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class EmergencyContactSubmitAirlineRequest(
    requirementResourceId: String,
    override val body: EmergencyContactFormRequest,
) : AirlineRequest {
    override val method: HttpMethod = HttpMethod.POST
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * The ID goes into the path as is, so an empty ID gives "checkin/requirements/".
     */
    override val endpoint = "checkin/requirements/$requirementResourceId"
}
