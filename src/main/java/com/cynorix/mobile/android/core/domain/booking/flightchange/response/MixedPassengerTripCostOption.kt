/*
 * Holds a non-null passenger type code and its display name, and parcels them as two strings in a
 * fixed order.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MixedPassengerTripCostOption(
    @Expose
    val passengerTypeCode: String,
    @Expose
    val displayName: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerTypeCode)
        parcel.writeString(displayName)
    }

    companion object CREATOR : Parcelable.Creator<MixedPassengerTripCostOption> {
        override fun createFromParcel(parcel: Parcel): MixedPassengerTripCostOption {
            // Reads the strings back in the order writeToParcel wrote them. The !! fails with a
            // NullPointerException if the parcel holds a null string at either position.
            return MixedPassengerTripCostOption(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MixedPassengerTripCostOption?> {
            return arrayOfNulls(size)
        }
    }
}
