package com.cynorix.mobile.android.booking.flightchange.model.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl

/**
 * Follows the flight-change confirmation link: "/a/b" becomes endpoint "a/b", the link's headers
 * go along, and the order items (when given) are the JSON body.
 */
class FlightChangeConfirmationAirlineRequest(
    hyperTextReference: String,
    override val headers: Map<String, String>,
    flightChangeOrderItemsRequest: FlightChangeOrderItemsRequest?,
    domainName: String,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(domainName)
    override val endpoint: String = hyperTextReference.removePrefix("/")
    override val body: Any = flightChangeOrderItemsRequest ?: Any()
    override val callbackResponseHandler: CallbackResponseHandler = CallbackResponseHandlerImpl()
    override val timeout: Long = 60000
}
