/*
 * Parcelable holder for a nullable brand name text, marked for Gson exposure and @Keep.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class BrandName(
    @Expose val text: String?
) : Parcelable
