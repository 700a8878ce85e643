/*
 * Describes a flight-status call as an AirlineRequest; the caller supplies the body and brownout
 * flag, while domain and endpoint are fixed.
 */
package app.boardingpass

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest

class FlightStatusApiRequest (
    override val body : FlightStatusRequest,
    override val enableAPIBrownout: Boolean
) : AirlineRequest{
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_public")
    override val endpoint: String = "flight-status-mobile/details"

}
