/*
 * A Parcelable holder for one optional icon color string, read from JSON through the Gson fields
 * marked with Expose.
 */
package com.cynorix.mobile.android.mirivik.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConnectedCabinBodyResponse(
    @Expose val iconColor: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(iconColor)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConnectedCabinBodyResponse> {
        /**
         * Reads back the single string that writeToParcel wrote, so a null color comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = ConnectedCabinBodyResponse(parcel.readString())

        override fun newArray(size: Int): Array<ConnectedCabinBodyResponse?> = arrayOfNulls(size)
    }
}
