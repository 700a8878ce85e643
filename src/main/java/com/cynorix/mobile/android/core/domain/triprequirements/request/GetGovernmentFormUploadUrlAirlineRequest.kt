package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

/**
 * AirlineRequest to obtain upload URL info for government form uploads.
 * @param body The request payload requesting the upload data
 * @param requirementResourceId The requirement resource ID part of the HTTP endpoint
 * @constructor Creates a new instance of GetGovernmentFormUploadUrlAirlineRequest
 */
class GetGovernmentFormUploadUrlAirlineRequest(
    override val body: GovernmentFormUploadUrlRequest,
    requirementResourceId: String,
) : AirlineRequest {
    override val method: HttpMethod = HttpMethod.POST
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * The resource ID is inserted unescaped, so it must already be a valid path segment. The path
     * matches the emergency contact submit plus an uploads suffix.
     */
    override val endpoint = "checkin/requirements/$requirementResourceId/uploads"
}
