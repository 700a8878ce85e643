package com.cynorix.mobile.android.bso.baggage.model

import androidx.annotation.Keep

/** One tracked bag: its short tag number, the full ten-digit tag and the service's id for it. */
@Keep
data class Bag(
    val tagNumber: String,
    val fullBagTag: String? = null,
    val uniqueId: String? = null,
)
