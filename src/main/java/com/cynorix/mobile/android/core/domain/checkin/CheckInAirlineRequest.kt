/*
 * Describes the check-in call as an AirlineRequest. It passes the given CheckInRequest through
 * unchanged as the JSON body, sets the relative endpoint "checkin/" and the domain identifier
 * "aws_mobile_public", and turns backoff on.
 */
package com.cynorix.mobile.android.core.domain.checkin

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.checkin.request.CheckInRequest

class CheckInAirlineRequest(
    checkInRequest: CheckInRequest
) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("aws_mobile_public")

    override val endpoint = "checkin/"

    override val body = checkInRequest

    override val contentType = ContentType.JSON

    override val enableBackoff = true
}
