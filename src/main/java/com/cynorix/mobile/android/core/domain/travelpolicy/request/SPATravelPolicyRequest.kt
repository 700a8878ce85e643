/*
 * Forms the body sent by SPATravelPolicyAirlineRequest: member, agreement, policy type, currency
 * and trip type plus a list of trip legs. It implements ProguardJsonMappable, and @Keep preserves
 * its field names.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

@Keep
data class SPATravelPolicyRequest(
    @Expose
    val loyaltyMemberId: String,

    @Expose
    val agreementId: String,

    @Expose
    val policyType: String,

    @Expose
    val currencyCode: String,

    @Expose
    val originDestinationTrip: List<BusinessTrip>,

    @Expose
    val agreementTypeCode: String,

    @Expose
    val tripType: String
): ProguardJsonMappable
