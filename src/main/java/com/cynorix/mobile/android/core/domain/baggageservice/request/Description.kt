package com.cynorix.mobile.android.core.domain.baggageservice.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A delayed bag as the member describes it; filled in step by step on the description pages. */
@Keep
data class Description(
    @Expose var color: String = "",
    @Expose var brandName: String = "",
    @Expose var bagType: String = "",
    @Expose var iataCode: String = "",
    @Expose var additionalDescription: String = "",
)
