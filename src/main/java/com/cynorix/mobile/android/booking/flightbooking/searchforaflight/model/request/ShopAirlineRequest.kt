/*
 * Builds an AirlineRequest for the flight shop service. Each of its three constructors fills the
 * endpoint, body and flags from a different kind of input. Fields start as JSON content, an empty
 * endpoint, a bare Any() body and no headers, and each constructor overwrites only what its
 * arguments supply.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.commons.api.booking.Payload
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl
import com.cynorix.mobile.dorlefen.CallbackResponseHandler

class ShopAirlineRequest : AirlineRequest {

    override val domainIdentifier = DomainIdentifier("aws_mobile_private")
    override var contentType = ContentType.JSON
    override var endpoint = ""
    override var body: Any = Any()
    override var headers: Map<String, String> = emptyMap()

    override var enableAPIBrownout = false
    override val callbackResponseHandler: CallbackResponseHandler = CallbackResponseHandlerImpl()
    override val enableBackoff: Boolean = true

    constructor(shopRequest: ShopRequest, shouldEnableBrownOut: Boolean = false) {
        endpoint = SEARCH_FOR_A_FLIGHT_ENDPOINT
        body = shopRequest
        enableAPIBrownout = shouldEnableBrownOut
    }

    /**
     * Content stays JSON and brownout stays off here; a null payload leaves the bare Any() body in
     * place.
     */
    constructor(hyperTextReference: String, payload: Payload?) {
        endpoint = hyperTextReference
        payload?.let { body = it }
    }

    constructor(hyperTextReference: String, payload: String?, shouldEnableBrownOut: Boolean = false) {
        contentType = ContentType.TEXT
        // Drop a leading slash from the reference
        this.endpoint = if (hyperTextReference.startsWith("/")) {
            // Only the first match is removed, and the startsWith check makes that match index 0,
            // so "/offers/x" becomes "offers/x" while "//x" keeps one slash.
            hyperTextReference.replaceFirst("/", "")
        } else {
            hyperTextReference
        }
        payload?.let {
            this.body = it
        }
        this.enableAPIBrownout = shouldEnableBrownOut
    }

    companion object {
        private const val SEARCH_FOR_A_FLIGHT_ENDPOINT = "offers/shop"
    }
}
