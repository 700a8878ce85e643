/*
 * Wraps one string payload as a parcelable model that is written to and read from an Android
 * Parcel as that single string.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ShopRequestPayload(
    @Expose val payload: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ShopRequestPayload> {
        override fun createFromParcel(parcel: Parcel): ShopRequestPayload {
            // Reading with !! makes a null string in the parcel throw, so payload is never null
            // after unparceling.
            return ShopRequestPayload(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShopRequestPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payload)
    }
}
