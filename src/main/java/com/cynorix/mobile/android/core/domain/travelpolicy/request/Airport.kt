/*
 * Wraps one airport code so Gson writes it as a nested object.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Airport(
    @Expose
    val airportCode: String
)
