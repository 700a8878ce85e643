/*
 * Wraps a flight-change checkout call as an AirlineRequest: a prebuilt text payload is sent to the
 * path of a link, on a domain chosen by a flag.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl

class FlightChangeCheckoutAirlineRequest(hyperTextReference: String, payload: String, isZulu: Boolean) :
    AirlineRequest {
    /**
     * The flag only selects between the identifiers "aws_mobile_private" and "v4".
     */
    override val domainIdentifier: DomainIdentifier =
        DomainIdentifier(if (isZulu) "aws_mobile_private" else "v4")
    /**
     * Drops one leading slash only, so "/a/b" becomes "a/b" and "a/b" stays as it is.
     */
    override val endpoint: String = hyperTextReference.removePrefix("/")
    override val contentType: ContentType = ContentType.TEXT
    override val body: String = payload
    override val callbackResponseHandler: CallbackResponseHandler = CallbackResponseHandlerImpl()
    /**
     * 60 * 1000 gives 60000, the same value the order-retrieve request uses.
     */
    override val timeout: Long = 60 * 1000
}
