/*
 * Holds a booking's carrier code and record locator, filled from JSON by Gson and carried between
 * components as a Parcelable.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BookingReference(
    @Expose val carrierCode: String?,
    @Expose val recordLocatorId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(carrierCode)
        dest.writeString(recordLocatorId)
    }

    companion object CREATOR : Parcelable.Creator<BookingReference> {
        /**
         * Fields come back in the order they were written, carrierCode then recordLocatorId;
         * changing the order on only one side would swap the two values.
         */
        override fun createFromParcel(parcel: Parcel): BookingReference =
            BookingReference(
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<BookingReference?> = arrayOfNulls(size)
    }
}
