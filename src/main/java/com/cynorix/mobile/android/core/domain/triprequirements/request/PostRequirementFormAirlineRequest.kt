/*
 * Describes a POST of a RequirementFormRequest body, as an AirlineRequest, to the requirements
 * path of one requirement.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class PostRequirementFormAirlineRequest(
    override val body: RequirementFormRequest,
    requirementResourceId: String
) : AirlineRequest {

    override val method: HttpMethod = HttpMethod.POST

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * Built once at construction, so an id of abc123 gives checkin/requirements/abc123.
     */
    override val endpoint: String = "checkin/requirements/$requirementResourceId"
}
