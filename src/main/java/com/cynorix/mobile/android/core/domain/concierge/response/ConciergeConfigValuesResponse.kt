/*
 * Wraps the config values reply found under the JSON key "data". It parcels that reply by passing
 * both writing and reading to ConciergeConfigValuesResponseData, with no header of its own.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ConciergeConfigValuesResponse(
    @SerializedName(
        value = "data"
    )
    @Expose
    val conciergeConfigValuesResponseData: ConciergeConfigValuesResponseData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        conciergeConfigValuesResponseData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConciergeConfigValuesResponse> {
        override fun createFromParcel(parcel: Parcel): ConciergeConfigValuesResponse {
            // Reads exactly what writeToParcel wrote, so a change to the inner format needs a
            // change only in the inner class.
            return ConciergeConfigValuesResponse(ConciergeConfigValuesResponseData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ConciergeConfigValuesResponse?> {
            return arrayOfNulls(size)
        }
    }


}
