/*
 * Describes the passport delete call for DorleFen: the DeletePassportInfoRequest becomes the body,
 * sent to mytrips/deletePassport under the aws_mobile_private domain, with a timeout of 5000.
 */
package com.cynorix.mobile.android.core.domain.paxinfo

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.paxinfo.request.DeletePassportInfoRequest

internal class DeletePassportAirlineRequest(
    override val body: DeletePassportInfoRequest,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/deletePassport"
    override val timeout: Long = 5000
}
