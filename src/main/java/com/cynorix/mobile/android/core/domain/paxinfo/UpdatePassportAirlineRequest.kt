/*
 * Describes the passport update call for DorleFen: the UpdatePassportInfoRequest becomes the body,
 * sent to mytrips/updatePassport under the aws_mobile_private domain, with a timeout of 5000.
 */
package com.cynorix.mobile.android.core.domain.paxinfo

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportInfoRequest

internal class UpdatePassportAirlineRequest(
    override val body: UpdatePassportInfoRequest,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/updatePassport"
    override val timeout: Long = 5000
}
