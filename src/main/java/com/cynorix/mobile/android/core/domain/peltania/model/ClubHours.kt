package com.cynorix.mobile.android.core.domain.peltania.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Opening hours of a club for one day range, e.g. "Sun-Fri" and "4:30am – 7:00pm".
 */
@Keep
data class ClubHours(
    @field:Expose val interval: String? = null,
    @field:Expose val time: String? = null,
)
