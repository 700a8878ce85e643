package com.cynorix.mobile.android.booking.flightchange.model.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

/**
 * The traveler's upgrade choice for one cabin, sent with the flight change order.
 */
@Keep
@Parcelize
data class CabinUpgrade(
    @Expose val cabinName: String?,
    @Expose val optIn: Boolean?
) : Parcelable
