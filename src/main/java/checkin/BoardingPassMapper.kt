/*
 * Builds boarding passes by filling a string-keyed map that the BoardingPass constructor consumes.
 * toBoardingPasses hands each pax entry of a CheckInResponse to toBoardingPass, along with the
 * shared record locator and the full passenger list. toBoardingPass copies the pass fields
 * directly. It then adds name, touchless eligibility, times and flight codes from the passenger
 * with the same customer id, and from that passenger's segment with the same segment number.
 */
package checkin

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.boardingpass.models.BoardingPass
import com.cynorix.mobile.android.core.domain.checkin.response.BoardingPassPaxData
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.core.domain.checkin.response.Passenger

/**
 * Maps check-in boarding pass data and passengers to [BoardingPass] instances.
 *
 * [BoardingPass] is constructed from a Map<String, Any?>.
 */
class BoardingPassMapper {
    fun toBoardingPass(
        boardingPassPaxData: BoardingPassPaxData,
        recordLocatorId: String?,
        passengers: List<Passenger>?,
    ): BoardingPass {
        // Conditional keys (badge, passenger, segment) are absent from the map when their
        // condition fails, while unconditional keys are always present, possibly with null values.
        val vals = hashMapOf<String, Any?>()

        vals["CONFIRMATION_NUMBER"] = recordLocatorId
        vals["BAR_CODE"] = boardingPassPaxData.signedBarcode2D
        vals["ZONE"] = boardingPassPaxData.zone
        vals["ORIGIN"] = boardingPassPaxData.originAirportCode
        vals["DESTINATION"] = boardingPassPaxData.destinationAirportCode
        vals["SEGMENT_ID"] = boardingPassPaxData.segmentNum
        vals["LEG_ID"] = boardingPassPaxData.legId
        vals["customer_id"] = boardingPassPaxData.customerId
        vals["SEAT_NUMBER"] = boardingPassPaxData.seatId
        vals["BOARDING_TIME"] = boardingPassPaxData.boardingLocalTime
        vals["SKY_PRIORITY"] = boardingPassPaxData.skyPriority
        vals["START_COLOR"] = boardingPassPaxData.boardingDocumentColorStart
        vals["END_COLOR"] = boardingPassPaxData.boardingDocumentColorEnd
        vals["ANGLE"] = boardingPassPaxData.gradientAngle
        vals["TSA_PRECHECK"] = boardingPassPaxData.preCheck
        vals["PRECHECK_CODE"] = boardingPassPaxData.tsaInformationText

        // Fly Ready badge
        if (boardingPassPaxData.name == "flyReady") {
            // Only an entry whose name is exactly "flyReady" gets the badge text and color; any
            // other name leaves both keys out.
            vals["FLY_READY_BADGE"] = boardingPassPaxData.displayText
            vals["FLY_READY_BADGE_COLOR"] = boardingPassPaxData.bgColor
        }

        // Resolve passenger-level data (name, touchless ID, times, codes)
        val passenger = passengers?.firstOrNull { it.customerId == boardingPassPaxData.customerId }
        if (passenger != null) {
            vals["PAX_FIRST_NAME"] = passenger.passengerFirstName
            vals["PAX_LAST_NAME"] = passenger.passengerLastName

            // The pass-level flag wins when non-null; otherwise the passenger's digital id flag is
            // used, and false when both are null. For example, a null pass value with
            // digitalIdEligible true gives true.
            val touchlessEligible: Boolean =
                boardingPassPaxData.touchlessIdEligible
                    ?: passenger.digitalId?.digitalIdEligible
                    ?: false
            vals["DISPLAY_TSA_BIOMETRICS_BADGE"] = touchlessEligible

            // Only the first segment with the same segment number is used; with no match, times,
            // flight number, carrier and the international remark are all left out, even though
            // the remark comes from the pass entry.
            val segment = passenger.tripSegments?.firstOrNull { it.segmentNum == boardingPassPaxData.segmentNum }
            if (segment != null) {
                vals["ARRIVAL_DATE_TIME"] =
                    DateFormatter.formatInstantInZone(segment.estimatedArrivalDateTimeUTC, segment.timeZone)
                vals["DEPARTURE_DATE_TIME"] =
                    DateFormatter.formatInstantInZone(segment.estimatedDepartureDateTimeUTC, segment.timeZone)
                vals["FLIGHT_NUMBER"] = segment.flightNum
                vals["CARRIER_CODE"] = segment.operatingCarrierCode
                vals["INTL_REMARK"] = boardingPassPaxData.nonRevenueHeaderText
            }
        }

        vals["CABIN_NAME"] = boardingPassPaxData.brandedName

        // Default the biometrics badge flag when no passenger was matched.
        if (!vals.containsKey("DISPLAY_TSA_BIOMETRICS_BADGE")) {
            vals["DISPLAY_TSA_BIOMETRICS_BADGE"] = false
        }

        return BoardingPass(vals)
    }

    fun toBoardingPasses(checkInResponse: CheckInResponse?): List<BoardingPass> {
        val result = mutableListOf<BoardingPass>()
        // Returns an empty list when the response, its boarding pass data or its pax list is null.
        val boardingPassDataList = checkInResponse?.boardingPassData?.boardingPassPaxData ?: return result

        for (boardingPassData in boardingPassDataList) {
            // The locator comes from shared info, so every pass built from one response gets the
            // same confirmation number, or null when the shared info is missing.
            val recordLocatorId =
                checkInResponse.boardingPassData
                    ?.boardingPassSharedInfo
                    ?.recordLocatorId

            result.add(toBoardingPass(boardingPassData, recordLocatorId, checkInResponse.passengers))
        }

        return result
    }

    companion object
}
