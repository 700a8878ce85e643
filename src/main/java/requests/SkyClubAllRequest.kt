package requests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

/**
 * Fetches the full Sky Club list (all clubs, access values and terms) that the app keeps in
 * sky_clubs.json. A plain GET with no query items.
 */
class SkyClubAllRequest(
    override val domainIdentifier: DomainIdentifier,
    override val endpoint: String,
    override val enableAPIBrownout: Boolean = false,
) : AirlineRequest {

    override val method: HttpMethod = HttpMethod.GET
}
