/*
 * Describes a call to the loyaltyApi2 medallion benefits endpoint whose body always comes from the
 * companion factory with the fixed code "VS". It sends a constant TransactionId header instead of
 * an interceptor and sets enableBackoff.
 */
package com.cynorix.mobile.android.core.domain.choicebenefits

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.ChoiceBenefitsRequestModel

class MedallionBenefitsAirlineRequest: AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("loyaltyApi2")

    override val endpoint: String
        get() = "loyaltyPromotions/v2/medallionBenefits"

    override val body: ChoiceBenefitsRequestModel = medallionBenefitsRequest()

    override val headers: Map<String, String> = mapOf("TransactionId" to "flyapp")

    override val enableBackoff: Boolean = true

    companion object {
        /**
         * Builds a new model on each call, so every request instance holds its own body object.
         */
        fun medallionBenefitsRequest(): ChoiceBenefitsRequestModel {
            return ChoiceBenefitsRequestModel("VS")
        }
    }
}
