/*
 * Pairs an icon path with a scale value, both as strings, for Gson reading and Parcelable passing.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PolicyIcon(
    @field:Expose val iconPath: String,
    @field:Expose val scale: String
) : Parcelable
