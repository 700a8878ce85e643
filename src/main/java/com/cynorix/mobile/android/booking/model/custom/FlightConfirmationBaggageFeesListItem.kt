/*
 * Holds one origin-to-destination row of baggage fees (carry-on, first and second bag values,
 * currency code) with its flight segments, and flattens it to and from a Parcel. writeToParcel and
 * CREATOR share one field order: two strings, then the segment list, then four strings.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.cynorix.mobile.android.core.domain.booking.response.FlightSegment

class FlightConfirmationBaggageFeesListItem(
    val origin: String?,
    val destination: String?,
    val flightSegments: List<FlightSegment>?,
    val carryOnValue: String?,
    val firstBagValue: String?,
    val secondBagValue: String?,
    val currencyCode: String?
) : Parcelable {
    @SuppressLint("ParcelCreator")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightConfirmationBaggageFeesListItem> {
            override fun createFromParcel(parcel: Parcel) = FlightConfirmationBaggageFeesListItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // After a nonzero flag, the next int is the segment count. Each segment is
                    // read with this class's class loader and must not come back null.
                    MutableList(parcel.readInt()) { parcel.readParcelable<FlightSegment>(FlightConfirmationBaggageFeesListItem::class.java.classLoader)!! }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightConfirmationBaggageFeesListItem?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(origin)
            writeString(destination)
            // A present list writes flag 1, its size and each segment, so two segments give 1, 2,
            // seg, seg. A null list writes only 0.
            flightSegments?.run {
                writeInt(1)
                writeInt(size)
                forEach { writeParcelable(it, flags) }
            } ?: writeInt(0)
            writeString(carryOnValue)
            writeString(firstBagValue)
            writeString(secondBagValue)
            writeString(currencyCode)
        }
    }
}
