/*
 * Request model pairing an optional cabinUpgrade list with a saveToProfile flag; Parcelize lets it
 * pass between Android components.
 */
package com.cynorix.mobile.android.booking.flightchange.model.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OrderItemsRequest(
    @Expose val cabinUpgrade: List<CabinUpgrade>?,
    @Expose val saveToProfile: Boolean
) : Parcelable
