/*
 * Holds the origin for an inspiration offers search, annotated for Gson.
 */
package com.cynorix.mobile.android.core.domain.travelinfo.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class InspirationSearchRequest(
    @Expose
    val origin: String
)
