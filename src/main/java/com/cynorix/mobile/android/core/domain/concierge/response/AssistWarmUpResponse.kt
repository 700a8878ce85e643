/*
 * Wraps warm-up data from the JSON "data" key so it can be parcelled. The wrapper writes nothing
 * itself and passes the parcel to the nested data, which in turn passes it on to its create
 * context.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AssistWarmUpResponse(
    @SerializedName("data")
    @Expose
    val assistWarmUpResponseData: AssistWarmUpResponseData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        assistWarmUpResponseData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssistWarmUpResponse> {
        override fun createFromParcel(parcel: Parcel): AssistWarmUpResponse {
            // Must mirror writeToParcel, since the nested creator consumes exactly what the nested
            // writer produced at this position.
            return AssistWarmUpResponse(AssistWarmUpResponseData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AssistWarmUpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
