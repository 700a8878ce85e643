/*
 * Describes one seat selection sent when saving seats after purchase: it carries passenger, trip,
 * segment and leg identifiers, the chosen seat's column and row, and its price and brand. It also
 * holds seat flags such as exit row, bulkhead and buy-back. Gson serializes it, with cartItemNum
 * and seatRowNum as the wire names of two renamed fields.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Brand
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Price
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming these fields, which matters because Gson reads names by
 * reflection, so fields without SerializedName would otherwise get different JSON keys.
 */
@Keep
@StabilityInferred(parameters = 0)
data class SeatsInfoRequestListModel(
    @Expose
    @SerializedName("cartItemNum")
    val cartItemNumber: Int?,
    @Expose
    val offerId: String,
    @Expose
    val offerItemId: String,
    @Expose
    val price: Price,
    @Expose
    val passengerReferenceId: String,
    @Expose
    val tripId: String,
    @Expose
    val segmentId: String,
    @Expose
    val legId: String,
    @Expose
    val seatColumnName: String?,
    @Expose
    @SerializedName("seatRowNum")
    val seatRowNumber: Int?,
    @Expose
    val origin: String,
    @Expose
    val destination: String,
    @Expose
    val firstName: String,
    @Expose
    val lastName: String,
    @Expose
    val seatProductCode: String,
    @Expose
    val brand: Brand,
    @Expose
    val exitRow: Boolean,
    @Expose
    val bulkHeadSeat: Boolean,
    @Expose
    val isSeatBuyBack: Boolean
)
