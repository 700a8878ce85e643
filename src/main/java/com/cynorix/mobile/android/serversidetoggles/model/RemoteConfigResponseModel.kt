/*
 * Holds a remote config response whose JSON "entries" object becomes a map of toggle strings.
 */
package com.cynorix.mobile.android.serversidetoggles.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from renaming the class that Gson fills by reflection.
 */
@Keep
@Parcelize
data class RemoteConfigResponseModel(
    @Expose
    @SerializedName("entries")
    var toggles: Map<String, String>
) : Parcelable
