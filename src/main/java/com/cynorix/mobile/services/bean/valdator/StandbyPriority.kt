/*
 * A Parcelable value class holding six texts exposed to Gson.
 */
package com.cynorix.mobile.services.bean.valdator

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StandbyPriority(
    @Expose val header : String,
    @Expose val subHeader : String,
    @Expose val body: String,
    @Expose val passIndicatorText : String,
    @Expose val standbyPriority : String,
    @Expose val priorityTypeText : String
    ): Parcelable
