package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Preference change of the member's preferred seat type (window, aisle, …). */
@Keep
data class SeatUpdateRequest(
    @Expose val updatePreferredSeatRequest: UpdateSeatRequest
) : ManageProfilePreferenceRequest()

/** The member's preferred seat type. */
@Keep
data class UpdateSeatRequest(
    @Expose val skymilesNumber: String?,
    @Expose val seatPreferenceCode: String?,
)
