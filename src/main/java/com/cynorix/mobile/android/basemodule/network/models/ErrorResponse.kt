/*
 * Makes an optional RequestError Parcelable by writing an int presence flag followed by the
 * error's own parcel data.
 */
package com.cynorix.mobile.android.basemodule.network.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ErrorResponse(
    @Expose
    val error: RequestError?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null and nothing follows; flag 1 means the RequestError's data follows, so
        // createFromParcel must read in the same order.
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorResponse> {
        override fun createFromParcel(parcel: Parcel): ErrorResponse {
            // Reads the flag written by writeToParcel; any nonzero value makes it read a
            // RequestError next.
            val bool = parcel.readInt()
            return ErrorResponse(
                if (bool == 0) {
                    null
                } else {
                    RequestError.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
