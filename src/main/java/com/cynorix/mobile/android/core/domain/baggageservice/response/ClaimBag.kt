package com.cynorix.mobile.android.core.domain.baggageservice.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A bag of a filed claim. */
@Keep
data class ClaimBag(
    @Expose val bagId: String?,
    @Expose val color: String?,
    @Expose val bagType: String?,
    @Expose val brandName: String?,
)
