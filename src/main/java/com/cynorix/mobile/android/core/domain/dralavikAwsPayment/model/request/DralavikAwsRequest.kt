package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the eDocument search ([resourceTypeIndicator] names the kind of search, e.g.
 * "RETRIEVE_BYDOC_AND_COMBINE"). Fields left null are left out of the JSON.
 */
@Keep
data class DralavikAwsRequest(
    @field:Expose val aggregatedCartRequestIndicator: String? = null,
    @field:Expose val cartId: String? = null,
    @field:Expose val customerId: String? = null,
    @field:Expose val resourceTypeIndicator: String? = null,
    @field:Expose val creditCardInputWrapper: String? = null,
    @field:Expose val profileLastName: String? = null,
    @field:Expose val customerIssuedDocumentSummaries: List<CustomerIssuedDocumentSummaries>? = null,
    @field:Expose val loyaltyPin: String? = null,
    @field:Expose val phoneNumber: String? = null,
) {
    /** Search by the traveler's last name and phone number. */
    constructor(
        aggregatedCartRequestIndicator: String?,
        requestType: String?,
        lastName: String?,
        phoneNumber: String?,
    ) : this(
        aggregatedCartRequestIndicator = aggregatedCartRequestIndicator,
        resourceTypeIndicator = requestType,
        profileLastName = lastName,
        phoneNumber = phoneNumber,
    )
}
