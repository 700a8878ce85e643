package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One flight leg of a link [Payload] (`flightList`). The seat map request copies these fields into
 * its own leg models.
 */
@Keep
data class FlightList(
    @field:Expose val legId: String? = null,
    @field:Expose val arrivalCity: String? = null,
    @field:Expose val departureCity: String? = null,
    @field:Expose val flightInfoIndex: String? = null,
    @field:Expose val localArrivalDate: String? = null,
    @field:Expose val localArrivalTime: String? = null,
    @field:Expose val localDepartureDate: String? = null,
    @field:Expose val localDepartureTime: String? = null,
    @field:Expose val marketingAirlineCode: String? = null,
    @field:Expose val marketingClassOfServiceCode: String? = null,
    @field:Expose val marketingFlightNumber: String? = null,
    @field:Expose val operatingAirlineCode: String? = null,
    @field:Expose val segmentNumber: String? = null,
    @field:Expose val tripId: String? = null,
    @field:Expose val advisoryMessage: String? = null,
    @field:Expose val equipmentDescription: String? = null,
    @field:Expose val equipmentCode: String? = null,
    @field:Expose val fareBrandID: String? = null,
) : Parcelable {
    private fun values() = listOf(
        legId, arrivalCity, departureCity, flightInfoIndex, localArrivalDate, localArrivalTime,
        localDepartureDate, localDepartureTime, marketingAirlineCode, marketingClassOfServiceCode,
        marketingFlightNumber, operatingAirlineCode, segmentNumber, tripId, advisoryMessage,
        equipmentDescription, equipmentCode, fareBrandID
    )

    override fun describeContents(): Int = 0

    /** Every field is a string, written in declaration order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        values().forEach(parcel::writeString)
    }

    companion object CREATOR : Parcelable.Creator<FlightList> {
        override fun createFromParcel(parcel: Parcel): FlightList {
            val values = List(18) { parcel.readString() }
            return FlightList(
                values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8],
                values[9], values[10], values[11], values[12], values[13], values[14], values[15], values[16], values[17]
            )
        }

        override fun newArray(size: Int): Array<FlightList?> = arrayOfNulls(size)
    }
}
