/*
 * Gson model pairing a status string with a list of retrieved travel document responses; @Keep
 * preserves its names through shrinking.
 */
package com.cynorix.mobile.android.checkin.model

import androidx.annotation.Keep
import com.cynorix.mobile.services.bean.internationalcheckin.RetrieveTravelDocumentsResponse
import com.google.gson.annotations.Expose

@Keep
data class OciResponse(
    @Expose val status: String,
    @Expose val retrieveTravelDocumentsResponse: List<RetrieveTravelDocumentsResponse>
)
