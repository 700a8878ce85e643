package com.cynorix.mobile.android.core.domain.accountactivity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The partner purchase of an activity. */
@Keep
data class NonAirActivityRecord(
    @Expose val productCode: String? = null,
    @Expose val partnerCode: String? = null,
    @Expose val partnerProductCode: String? = null,
    @Expose val partnerProductLocationCode: String? = null,
)
