/*
 * Save-seats body: because of @SerializedName, the Kotlin property seatInfoList is written to JSON
 * under the key "seatInfo".
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class TripsSaveSeatsRequest(
    @SerializedName("seatInfo") @Expose val seatInfoList: List<SeatsInfoRequestListModel>
)
