package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One flight of the seat purchase with the seat of each passenger. */
@Keep
data class FlightInfo(
    @Expose val segmentId: String?,
    @Expose val legId: String?,
    @Expose val origin: String,
    @Expose val destination: String,
    @Expose val passengers: List<Passenger>
)
