/*
 * Describes the purchase call, which posts a PurchaseAllRequest body to checkout/purchaseAll with
 * a timeout of 35000 and hands the reply to a PurchaseCallbackResponseHandler. Its headers start
 * from the shared checkout set and add the cache key and page names.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PurchaseCallbackResponseHandler

class PurchaseAllAirlineRequest(
    cacheKey: String,
    pageName: String,
    checkoutPageName: String,
    tripLinkUserId: String?,
    purchaseAllRequest: PurchaseAllRequest
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")
    override var endpoint: String = "checkout/purchaseAll"

    override val body: PurchaseAllRequest = purchaseAllRequest

    override val timeout: Long? = 35000

    override val headers = getPurchaseAllHeaders(
        cacheKey, pageName, checkoutPageName, tripLinkUserId
    )

    override val callbackResponseHandler: PurchaseCallbackResponseHandler = PurchaseCallbackResponseHandler()

    private fun getPurchaseAllHeaders(
        cacheKey: String,
        pageName: String,
        checkoutPageName: String,
        tripLinkUserId: String?
    ): Map<String, String> {
        // Copies the shared headers into a mutable map so that extra keys can be added.
        val checkoutHeaders = getCheckoutBffHeaders(cacheKey).toMutableMap()
        // Adds the trip link user id only when it is non-null. Here and below, put replaces any
        // value already stored under the same key.
        tripLinkUserId?.let { checkoutHeaders.put("tripLinkUserId", tripLinkUserId) }
        checkoutHeaders.put("cacheKey", cacheKey)
        checkoutHeaders.put("pageName", pageName)
        checkoutHeaders.put("ckoPageName", checkoutPageName)
        return checkoutHeaders
    }
}
