/*
 * Holds a header string resource id and the seat rows shown under it. The secondary constructor
 * builds those rows with populateSeatsListItem from trips and passengers. The parcel holds the
 * header, then the row count, then each row's fields inline, with no per-item wrapper.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.core.domain.booking.response.PassengerInfo
import com.cynorix.mobile.android.core.domain.booking.response.Trip

class FlightConfirmationSeatsModel(
    @StringRes val header: Int,
    val seatsListItem: List<FlightConfirmationSeatsListItem>,
) : Parcelable {
    constructor(trips: List<Trip>, passengers: List<PassengerInfo>) : this(
        header = ResourceIds.seatsHeader,
        seatsListItem = populateSeatsListItem(trips, passengers)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(header)
        // The count goes before the rows so the reader knows how many to rebuild. For example,
        // three rows write 3 followed by three back-to-back row records.
        parcel.writeInt(seatsListItem.size)
        seatsListItem.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<FlightConfirmationSeatsModel> {
        override fun createFromParcel(parcel: Parcel): FlightConfirmationSeatsModel {
            val header = parcel.readInt()
            val seatsListSize = parcel.readInt()
            val seatsList = ArrayList<FlightConfirmationSeatsListItem>(seatsListSize)

            for (i in 0 until seatsListSize)
                // Each row is read from the current parcel position. A mismatch inside the row's
                // own write and read order would misalign every row after it.
                seatsList.add(FlightConfirmationSeatsListItem.CREATOR.createFromParcel(parcel))

            return FlightConfirmationSeatsModel(header, seatsList)
        }

        override fun newArray(size: Int): Array<FlightConfirmationSeatsModel?> = arrayOfNulls(size)
    }
}
