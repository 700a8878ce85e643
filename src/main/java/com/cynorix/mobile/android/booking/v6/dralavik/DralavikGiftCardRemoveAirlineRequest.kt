/*
 * Describes a gift card removal call to dralavik/giftCards/delete on the aws_payment domain, with
 * a cart id header.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardRemoveRequest

class DralavikGiftCardRemoveAirlineRequest(
    override val body: DralavikGiftCardRemoveRequest,
    val cartId: String,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")

    /**
     * cartId is non-nullable here, so the caller's value goes into the cartid header with no
     * fallback, and an empty string is sent unchanged.
     */
    override val headers: Map<String, String> = mapOf(
        "cartid" to cartId,
        "X-Adapter" to "mobile"
    )

    override val endpoint = DRALAVIK_REMOVE_GIFT_CARD

    companion object {
        const val DRALAVIK_REMOVE_GIFT_CARD = "dralavik/giftCards/delete"
    }
}
