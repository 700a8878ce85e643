package com.cynorix.mobile.android.bso.baggage.model

import com.google.gson.annotations.Expose

import androidx.annotation.Keep

/** A delivery arranged for a delayed bag: its status, date, time and where it goes. */
@Keep
data class BagDelivery(
    @Expose val deliveryStatus: String? = null,
    @Expose val deliveryDate: String? = null,
    @Expose val deliveryTime: String? = null,
    @Expose val deliveryLocation: String? = null,
)
