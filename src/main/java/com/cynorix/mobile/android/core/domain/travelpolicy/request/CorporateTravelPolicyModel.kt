/*
 * Holds agreement, currency, trip type and member number with a list of BusinessTrip legs; @Keep
 * stops shrinking from renaming the serialized fields.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CorporateTravelPolicyModel(
    @Expose
    val agreementId: String,

    @Expose
    val agreementTypeCode: String,

    @Expose
    val currencyCode: String,

    @Expose
    val originDestinationTripList: List<BusinessTrip>,

    @Expose
    val tripType: String,

    @Expose
    val skymilesNumber:String

)
