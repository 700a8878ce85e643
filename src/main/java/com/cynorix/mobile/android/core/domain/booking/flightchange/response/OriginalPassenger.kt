/*
 * Describes one passenger from the original booking: an optional fare breakdown, names, ids and a
 * type code. It parcels them as a presence flag, then any Price fields, then five nullable strings
 * in constructor order.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OriginalPassenger(
    @Expose val fareBreakup: Price?,
    @Expose val firstName: String?,
    @Expose val lastName: String?,
    @Expose val passengerId: String?,
    @Expose val associatedPassengerReferenceId: String?,
    @Expose val passengerTypeCode: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With a null fareBreakup the parcel gets only 0 before the strings, for example flag 0
        // and then firstName, lastName and so on. A non-null value writes 1 and then its own
        // fields.
        if (fareBreakup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fareBreakup.writeToParcel(parcel, flags)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(passengerId)
        parcel.writeString(associatedPassengerReferenceId)
        parcel.writeString(passengerTypeCode)
    }

    companion object CREATOR : Parcelable.Creator<OriginalPassenger> {
        override fun createFromParcel(parcel: Parcel): OriginalPassenger {
            // The five readString calls must keep the order of the writes, because parcel values
            // carry no names; reordering them would put, say, lastName into firstName.
            return OriginalPassenger(
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OriginalPassenger?> {
            return arrayOfNulls(size)
        }
    }
}
