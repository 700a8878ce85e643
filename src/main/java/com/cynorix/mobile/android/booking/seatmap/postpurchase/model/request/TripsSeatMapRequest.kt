package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/** Asks for the seat map of one flight of a booked trip; destination comes before origin. */
@Keep
@Parcelize
data class TripsSeatMapRequest(
    @Expose val destinationAirportCode: String?,
    @Expose val originAirportCode: String?,
    @Expose val carrierCode: String?,
    @Expose val scheduledDepartureLocalDate: String?,
    @Expose val flightNumber: String?,
    @Expose val recordLocator: String?,
    @Expose val firstName: String?,
    @Expose val lastName: String?
) : Parcelable
