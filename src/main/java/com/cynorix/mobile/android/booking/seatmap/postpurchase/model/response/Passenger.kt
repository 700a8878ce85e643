package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Passenger(
    @Expose val passengerReferenceId: String?,
    @Expose val firstName: String,
    @Expose val lastName: String,
    @Expose val price: Price,
    @Expose val seatInfo: SeatInfo
)
