/*
 * Holds one flight leg of a schedule result as raw nullable strings that Gson reads through
 * @Expose fields. The class gives itself value semantics by hand: equals, hashCode and toString
 * each cover the same 22 fields in the same order. Two legs with matching text in every field are
 * therefore interchangeable as set members and map keys. Nothing here parses or validates the
 * values.
 */
package com.cynorix.mobile.android.flightschedules.model

import com.google.gson.annotations.Expose

/**
 * The fields are private vars with no accessors. From outside the class, only reflection, such as
 * Gson uses, can fill or read them.
 */
class FlightScheduleFlightLegTOList {
    @Expose
    private var arrivalAirportCode: String? = null

    @Expose
    private var arrivalAirportMapLink: String? = null

    @Expose
    private var arrivalAirportName: String? = null

    @Expose
    private var arrivalCityName: String? = null

    /**
     * Date-times stay as text, so equality and hashing compare the exact strings, not parsed
     * instants.
     */
    @Expose
    private var arrivalDateTime: String? = null

    @Expose
    private var carrierName: String? = null

    @Expose
    private var connectionCarrier: String? = null

    @Expose
    private var departureAirportCode: String? = null

    @Expose
    private var departureAirportMapLink: String? = null

    @Expose
    private var departureAirportName: String? = null

    @Expose
    private var departureCityName: String? = null

    @Expose
    private var departureDateTime: String? = null

    @Expose
    private var elapsedTime: String? = null

    @Expose
    private var equipmentType: String? = null

    @Expose
    private var flightNumber: String? = null

    /**
     * Numeric-looking fields like this one are strings too, so "01" and "1" count as different
     * legs.
     */
    @Expose
    private var legNumber: String? = null

    @Expose
    private var linkToFlightStatus: String? = null

    @Expose
    private var numberOfEnrouteStops: String? = null

    @Expose
    private var oal: String? = null

    @Expose
    private var operatedByCarrierName: String? = null

    @Expose
    private var shuttle: String? = null

    @Expose
    private var tripNumber: String? = null

    override fun equals(
        other: Any?
    ): Boolean {
        // The identity check skips all 22 field comparisons when both references are the same
        // object.
        if (this === other) return true
        // The class is final by Kotlin default, so this is check admits only this exact type and
        // keeps equals symmetric.
        if (other !is FlightScheduleFlightLegTOList) return false

        // Each != on String? is a null-safe equals: two nulls match, but null against a value does
        // not. The first mismatch returns false.
        if (arrivalAirportCode != other.arrivalAirportCode) return false
        if (arrivalAirportMapLink != other.arrivalAirportMapLink) return false
        if (arrivalAirportName != other.arrivalAirportName) return false
        if (arrivalCityName != other.arrivalCityName) return false
        if (arrivalDateTime != other.arrivalDateTime) return false
        if (carrierName != other.carrierName) return false
        if (connectionCarrier != other.connectionCarrier) return false
        if (departureAirportCode != other.departureAirportCode) return false
        if (departureAirportMapLink != other.departureAirportMapLink) return false
        if (departureAirportName != other.departureAirportName) return false
        if (departureCityName != other.departureCityName) return false
        if (departureDateTime != other.departureDateTime) return false
        if (elapsedTime != other.elapsedTime) return false
        if (equipmentType != other.equipmentType) return false
        if (flightNumber != other.flightNumber) return false
        if (legNumber != other.legNumber) return false
        if (linkToFlightStatus != other.linkToFlightStatus) return false
        if (numberOfEnrouteStops != other.numberOfEnrouteStops) return false
        if (oal != other.oal) return false
        if (operatedByCarrierName != other.operatedByCarrierName) return false
        if (shuttle != other.shuttle) return false
        if (tripNumber != other.tripNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts at 0 and folds in every field with the 31 multiplier, using 0 for null, so a leg
        // with all fields null hashes to 0.
        var result = 0
        // Example: if only arrivalAirportCode is set, with hash h, each of the 21 later steps
        // multiplies by 31. The result is h times 31^21, wrapping silently on Int overflow.
        result = 31 * result + (arrivalAirportCode?.hashCode() ?: 0)
        result = 31 * result + (arrivalAirportMapLink?.hashCode() ?: 0)
        result = 31 * result + (arrivalAirportName?.hashCode() ?: 0)
        result = 31 * result + (arrivalCityName?.hashCode() ?: 0)
        result = 31 * result + (arrivalDateTime?.hashCode() ?: 0)
        result = 31 * result + (carrierName?.hashCode() ?: 0)
        result = 31 * result + (connectionCarrier?.hashCode() ?: 0)
        result = 31 * result + (departureAirportCode?.hashCode() ?: 0)
        result = 31 * result + (departureAirportMapLink?.hashCode() ?: 0)
        result = 31 * result + (departureAirportName?.hashCode() ?: 0)
        result = 31 * result + (departureCityName?.hashCode() ?: 0)
        result = 31 * result + (departureDateTime?.hashCode() ?: 0)
        result = 31 * result + (elapsedTime?.hashCode() ?: 0)
        result = 31 * result + (equipmentType?.hashCode() ?: 0)
        result = 31 * result + (flightNumber?.hashCode() ?: 0)
        result = 31 * result + (legNumber?.hashCode() ?: 0)
        result = 31 * result + (linkToFlightStatus?.hashCode() ?: 0)
        result = 31 * result + (numberOfEnrouteStops?.hashCode() ?: 0)
        result = 31 * result + (oal?.hashCode() ?: 0)
        result = 31 * result + (operatedByCarrierName?.hashCode() ?: 0)
        result = 31 * result + (shuttle?.hashCode() ?: 0)
        // Hashes exactly the fields equals compares, so equal legs always get equal hashes.
        result = 31 * result + (tripNumber?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all 22 fields in declaration order; null fields appear as the text null.
     */
    override fun toString(): String {
        return "FlightScheduleFlightLegTOList(arrivalAirportCode=$arrivalAirportCode, arrivalAirportMapLink=$arrivalAirportMapLink, arrivalAirportName=$arrivalAirportName, arrivalCityName=$arrivalCityName, arrivalDateTime=$arrivalDateTime, carrierName=$carrierName, connectionCarrier=$connectionCarrier, departureAirportCode=$departureAirportCode, departureAirportMapLink=$departureAirportMapLink, departureAirportName=$departureAirportName, departureCityName=$departureCityName, departureDateTime=$departureDateTime, elapsedTime=$elapsedTime, equipmentType=$equipmentType, flightNumber=$flightNumber, legNumber=$legNumber, linkToFlightStatus=$linkToFlightStatus, numberOfEnrouteStops=$numberOfEnrouteStops, oal=$oal, operatedByCarrierName=$operatedByCarrierName, shuttle=$shuttle, tripNumber=$tripNumber)"
    }
}
