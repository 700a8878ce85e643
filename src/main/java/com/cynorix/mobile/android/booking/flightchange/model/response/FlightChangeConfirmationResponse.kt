/*
 * Gson-parsed, Parcelable response model whose only non-nullable fields are confirmationNumber and
 * ticketNumbers; every nested object and every error or warning list may be null.
 */
package com.cynorix.mobile.android.booking.flightchange.model.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.booking.flightchange.response.OrderProperties
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.SelectedItinerary
import com.cynorix.mobile.android.core.domain.booking.response.BaggageResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.booking.response.Header
import com.cynorix.mobile.android.core.domain.booking.response.PassengerInfo
import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlightChangeConfirmationResponse(
        @Expose val baggageResponse: BaggageResponse?,
        @Expose val confirmationNumber: String,
        @Expose val orderProperties: OrderProperties?,
        @Expose val errors: List<ErrorDetail>?,
        @Expose val header: Header?,
        @Expose val itinerary: SelectedItinerary?,
        @Expose val passengers: List<PassengerInfo>?,
        @Expose val ticketNumbers: List<String>,
        @Expose val warnings: List<ErrorDetail>?
) : Parcelable
