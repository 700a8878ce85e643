/*
 * Holds a parsed check-in PNR response and derives check-in and travel-document state from it for
 * the UI. Either loadPnrResponseJson or setPnrResponse must run first: they initialise the
 * lateinit response and cache the passengers, the confirmation number and the first itinerary, and
 * the other accessors read that response directly. Eligibility entries are paired with PNR
 * passengers through a passenger number split on "." into two parts, the first matched against
 * lastNIN and the second against firstNIN. An adult's infant in arms is found the same way in a
 * separate infant eligibility list. The three list builders skip infant entries and let an
 * infant's result count for its adult.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.mirivik.models.BasePassenger
import com.cynorix.mobile.android.mirivik.models.InfantInArms
import com.cynorix.mobile.services.bean.checkin.PassengerEligible
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.Passenger
import json.GsonProvider

/**
 * ViewModel for the Check-In feature.
 *
 * Manages the check-in retrieval PNR response and exposes derived state useful to the UI
 * (e.g., eligibility lists, passenger names, and Travel Docs links).
 *
 * Key responsibilities:
 * - Parse the check-in response JSON into domain models.
 * - Track itinerary and confirmation number.
 * - Compute eligibility lists and statuses (including infants in arms).
 * - Provide convenience accessors for UI strings and links.
 */
class CheckinViewModel : ViewModel() {

    /**
     * Lateinit, so reading it before either loader has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var retrievePnrResponse: RetrievePnrResponse

    /**
     * Assigned only by the two loaders; null when the response has no pnrDTO or no confirmation
     * number.
     */
    var confirmationNumber: String? = null
        private set;

    private var itinerary: Itinerary? = null

    private var passengers: List<Passenger> = emptyList()

    /**
     * A null string keeps the previously loaded response; if none was ever loaded, the read of
     * pnrDTO below throws because the lateinit field is unset. Malformed JSON makes Gson's
     * fromJson throw.
     */
    fun loadPnrResponseJson(pnrResponseString: String?) {
        pnrResponseString?.let {
            retrievePnrResponse =
                GsonProvider.getGson().fromJson(
                    it,
                    RetrievePnrResponse::class.java
                )
        }
        // pnrDTO is read with safe calls, so a missing DTO yields an empty passenger list, a null
        // confirmation number and a null itinerary.
        val pnrResponse = retrievePnrResponse.pnrDTO
        passengers = pnrResponse?.passengers ?: emptyList()
        confirmationNumber = pnrResponse?.confirmationNumber
        // Only the first itinerary is kept, and any others are ignored.
        itinerary = pnrResponse?.itineraries?.firstOrNull()
    }

    /**
     * Same refresh as loadPnrResponseJson, but takes an already parsed object; null again keeps
     * the previous response.
     */
    fun setPnrResponse(response: RetrievePnrResponse?) {
        response?.let { retrievePnrResponse = it }
        val pnrResponse = retrievePnrResponse.pnrDTO
        passengers = pnrResponse?.passengers ?: emptyList()
        confirmationNumber = pnrResponse?.confirmationNumber
        itinerary = pnrResponse?.itineraries?.firstOrNull()
    }

    /**
     * Rebuilds the full ineligible list on each call just to test whether it is empty.
     */
    fun hasIneligiblePassengers(): Boolean = getIneligiblePassengers().isNotEmpty()

    fun hasOptionalTravelDocs(): Boolean = getOptionalTravelDocsEligibles().isNotEmpty()

    fun hasTravelDocsEligibles(): Boolean = getTravelDocsEligibleList().isNotEmpty()

    /**
     * Every entry must be successful and have both the mandatory and optional flags set; an empty
     * list yields true.
     */
    fun areAllTravelDocsComplete(): Boolean =
        retrievePnrResponse.passengerEligibiltyList
            .all { it.isSuccessful && it.isMandatoryTravelDocuments && it.isOptionalTravelDocuments }

    /**
     * Prefers the server-supplied button text and falls back to a string resource when the message
     * or its text is absent.
     */
    fun getCompleteRequirementsButtonText(context: Context): String =
        retrievePnrResponse.travelDocsMessage?.buttonText ?: context.getString(ResourceIds3.complete_requirements_text)

    fun getTravelDocsLink(): Uri {
        val message = retrievePnrResponse.travelDocsMessage

        // Uri.EMPTY is returned only when the response carries no travel docs message at all.
        return message?.let { Uri.parse(it.link) } ?: Uri.EMPTY
    }

    fun getIneligibleCheckinMessage(context: Context): String =
        retrievePnrResponse.travelDocsMessage?.ineligibleForCheckinMessage ?: context.getString(ResourceIds3.ineligible_for_checkin_message)

