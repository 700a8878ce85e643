/*
 * Request body that Gson serializes, holding a query string and its Variables.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BrandsRequest(
    @Expose
    val variables: Variables,

    @Expose
    val query: String
)
