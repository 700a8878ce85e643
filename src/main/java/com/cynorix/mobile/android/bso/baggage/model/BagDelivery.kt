package com.cynorix.mobile.android.bso.baggage.model

import androidx.annotation.Keep

/** A delivery arranged for a delayed bag: its status, date, time and where it goes. */
@Keep
data class BagDelivery(
    val deliveryStatus: String? = null,
    val deliveryDate: String? = null,
    val deliveryTime: String? = null,
    val deliveryLocation: String? = null,
)
