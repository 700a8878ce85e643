/*
 * One catalog brand entry whose ID and name, keyed brandID and brandName, may each be null.
 */
package com.cynorix.mobile.android.booking.flightbooking.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Values (
    @Expose
    val brandID: String?,
    @Expose
    val brandName: String?
)
