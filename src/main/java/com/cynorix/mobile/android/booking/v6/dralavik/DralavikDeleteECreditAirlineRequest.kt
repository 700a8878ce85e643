/*
 * Describes an ECredit delete call to dralavik/delete on the aws_payment domain, carrying a remove
 * body and a cart id header.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveRequest

class DralavikDeleteECreditAirlineRequest(
    override val body: DralavikRemoveRequest,
    val cartId: String?,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")

    /**
     * Unlike the add request, the cartid header is always present. A null cartId is sent as an
     * empty string through orEmpty.
     */
    override val headers: Map<String, String> = mapOf(
        "cartid" to cartId.orEmpty(),
        "X-Adapter" to "mobile"
    )

    override val endpoint = EDOC_DELETE_ECREDIT

    companion object {
        const val EDOC_DELETE_ECREDIT = "dralavik/delete"
    }
}
