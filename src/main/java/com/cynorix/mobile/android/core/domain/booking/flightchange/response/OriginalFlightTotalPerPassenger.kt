/*
 * Pairs an optional original flight total with a passenger type code and parcels them in three
 * steps: a presence flag, then the Price fields if present, then the code string.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OriginalFlightTotalPerPassenger(
    @Expose
    val originalFlightTotal: Price?, @Expose
    val passengerTypeCode: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int flag lets a null Price round-trip: 0 means absent and 1 means its fields follow.
        if (originalFlightTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originalFlightTotal.writeToParcel(parcel, flags)
        }
        parcel.writeString(passengerTypeCode)
    }

    companion object CREATOR : Parcelable.Creator<OriginalFlightTotalPerPassenger> {
        override fun createFromParcel(parcel: Parcel): OriginalFlightTotalPerPassenger {
            // The flag and any Price fields are read first, so the type code read next lines up
            // with the string writeToParcel wrote last.
            return OriginalFlightTotalPerPassenger(
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OriginalFlightTotalPerPassenger?> {
            return arrayOfNulls(size)
        }
    }
}
