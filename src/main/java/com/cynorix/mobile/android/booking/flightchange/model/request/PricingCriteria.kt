/*
 * Gson request model holding the priceableIn strings; unlike OrderItemsRequest, it is not
 * Parcelable.
 */
package com.cynorix.mobile.android.booking.flightchange.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PricingCriteria(@Expose val priceableIn: List<String>)
