package com.cynorix.mobile.android.core.domain.baggageservice.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PermanentAddress(
    @Expose val firstLine: String?,
    @Expose val secondLine: String?,
    @Expose val city: String?,
    @Expose val postalCode: String?,
    @Expose val country: String?,
    @Expose val state: String?,
)
