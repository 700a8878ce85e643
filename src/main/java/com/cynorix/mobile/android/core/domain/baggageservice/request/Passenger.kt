package com.cynorix.mobile.android.core.domain.baggageservice.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A passenger of a claim and the delayed bags reported for them. */
@Keep
data class Passenger(
    @Expose val bags: List<ClaimFileRequestBag>,
    @Expose val firstName: String?,
    @Expose val lastName: String?,
)
