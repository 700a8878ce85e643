/*
 * Packages the purchaseAll checkout call as an AirlineRequest: the PurchaseAllRequest becomes the
 * body, the headers extend the checkout BFF set with cart and page fields, and a timeout of 120000
 * replaces the interface's value.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest

class PurchaseAllAirlineRequest(
    cacheKey: String,
    pageName: String,
    checkoutPageName: String,
    tripLinkUserId: String?,
    purchaseAllRequest: PurchaseAllRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/checkout/purchaseAll"
    override val body = purchaseAllRequest
    override val headers = getPurchaseAllHeaders(
        cacheKey = cacheKey,
        pageName = pageName,
        checkoutPageName = checkoutPageName,
        tripLinkUserId = tripLinkUserId
    )
    override val timeout = 120000L
    private fun getPurchaseAllHeaders(
        cacheKey: String,
        pageName: String,
        checkoutPageName: String,
        tripLinkUserId: String?
    ): MutableMap<String, String> {
        return getCheckoutBffHeaders().apply {
            // Only tripLinkUserId is optional; the other three values are always written,
            // replacing any base entries with the same name, and checkoutPageName is sent under
            // the ckoPageName key.
            tripLinkUserId?.let { put("tripLinkUserId", it) }
            put("cacheKey", cacheKey)
            put("pageName", pageName)
            put("ckoPageName", checkoutPageName)
        }
    }
}
