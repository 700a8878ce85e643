package com.cynorix.mobile.android.loyaltyprograms.model

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.google.gson.annotations.Expose

/**
 * The legacy request to update a partner loyalty program; the property names are the JSON keys.
 */
@Keep
data class LoyaltyProgramsUpdateRequest(
    @Expose val requestInfo: RequestInfo,
    @Expose val partnerFrequentFlyerProgramsRequest: PartnerFrequentFlyerProgramsRequest
)
