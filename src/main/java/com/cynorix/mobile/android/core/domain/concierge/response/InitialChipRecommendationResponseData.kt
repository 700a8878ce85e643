/*
 * Wraps the payload Gson maps from the JSON key getInitialChipRecommendation and parcels it as one
 * nullable entry: a 0/1 flag, followed by the nested InitialChipRecommendation's fields only when
 * the flag is 1.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InitialChipRecommendationResponseData(@Expose @SerializedName("getInitialChipRecommendation") val initialChipRecommendation: InitialChipRecommendation?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null payload writes only the 0 flag, so an empty response parcels as a single int.
        if (initialChipRecommendation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            initialChipRecommendation.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<InitialChipRecommendationResponseData> {
        override fun createFromParcel(source: Parcel): InitialChipRecommendationResponseData {
            return InitialChipRecommendationResponseData(
                initialChipRecommendation = if (source.readInt() == 0) {
                    null
                } else {
                    InitialChipRecommendation.CREATOR.createFromParcel(source)
                }
            )
        }

        override fun newArray(size: Int): Array<InitialChipRecommendationResponseData?> {
            return arrayOfNulls(size)
        }

    }
}
