package com.cynorix.mobile.android.core.domain.purchasecalculator.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

/**
 * Eligible forms of payment for a post-purchase cart, under the trip's transaction id.
 */
class PurchaseCalculatorEligibleFopAirlineRequest(
    transactionId: String,
    override val body: PurchaseCalculatorEligibleFopRequest,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "purchaseCalculator/eligibleFop"
    override val headers: Map<String, String> = mapOf("transactionId" to transactionId)
}
