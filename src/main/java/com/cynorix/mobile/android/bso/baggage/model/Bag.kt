package com.cynorix.mobile.android.bso.baggage.model

import com.google.gson.annotations.Expose

import androidx.annotation.Keep

/** One tracked bag: its short tag number, the full ten-digit tag and the service's id for it. */
@Keep
data class Bag(
    @Expose val tagNumber: String,
    @Expose val fullBagTag: String? = null,
    @Expose val uniqueId: String? = null,
)
