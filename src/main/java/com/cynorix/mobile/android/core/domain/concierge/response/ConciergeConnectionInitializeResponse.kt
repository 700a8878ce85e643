/*
 * Wraps the connection initialization reply found under the JSON key "data". It parcels that reply
 * by passing the parcel to ConnectionInitializeResponseData in both directions.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ConciergeConnectionInitializeResponse(
    @SerializedName(
        value = "data"
    )
    @Expose
    val connectionInitializeResponseData: ConnectionInitializeResponseData
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes no flag or length of its own, so the reader must call
        // ConnectionInitializeResponseData.createFromParcel at this same parcel position.
        connectionInitializeResponseData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<ConciergeConnectionInitializeResponse> {
        override fun createFromParcel(parcel: Parcel): ConciergeConnectionInitializeResponse {
            return ConciergeConnectionInitializeResponse(ConnectionInitializeResponseData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ConciergeConnectionInitializeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
