/*
 * A parcelable row for one passenger's seat on one flight. The fields are written in declaration
 * order and read back in that same order by the CREATOR companion. FlightConfirmationSeatsModel
 * writes and reads these rows inline.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable

class FlightConfirmationSeatsListItem(
    val seatNumber: String,
    val gradientColors: List<String>,
    val marketingCarrier: String,
    val marketingFlightNumber: String,
    val originAirportCode: String,
    val destinationAirportCode: String,
    val firstName: String,
    val lastName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seatNumber)
        // writeStringList pairs with createStringArrayList in createFromParcel. Keep the two
        // matched.
        parcel.writeStringList(gradientColors)
        parcel.writeString(marketingCarrier)
        parcel.writeString(marketingFlightNumber)
        parcel.writeString(originAirportCode)
        parcel.writeString(destinationAirportCode)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    /**
     * The companion is named CREATOR, so it serves as the Parcelable creator.
     * FlightConfirmationSeatsModel calls it directly for each item.
     */
    companion object CREATOR : Parcelable.Creator<FlightConfirmationSeatsListItem> {
        /**
         * Every string read uses !!, so a parcel that holds null in any of these positions throws
         * instead of building a row.
         */
        override fun createFromParcel(parcel: Parcel) = FlightConfirmationSeatsListItem(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<FlightConfirmationSeatsListItem?> = arrayOfNulls(size)
    }
}
