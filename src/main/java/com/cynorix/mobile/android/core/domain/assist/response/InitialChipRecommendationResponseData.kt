/*
 * Wraps the optional result found under the JSON key getInitialChipRecommendation and parcels it.
 * It uses the same 0/1 presence marker as InitialChipRecommendation, so the nested object's fields
 * follow the marker directly, with no class name in between.
 */
package com.cynorix.mobile.android.core.domain.assist.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InitialChipRecommendationResponseData(
    @Expose @SerializedName("getInitialChipRecommendation") val initialChipRecommendation: InitialChipRecommendation?
) : Parcelable {
    /**
     * Reads the marker first, and 0 gives null without reading any further. Otherwise
     * InitialChipRecommendation's CREATOR reads its own marker, its ChipData and its id.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt().takeIf { it != 0 }?.run { InitialChipRecommendation.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(initialChipRecommendation == null) {
            parcel.writeInt(0)
        } else {
            // The 1 must come before the nested write because the constructor checks it before
            // delegating.
            parcel.writeInt(1)
            initialChipRecommendation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InitialChipRecommendationResponseData> {
        override fun createFromParcel(parcel: Parcel): InitialChipRecommendationResponseData {
            return InitialChipRecommendationResponseData(parcel)
        }

        override fun newArray(size: Int): Array<InitialChipRecommendationResponseData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialChipRecommendationResponseData> = Creator()
    }
}
