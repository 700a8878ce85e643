package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A flight segment of a search result trip with its legs, carriers, times and layover.
 */
@Keep
data class ShoppingFlightSegment(
    @field:Expose val aircraft: Aircraft? = null,
    @field:Expose val dayChange: String? = null,
    @field:Expose val destinationAirportFullName: String? = null,
    @field:Expose val destinationAirportCode: String? = null,
    @field:Expose val destinationCity: String? = null,
    @field:Expose val dominantSegment: Boolean? = null,
    @field:Expose val flightLegs: List<FlightLeg>? = null,
    @field:Expose val flightSegmentId: String? = null,
    @field:Expose val flightSegmentNumber: String? = null,
    @field:Expose val layover: Layover? = null,
    @field:Expose val links: List<Link>? = null,
    @field:Expose val marketingCarrier: Carrier? = null,
    @field:Expose val operatingCarrier: Carrier? = null,
    @field:Expose val operatingFlightNumber: String? = null,
    @field:Expose val marketingFlightNumber: String? = null,
    @field:Expose val marketingClassOfServiceCode: String? = null,
    @field:Expose val operatingClassOfServiceCode: String? = null,
    @field:Expose val originAirportFullName: String? = null,
    @field:Expose val originAirportCode: String? = null,
    @field:Expose val originCity: String? = null,
    @field:Expose val scheduledDepartureLocalTimestamp: String? = null,
    @field:Expose val scheduledArrivalLocalTimestamp: String? = null,
    @field:Expose val stopCount: Int? = null,
    @field:Expose val totalAirTime: Duration? = null,
    @field:Expose val legId: String? = null,
    @field:Expose val departureDate: String? = null,
    @field:Expose val arrivalDate: String? = null,
    @field:Expose val departureTime: String? = null,
    @field:Expose val arrivalTime: String? = null,
    @field:Expose val origin: String? = null,
    @field:Expose val destination: String? = null,
    @field:Expose val originTerminal: String? = null,
    @field:Expose val destinationTerminal: String? = null,
    @field:Expose val flightNumber: String? = null,
    @field:Expose val marketAirline: Carrier? = null,
    @field:Expose val operatingAirline: Carrier? = null,
    @field:Expose val duration: Duration? = null,
    @field:Expose val showOperatedByAirlineMessage: Boolean? = null,
    @field:Expose val showFeeRestrictionMsg: Boolean? = null,
    @field:Expose val fareBasisCode: String? = null,
    @field:Expose val rbdValue: String? = null,
    @field:Expose val amenities: List<String>? = null,
    @field:Expose val redEye: Boolean? = null,
    @field:Expose val earnLoyaltyMiles: Boolean? = null,
    @field:Expose val loyaltyMemberBenefits: Boolean? = null,
    @field:Expose val feeRestrictionMessage: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(aircraft, dayChange, destinationAirportFullName, destinationAirportCode, destinationCity, dominantSegment, flightLegs, flightSegmentId, flightSegmentNumber, layover, links, marketingCarrier, operatingCarrier, operatingFlightNumber, marketingFlightNumber, marketingClassOfServiceCode, operatingClassOfServiceCode, originAirportFullName, originAirportCode, originCity, scheduledDepartureLocalTimestamp, scheduledArrivalLocalTimestamp, stopCount, totalAirTime, legId, departureDate, arrivalDate, departureTime, arrivalTime, origin, destination, originTerminal, destinationTerminal, flightNumber, marketAirline, operatingAirline, duration, showOperatedByAirlineMessage, showFeeRestrictionMsg, fareBasisCode, rbdValue, amenities, redEye, earnLoyaltyMiles, loyaltyMemberBenefits, feeRestrictionMessage).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<ShoppingFlightSegment> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ShoppingFlightSegment {
            val loader = ShoppingFlightSegment::class.java.classLoader
            return ShoppingFlightSegment(
                parcel.readValue(loader) as Aircraft?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as List<FlightLeg>?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Layover?,
                parcel.readValue(loader) as List<Link>?,
                parcel.readValue(loader) as Carrier?,
                parcel.readValue(loader) as Carrier?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Duration?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Carrier?,
                parcel.readValue(loader) as Carrier?,
                parcel.readValue(loader) as Duration?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<String>?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<ShoppingFlightSegment?> = arrayOfNulls(size)
    }
}
