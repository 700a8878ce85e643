/*
 * holds an order fetched for a flight change, filled by Gson and passed between Android components
 * as a Parcelable. writeToParcel puts a 0/1 presence int before every value except
 * graphqlRetrieveResponse, and lists also get their size. The Parcel constructor reads that
 * sequence back in the same order. Nested objects write and read themselves through their own
 * writeToParcel and CREATOR, so their layouts must also match on both sides.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.PassengerInfo
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.google.gson.annotations.Expose

@Keep
data class FlightChangeOrderRetrieveResponse(
    @Expose val bookingReference: BookingReference?,
    @Expose val orderProperties: OrderProperties?,
    @Expose val passengers: List<PassengerInfo>?,
    @Expose val trips: List<Trip>?,
    @Expose val contents: OrderRetrieveContents?,
    @Expose val changeEligibility: Boolean?,
    @Expose val maxAllowedFlightsToChange: Int?,
    @Expose val graphqlRetrieveResponse: String?,
    @Expose val corporateTravelProgram: CorporateTravelProgram?
) : Parcelable {
    // each nullable value is preceded by a 0/1 presence marker
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BookingReference.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OrderProperties.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PassengerInfo.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Trip.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else OrderRetrieveContents.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CorporateTravelProgram.CREATOR.createFromParcel(parcel)
    )

    /**
     * the order of blocks here must match the argument order in the Parcel constructor one to one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bookingReference == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bookingReference.writeToParcel(parcel, flags)
        }
        if (orderProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderProperties.writeToParcel(parcel, flags)
        }
        // a list is written as marker, count, then each element; e.g. two passengers give 1, 2, A,
        // B, and the reader's List(2) calls the creator twice. An empty list writes 1, 0 and reads
        // back empty, not null.
        if (passengers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(passengers.size)
            for (info in passengers) {
                info.writeToParcel(parcel, flags)
            }
        }
        if (trips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trips.size)
            for (trip in trips) {
                trip.writeToParcel(parcel, flags)
            }
        }
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contents.writeToParcel(parcel, flags)
        }
        // the Boolean is stored as its marker and then 1 or 0. The reader treats any nonzero value
        // as true, so true writes 1, 1 and reads back true, while null writes only 0.
        if (changeEligibility == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (changeEligibility) 1 else 0)
        }
        // the Int needs its own marker because 0 is a valid limit: 0 writes 1, 0, while null
        // writes just 0.
        if (maxAllowedFlightsToChange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxAllowedFlightsToChange)
        }
        // no marker here, because writeString and readString carry null themselves.
        parcel.writeString(graphqlRetrieveResponse)
        if (corporateTravelProgram == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            corporateTravelProgram.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means no file descriptors in the flattened content.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightChangeOrderRetrieveResponse> {
        override fun createFromParcel(parcel: Parcel): FlightChangeOrderRetrieveResponse {
            return FlightChangeOrderRetrieveResponse(parcel)
        }

        /**
         * every slot starts null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<FlightChangeOrderRetrieveResponse?> {
            return arrayOfNulls(size)
        }
    }
}
