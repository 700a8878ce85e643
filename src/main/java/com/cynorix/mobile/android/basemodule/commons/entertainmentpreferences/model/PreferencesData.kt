/*
 * Carries two string-to-string maps read from the ife_preferences and travel_preferences JSON
 * keys; because the Kotlin names differ, @SerializedName ties each key to its property.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PreferencesData(
    @Expose
    @SerializedName("ife_preferences")
    val preferences: Map<String, String>,
    @Expose
    @SerializedName("travel_preferences")
    val travelPreferences: Map<String, String>
) : Parcelable