    /**
     * For example, "12.1" splits into ["12", "1"] and matches the passenger whose lastNIN is "12"
     * and firstNIN is "1". A value with a different number of parts, or no match, returns an empty
     * string rather than null.
     */
    fun getPassengerNameByNumber(number: String): String {
        val splittedPassengerNumber = number.split(".")

        val match = retrievePnrResponse.pnrDTO.passengers.firstOrNull { passenger ->
            splittedPassengerNumber.size == 2 &&
                    splittedPassengerNumber[1] == passenger.firstNIN &&
                    splittedPassengerNumber[0] == passenger.lastNIN
        }
        return if (match != null) {
            "${match.firstName} ${match.lastName}"
        } else {
            ""
        }
    }

    /**
     * Lists only adult entries: an entry is added when its own result failed or when its infant in
     * arms has a failed result. For example, a successful adult whose infant failed is still
     * listed.
     */
    fun getIneligiblePassengers(): ArrayList<PassengerEligible> {
        val ineligiblePassengersList = ArrayList<PassengerEligible>()
        for (eligiblePassenger in retrievePnrResponse.passengerEligibiltyList) {
            // Infant entries are skipped here because their outcome is already reported through
            // their adult.
            if(isInInfantEligibilityList(eligiblePassenger)) {
                continue
            }
            val infantEligibility = findInfantEligibilityFor(eligiblePassenger)
            if (!eligiblePassenger.isSuccessful || (infantEligibility != null && !infantEligibility.isSuccessful)) {
                ineligiblePassengersList.add(eligiblePassenger)
            }
        }
        return ineligiblePassengersList
    }

    /**
     * An adult is added when it succeeded without mandatory documents, or when its infant did. So
     * an adult that needs mandatory documents still appears if its infant qualifies.
     */
    fun getOptionalTravelDocsEligibles(): ArrayList<PassengerEligible> {
        val docsEligibles = ArrayList<PassengerEligible>()
        for (eligiblePassenger in retrievePnrResponse.passengerEligibiltyList) {
            if(isInInfantEligibilityList(eligiblePassenger)) {
                continue
            }
            val infantEligibility = findInfantEligibilityFor(eligiblePassenger)
            if ((!eligiblePassenger.isMandatoryTravelDocuments && eligiblePassenger.isSuccessful)
                || (infantEligibility != null && !infantEligibility.isMandatoryTravelDocuments && infantEligibility.isSuccessful)
                ) {
                docsEligibles.add(eligiblePassenger)
            }
        }
        return docsEligibles
    }

    /**
     * The adult condition needs mandatory, not optional and successful. The infant condition
     * checks only not optional and successful, and ignores the infant's mandatory flag.
     */
    fun getTravelDocsEligibleList(): ArrayList<PassengerEligible> {
        val travelDocsList = ArrayList<PassengerEligible>()
        for (eligiblePassenger in retrievePnrResponse.passengerEligibiltyList) {
            if(isInInfantEligibilityList(eligiblePassenger)) {
                continue
            }
            val infantEligibility = findInfantEligibilityFor(eligiblePassenger)
            if ((!eligiblePassenger.isOptionalTravelDocuments && eligiblePassenger.isMandatoryTravelDocuments && eligiblePassenger.isSuccessful)
                || (infantEligibility != null && !infantEligibility.isOptionalTravelDocuments && infantEligibility.isSuccessful)) {
                travelDocsList.add(eligiblePassenger)
            }
        }
        return travelDocsList
    }

    fun getMandatoryTravelDocsMessage(context: Context): String =
        retrievePnrResponse.travelDocsMessage?.mandatoryTravelDocumentsMessage ?: context.getString(ResourceIds3.mandatory_travel_documents_message)

    fun getOptionalTravelDocsMessage(context: Context): String =
        retrievePnrResponse.travelDocsMessage?.optionalTravelDocumentsMessage ?: context.getString(ResourceIds3.optional_travel_documents_message)

    /**
     * A null list yields true through the elvis, and an empty list also yields true through all.
     */
    fun areAllEligibilitiesSuccessful(): Boolean =
        // If the response doesn't contain eligibilities, all of them are considered successful.
        retrievePnrResponse.passengerEligibiltyList?.all { it.isSuccessful } ?: true

    fun areAllTravelDocsMandatory(): Boolean {
        // If the response doesn't contain eligibilities, the result is true.
        return retrievePnrResponse.passengerEligibiltyList?.all { it.isMandatoryTravelDocuments } ?: true
    }

