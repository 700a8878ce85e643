package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One leg of a flight segment (a segment with a stop has several legs).
 */
@Keep
data class FlightLeg(
    @field:Expose val aircraft: Aircraft? = null,
    @field:Expose val dayChange: String? = null,
    @field:Expose val destinationAirportFullName: String? = null,
    @field:Expose val destinationAirportCode: String? = null,
    @field:Expose val destinationCity: String? = null,
    @field:Expose val layover: Layover? = null,
    @field:Expose val links: List<Link>? = null,
    @field:Expose val marketingCarrier: Carrier? = null,
    @field:Expose val operatingCarrier: Carrier? = null,
    @field:Expose val originAirportFullName: String? = null,
    @field:Expose val originAirportCode: String? = null,
    @field:Expose val originCity: String? = null,
    @field:Expose val scheduledDepartureLocalTimestamp: String? = null,
    @field:Expose val scheduledArrivalLocalTimestamp: String? = null,
    @field:Expose val duration: Duration? = null,
    @field:Expose val redEye: Boolean? = null,
    @field:Expose val operatedByOwnerCarrier: Boolean? = null,
    @field:Expose val flightNumber: String? = null,
    @field:Expose val earnLoyaltyMiles: Boolean? = null,
    @field:Expose val loyaltyMemberBenefits: Boolean? = null,
    @field:Expose val showFeeRestrictionMsg: Boolean? = null,
    @field:Expose val feeRestrictionMessage: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(aircraft, dayChange, destinationAirportFullName, destinationAirportCode, destinationCity, layover, links, marketingCarrier, operatingCarrier, originAirportFullName, originAirportCode, originCity, scheduledDepartureLocalTimestamp, scheduledArrivalLocalTimestamp, duration, redEye, operatedByOwnerCarrier, flightNumber, earnLoyaltyMiles, loyaltyMemberBenefits, showFeeRestrictionMsg, feeRestrictionMessage).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FlightLeg> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FlightLeg {
            val loader = FlightLeg::class.java.classLoader
            return FlightLeg(
                parcel.readValue(loader) as Aircraft?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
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
                parcel.readValue(loader) as Duration?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<FlightLeg?> = arrayOfNulls(size)
    }
}
