package com.cynorix.mobile.android.booking.flightbooking.v6.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * How many passengers of one age category the search is for, e.g. PassengerInfo(Adult, 1).
 */
@Keep
@Parcelize
data class PassengerInfo(val type: PassengerType, val count: Int) : Parcelable
