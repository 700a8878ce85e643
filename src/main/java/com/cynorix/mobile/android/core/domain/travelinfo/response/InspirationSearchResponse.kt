/*
 * Parsed inspiration search response, with offer validity minutes as text and an offers list that
 * may be null.
 */
package com.cynorix.mobile.android.core.domain.travelinfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class InspirationSearchResponse(
    @Expose
    val offerValidityMinutes: String,
    @Expose
    val offers: List<Offer>?
)
