package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Saves (or puts in the cart) the seats picked on a booked trip. */
@Keep
data class TripsSaveSeatsRequest(
    @Expose val includeExternalSeatmap: Boolean,
    @Expose val addSeatsToDB: Boolean,
    @Expose val cartId: String?,
    @Expose val orderId: String?,
    @Expose val checkoutId: String?,
    @Expose val originAirportCode: String?,
    @Expose val orderItemId: Int,
    @SerializedName("seatInfo") @Expose val seatInfoList: List<SeatsInfoRequestListModel>
)
