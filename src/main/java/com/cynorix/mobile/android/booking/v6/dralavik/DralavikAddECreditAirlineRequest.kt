/*
 * Builds the request that adds an ECredit through dralavik/add on the aws_payment domain. The
 * header set depends on whether a cart id was supplied.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.DralavikAddRequest

class DralavikAddECreditAirlineRequest(
    override val body: DralavikAddRequest,
    val cartId: String?,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")

    /**
     * Filled by calling getRequestHeaders during construction. This works because cartId, a
     * constructor property, is already assigned, and the map is never rebuilt afterwards.
     */
    override val headers: Map<String, String> = getRequestHeaders()

    // The cart id header is only sent when a cart id is present
    private fun getRequestHeaders(): Map<String, String> {
        // For example, null or "" gives only X-Adapter, while "C1" gives cartid=C1 plus X-Adapter.
        // A smart cast makes cartId non-null in the else branch.
        return if (cartId.isNullOrEmpty()) mapOf("X-Adapter" to "mobile")
        else mapOf("cartid" to cartId, "X-Adapter" to "mobile")
    }

    override val endpoint = EDOC_ADD_ECREDIT

    companion object {
        const val EDOC_ADD_ECREDIT = "dralavik/add"
    }
}
