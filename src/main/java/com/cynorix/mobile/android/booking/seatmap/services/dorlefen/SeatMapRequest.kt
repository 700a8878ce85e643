/*
 * Identifies one seat map by airline code, segment number, leg ID and record locator; @Parcelize
 * lets it travel as an Intent extra.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@StabilityInferred(parameters = 0)
data class SeatMapRequest(
    @Expose val airlineCode: String,
    @Expose val segmentNumber: String,
    @Expose val legId: String,
    @Expose val recordLocator: String
) : Parcelable
