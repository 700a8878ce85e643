/*
 * Wraps an optional GetBrandData so it can travel in a Parcel. A leading int marks whether the
 * value is present.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class Data(
    @field:Expose
    val getBrandData: GetBrandData?
) : Parcelable {

    /**
     * Reads the marker first. On 0 it reads nothing more and yields null. Otherwise GetBrandData's
     * CREATOR consumes the body that directly follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { hasData ->
            if (hasData != 0) GetBrandData.CREATOR.createFromParcel(parcel) else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (getBrandData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The body is written inline with no class name, which is why the reader calls
            // GetBrandData.CREATOR directly and does not use readParcelable.
            getBrandData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data = Data(parcel)

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
