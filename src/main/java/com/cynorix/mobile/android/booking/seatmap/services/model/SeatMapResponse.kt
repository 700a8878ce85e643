package com.cynorix.mobile.android.booking.seatmap.services.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A seat map answer that carries either the seat map (body) or the service's error fields.
 */
@Keep
data class SeatMapResponse(
    @Expose val body: SeatMapResponseModel? = null,
    @Expose val errorCode: String? = null,
    @Expose val errorHeader: String? = null,
    @Expose val errorMessage: String? = null
)
