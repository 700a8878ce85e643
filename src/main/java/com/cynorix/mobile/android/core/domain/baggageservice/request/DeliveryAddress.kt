package com.cynorix.mobile.android.core.domain.baggageservice.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Where and when the delayed bags are to be delivered. */
@Keep
data class DeliveryAddress(
    @Expose val firstLine: String?,
    @Expose val secondLine: String?,
    @Expose val city: String?,
    @Expose val postalCode: String?,
    @Expose val country: String?,
    @Expose val state: String?,
    @Expose val addressType: String?,
    @Expose val deliveryDate: String?,
    @Expose val suite: String?,
    @Expose val apartment: String?,
    @Expose val notes: String?,
)
