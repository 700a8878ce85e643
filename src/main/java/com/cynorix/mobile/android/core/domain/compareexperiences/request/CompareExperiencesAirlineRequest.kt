/*
 * Wraps a compare-experiences payload as an AirlineRequest with a fixed domain identifier and
 * endpoint.
 */
package com.cynorix.mobile.android.core.domain.compareexperiences.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.compareexperiences.CompareExperienceRequest

class CompareExperiencesAirlineRequest(payload: CompareExperienceRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * Relative path shared by every instance of this request.
     */
    override val endpoint: String = "offers/compExperiences"
    /**
     * The constructor's payload is exposed unchanged as the body.
     */
    override val body: CompareExperienceRequest = payload
}
