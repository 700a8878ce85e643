/*
 * Defines an immutable flight label that can pass between Android components as a Parcelable. The
 * secondary constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * sends every rebuild through that constructor, so any field change must be made in all three
 * places together.
 */
package com.cynorix.mobile.android.booking.v6.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FlightInfoWithLogo(
    val airlineCode: String,
    val flightNumber: String,
    val logoUrl: String?,
    val superscriptNumber: Int? = null,
    val isTrainSegment: Boolean = false,
    val isGroupedFlight: Boolean = false,
    val flightParts: List<String>? = null
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field, and the two `!!` reads throw if those slots
     * hold null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        // Read the 'hasValue' flag and the value if it's not null
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airlineCode)
        parcel.writeString(flightNumber)
        parcel.writeString(logoUrl)

        // Write the 'hasValue' flag first (1 if not null, 0 if null)
        if (superscriptNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(superscriptNumber)
        }
        parcel.writeInt(if (isTrainSegment) 1 else 0)
        parcel.writeInt(if (isGroupedFlight) 1 else 0)
        parcel.writeStringList(flightParts)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FlightInfoWithLogo> {
        override fun createFromParcel(parcel: Parcel) = FlightInfoWithLogo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FlightInfoWithLogo>(size)
    }
}
