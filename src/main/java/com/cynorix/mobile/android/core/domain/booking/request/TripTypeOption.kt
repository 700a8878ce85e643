/*
 * One option value with a default flag, used for both trip and shop types.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class TripTypeOption(
    @Expose val value: String,
    @Expose val isDefaulted: Boolean,
)
