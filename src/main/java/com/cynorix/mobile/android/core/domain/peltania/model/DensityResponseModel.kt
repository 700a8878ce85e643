package com.cynorix.mobile.android.core.domain.peltania.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Clubs of one airport with their current crowd levels.
 */
@Keep
data class DensityResponseModel(
    @field:Expose val skyclubs: List<PeltaNia> = emptyList(),
    @field:Expose val departureGatePOI: String? = null,
)
