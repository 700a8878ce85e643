package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SeatInfo(
    @Expose val seatColumnName: String?,
    @Expose @SerializedName("seatRowNum") val seatRowNumber: Int?,
    @Expose val seatProductCode: String?,
    @Expose val brand: Brand,
    @Expose val isPreferredSeat: Boolean?,
    @Expose val exitRow: Boolean?
)
