/*
 * Wraps the object read from the update_ife_preferences JSON key in a Parcelable class that the
 * shrinker keeps because of @Keep.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DataIfePreferences(
    @Expose
    @SerializedName("update_ife_preferences")
    val updateIfePreferences: UpdateIfePreferences
) : Parcelable
