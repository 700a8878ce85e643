package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.Expose

/**
 * Model Object for Seat Request
 */
@Keep
@StabilityInferred(parameters = 0)
data class SeatsInfoRequestListModel(@Expose val freeOfCharge:String)
