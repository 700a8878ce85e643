/*
 * Builds a GET for dralavik/termsAndConditions in the aws_payment domain from an
 * EDocTermsAndCondition. Its document number and type code become query parameters, and a fixed
 * X-Adapter header is sent.
 */
package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.EDocTermsAndCondition

class DralavikAWSTermsAndCondition(
    request: EDocTermsAndCondition,
    enableAPIBrownOut: Boolean = false,
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")

    override val endpoint: String = "dralavik/termsAndConditions"

    /**
     * The content type is set to text instead of being left to the interface.
     */
    override val contentType: ContentType = ContentType.TEXT

    /**
     * The constructor parameter is spelled enableAPIBrownOut and is passed through to the
     * interface's enableAPIBrownout.
     */
    override val enableAPIBrownout: Boolean = enableAPIBrownOut

    override val method: HttpMethod = HttpMethod.GET

    override val headers: Map<String, String> = mapOf(
        "X-Adapter" to "mobile"
    )

    /**
     * The second key contains a slash, and both values come straight from the request model.
     */
    override val queryItems: List<QueryItem> = listOf(
        QueryItem("documentNumber", request.documentNumber),
        QueryItem("ticketDesignator/documentTypeCode", request.documentTypeCode),
    )
}
