package com.cynorix.mobile.android.dralavik.dralavikAwsPayment.responseMapping

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response.DralavikAwsTermsAndCondition
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response.DralavikResponseAWS
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse

/**
 * Maps the AWS payment service's eCredit responses to the models the eCredit screens read.
 */
class DralavikAwsResponseMapping {

    /**
     * The document summaries become the response's model list (empty when the service sent none).
     * The list's passenger reference is taken from the first document (guessed: 0 without one).
     */
    fun getMappingSearch(response: DralavikResponseAWS): DralavikSearchResponse {
        val documents = response.customerIssuedDocumentSummaries.orEmpty()
        return DralavikSearchResponse().apply {
            dralavikResponseModelList = DralavikResponseModelList(
                documents,
                documents.firstOrNull()?.passengerReferenceId ?: 0
            )
        }
    }

    /**
     * A missing class-of-service description becomes an empty text.
     */
    fun getTermsAndCondition(response: DralavikAwsTermsAndCondition): EdocTermsAndConditions =
        EdocTermsAndConditions(
            response.classOfServiceDescription.orEmpty(),
            response.edocTermsAndConditionsDetails
        )
}
