package com.cynorix.mobile.android.core.domain.baggageservice.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A delayed bag of a claim: its ids and description. */
@Keep
data class ClaimFileRequestBag(
    @Expose val bagId: String = "",
    @Expose val bagTagNumber: String = "",
    @Expose val bagUniqueId: String = "",
    @Expose val description: Description,
)
