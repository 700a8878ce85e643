/*
 * Builds the AirlineRequest that retrieves a flight-change order. It sends the record locator in a
 * FlightChangeOrderRetrieveRequest body to a domain and path supplied by the caller.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl

class FlightChangeOrderRetrieveAirlineRequest(
    recordLocatorId: String,
    path: String,
    domainName: String
) :
    AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(domainName)
    /**
     * The path is used as given: unlike the checkout request, no leading slash is stripped, and
     * this class sets no content type.
     */
    override val endpoint: String = path
    override val body = FlightChangeOrderRetrieveRequest(recordLocatorId)
    override val callbackResponseHandler: CallbackResponseHandler = CallbackResponseHandlerImpl()
    override val timeout: Long = 60 * 1000
}
