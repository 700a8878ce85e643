package com.cynorix.mobile.android.core.domain.peltania.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One amenity of a club; code "1" is the bar and "2" the showers.
 */
@Keep
data class ClubAmenity(
    @field:Expose val code: String? = null,
)
