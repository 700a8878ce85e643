package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The member's preferred departure airport. */
@Keep
data class UpdateAirportRequest(
    @Expose val skymilesNumber: String?,
    @Expose val airportCode: String?,
)
