package com.cynorix.mobile.android.core.domain.loungeamexvisit.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Club visit report of the customer's co-brand cards.
 */
@Keep
data class LoungeAmexVisitReportResponse(
    @field:Expose val visitRecord: List<LoungeAmexVisitRecord>? = null,
)
