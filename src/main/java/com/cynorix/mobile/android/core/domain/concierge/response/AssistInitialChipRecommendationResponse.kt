/*
 * Holds recommendation data that Gson reads from the JSON "data" key, and carries it between
 * Android components as a Parcelable. Both parcel directions hand the whole parcel to the nested
 * type, so this wrapper adds no bytes of its own.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AssistInitialChipRecommendationResponse(
    @SerializedName("data")
    @Expose
    val initialChipRecommendationResponseData: InitialChipRecommendationResponseData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        initialChipRecommendationResponseData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssistInitialChipRecommendationResponse> {
        /**
         * Reads with the nested CREATOR directly because writeToParcel stored no class name or
         * null flag that would have to be read first.
         */
        override fun createFromParcel(parcel: Parcel): AssistInitialChipRecommendationResponse {
            return AssistInitialChipRecommendationResponse(
                InitialChipRecommendationResponseData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AssistInitialChipRecommendationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
