/*
 * Bag subtype entry giving its name, IATA code and a URL.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BagSubTypes(
    @Expose val name: String,
    @Expose val iataCode: String,
    @Expose val url: String
)
