/*
 * One inspirational offer parsed from the response, with every value kept as a string. Only miles
 * and milesTaxes are nullable, and @Keep with @Expose preserves the class and field names Gson
 * maps.
 */
package com.cynorix.mobile.android.core.domain.travelinfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Offer(
    @Expose
    val brandID: String,
    @Expose
    val cabinClass: String,
    @Expose
    val destination: String,
    @Expose
    val destinationFull: String,
    @Expose
    val origin: String,
    @Expose
    val originFull: String,
    @Expose
    val price: String,
    @Expose
    val travelEndDate: String,
    @Expose
    val travelStartDate: String,
    @Expose
    val tripType: String,
    @Expose
    val tripTypeCode: String,
    @Expose
    val miles: String?,
    @Expose
    val milesTaxes: String?
)
