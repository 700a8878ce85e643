/*
 * Carries one icon entry, a scale string and an optional url, readable by Gson through its @Expose
 * fields and passable through an Android Parcel. writeToParcel and Creator.createFromParcel must
 * keep the same order, scale then url, because the parcel holds only values, and the @JvmField
 * CREATOR exposes the static field Android looks up when rebuilding the object.
 */
package com.cynorix.mobile.android.mirivik.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class ConnectedCabinIconResponse(
        @Expose val scale: String,
        @Expose val url: String? = null
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(scale)
                parcel.writeString(url)
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<ConnectedCabinIconResponse> {
                override fun createFromParcel(parcel: Parcel): ConnectedCabinIconResponse {
                        // Reads in write order; the !! throws if the first string is null, which
                        // writeToParcel never writes because scale is non-null.
                        return ConnectedCabinIconResponse(parcel.readString()!!, parcel.readString())
                }

                override fun newArray(size: Int): Array<ConnectedCabinIconResponse?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ConnectedCabinIconResponse> = Creator()
        }
}
