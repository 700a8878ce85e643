package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The seat product's brand (cabin) with the colours of its gradient. */
@Keep
data class Brand @JvmOverloads constructor(
    @Expose val brandDescription: String? = null,
    @Expose val enhancedBrandDescription: String? = null,
    @Expose val brandGradientColorEnd: String = "",
    @Expose val brandGradientColorStart: String = "",
    @Expose val brandId: String? = null,
    @Expose val enhancedBrandId: String? = null,
    @Expose val brandName: String? = null,
    @Expose val brandColor: String? = null
)
