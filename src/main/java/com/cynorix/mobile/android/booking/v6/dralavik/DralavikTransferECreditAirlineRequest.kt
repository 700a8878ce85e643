/*
 * Describes an ECredit transfer call to dralavik/transfer on the aws_payment domain, sending an
 * EdocTransferRequest body.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.EdocTransferRequest

class DralavikTransferECreditAirlineRequest(
    override val body: EdocTransferRequest,
    val cartId: String?,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")

    /**
     * The cartid key is always included. orEmpty turns a null cartId into an empty value instead
     * of leaving the header out, as the add request does.
     */
    override val headers: Map<String, String> = mapOf(
        "cartid" to cartId.orEmpty(),
        "X-Adapter" to "mobile"
    )

    override val endpoint = EDOC_TRANSFER_ECREDIT

    companion object {
        const val EDOC_TRANSFER_ECREDIT = "dralavik/transfer"
    }
}