    /**
     * True when no entry is mandatory-only, meaning mandatory without optional; entries with both
     * flags or with neither pass.
     */
    fun areAllTravelDocsOptional(): Boolean {
        // If the response doesn't contain eligibilities, the result is true.
        return retrievePnrResponse.passengerEligibiltyList?.none { !it.isOptionalTravelDocuments && it.isMandatoryTravelDocuments }
            ?: true
    }

    fun getItinerary(): Itinerary? = itinerary

    fun getPassengers2(): List<Passenger> = passengers

    /**
     * Picks successful, mandatory, non-infant eligibilities, then returns the non-infant PNR
     * passengers that match one of them. When either audit feature flag is enabled, matching is by
     * customer id; otherwise it is by passenger number.
     */
    fun getMandatoryCheckinPassengers(): List<Passenger> {
        val mandatoryPassengerList =
            retrievePnrResponse.passengerEligibiltyList.filter { it.isSuccessful && it.isMandatoryTravelDocuments && !isInInfantEligibilityList(it) }
        // The set drops entries that are equal under equals, but the matchers below still scan it
        // linearly with find.
        val mandatoryPassengerIds = HashSet(mandatoryPassengerList)

        val mandatoryPassengers =
            retrievePnrResponse.pnrDTO.passengers.filter {
                // Both feature flags are queried again for every passenger that is filtered.
                !it.isInfantPassenger && if (DeltaApplication.environmentsManager
                        .isFeatureEnabled("zulu_checkin_audit") || DeltaApplication.environmentsManager
                        .isFeatureEnabled("zulu_checkin_audit_international")
                )
                    findEligibleByCustomerId(mandatoryPassengerIds, it) != null
                else findEligibleByPassengerNumber(
                    mandatoryPassengerIds,
                    it
                ) != null
            }

        return mandatoryPassengers
    }

    /**
     * Applies the same two-part "last.first" rule as getPassengerNameByNumber and returns the
     * first matching entry, or null.
     */
    fun findEligibleByPassengerNumber(
        mandatoryPassengerList: Collection<PassengerEligible>,
        passenger: Passenger
    ) = mandatoryPassengerList.find {
        val splittedPassengerNumber: List<String> =
            it.passengerNumber.split(".")
        splittedPassengerNumber.size == 2 &&
                splittedPassengerNumber[0] == passenger.lastNIN &&
                splittedPassengerNumber[1] == passenger.firstNIN
    }

    /**
     * An eligibility matches when its customerId equals either the passenger's customerId or the
     * passenger's id.
     */
    private fun findEligibleByCustomerId(
        mandatoryPassengerList: Collection<PassengerEligible>,
        passenger: Passenger
    ) = mandatoryPassengerList.find { passengerEligible ->
        passengerEligible.customerId == passenger.customerId || passengerEligible.customerId == passenger.id
    }

    fun findPassengerByNumber(
        passengerEligible: PassengerEligible,
        ): Passenger? {
        // finds the PNR passenger whose last/first NIN match the eligibility's passenger number
        val splittedPassengerNumber: List<String> =
            passengerEligible.passengerNumber.split(".")

        // Malformed numbers end the search early, so no passenger can match them.
        if (splittedPassengerNumber.size != 2) {
            return null
        }

        return retrievePnrResponse.pnrDTO.passengers.find {
            splittedPassengerNumber[1] == it.firstNIN &&
                    splittedPassengerNumber[0] == it.lastNIN
        }
    }

    /**
     * Returns null when no PNR passenger matches, when that passenger has no infant in arms, or
     * when the infant has no eligibility entry.
     */
    fun findInfantEligibilityFor(eligiblePassenger: PassengerEligible): PassengerEligible? {
        val passenger: BasePassenger? = findPassengerByNumber(eligiblePassenger)

        val infantInArms = passenger?.infantInArms

        return if (infantInArms != null)
            findInfantEligibility(infantInArms)
        else null
    }

    /**
     * Searches only the infant eligibility list, using the infant's own NIN pair in the same
     * two-part format.
     */
    fun findInfantEligibility(infantInArms: InfantInArms): PassengerEligible? =
        retrievePnrResponse.infantPassengerEligibilityList.find { eligibility ->
            eligibility.passengerNumber.split(".").let { splittedPassengerNumber ->
                splittedPassengerNumber.size == 2 &&
                        splittedPassengerNumber[1] == infantInArms.firstNIN &&
                        splittedPassengerNumber[0] == infantInArms.lastNIN
                }

        }

    //checks if the eligibility belongs to an infant in arms
    fun isInInfantEligibilityList(passenger: PassengerEligible): Boolean =
        retrievePnrResponse.infantPassengerEligibilityList?.contains(passenger) ?: false
}
