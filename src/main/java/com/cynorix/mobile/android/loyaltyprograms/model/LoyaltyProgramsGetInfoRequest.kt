package com.cynorix.mobile.android.loyaltyprograms.model

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.google.gson.annotations.Expose

/**
 * Asks the info service for the loyalty programs offered; the property name is the JSON key.
 */
@Keep
data class LoyaltyProgramsGetInfoRequest(
    @Expose val requestInfo: RequestInfo,
    // The content asked for; it names the cached answer ("getinforequest_profile"). Not sent.
    @Transient val requestedContent: String = "profile"
)
