/*
 * Turns a trip-requirements response into display models and answers check-in questions about one
 * chosen trip. At construction it sorts trips by ordinal and picks the first that is unflown,
 * departs in the future and has an international segment, matching each trip against an itinerary
 * from the cached PNR. initializeDataForHub builds one TripRequirement per qualifying trip, with
 * passengers and documents whose statuses come from resolveDocumentStatus. refreshCheckInStatus
 * and hasPendingDocumentAction fill mutable state for the current trip, so getError,
 * getCheckInEligibleCount, isAllRequirementsMet, getCurrentDocument and getDisplayTitle only
 * reflect results after those calls.
 */
package com.cynorix.mobile.android.triprequirement

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.trips.cache.TripsStore
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.triprequirements.response.AdvancePassengerInformation
import com.cynorix.mobile.android.core.domain.triprequirements.response.Error
import com.cynorix.mobile.android.core.domain.triprequirements.response.PassengerTripHealthRequirement
import com.cynorix.mobile.android.core.domain.triprequirements.response.Passengers
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementCategories
import com.cynorix.mobile.android.core.domain.triprequirements.response.Requirements
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.Segment
import com.cynorix.mobile.android.core.domain.triprequirements.response.Status
import com.cynorix.mobile.android.core.domain.triprequirements.response.TravelRequirements
import com.cynorix.mobile.android.core.domain.triprequirements.response.Trip
import com.cynorix.mobile.android.core.domain.triprequirements.response.Uploads
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.model.TripRequirement
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.trips.domain.ItineraryInfo
import java.util.Date
import kotlin.time.Duration

/**
 * Holds the response it was built with, and getResponse returns that same object;
 * markRequirementUploaded edits only the response passed to it.
 */
class TripRequirementsHelper(
    private val response: RequirementsResponse,
    private val countries: List<Country>?,
    private val pnrDatabaseHelper: TripsStore
) {

    /**
     * Zero when the response has no travel requirements or passengers; refreshCheckInStatus
     * compares it with the number of ready passengers.
     */
    private val passengerCount = response.travelRequirements?.passengers?.size ?: 0
    private val multiplePassengers = passengerCount > 1
    /**
     * Trips ordered by ordinal, so currentTrip is the earliest qualifying trip by that order,
     * whatever order the response lists them in.
     */
    private val sortedTrips: List<Trip>? =
        response.travelRequirements?.trips?.sortedBy { it.ordinal }
    /**
     * Fixed at construction: the first sorted trip passing isUpcomingUnflownTrip, using the
     * itinerary whose origin and destination codes match the trip. The cached PNR is fetched again
     * for each trip tested. When null, refreshCheckInStatus returns false, and trip-scoped filters
     * that compare against currentTrip?.id match only entries whose tripId is itself null.
     */
    private val currentTrip: Trip? = sortedTrips?.firstOrNull { trip ->
        val pnrData =
            pnrDatabaseHelper.getCachedPnr(response.travelRequirements?.bookingReference?.id)
        val itinerary = findMatchingItinerary(pnrData, trip)
        isUpcomingUnflownTrip(trip, itinerary)
    }

    /**
     * Set by hasPendingDocumentAction through its helpers and cleared by refreshCheckInStatus;
     * read by getCurrentDocument and the title methods.
     */
    private var currentDocument: Document? = null
    /**
     * These three are written only by refreshCheckInStatus and keep their defaults until it runs
     * with a current trip.
     */
    private var allRequirementsMet = false
    private var error: Error? = null
    private var checkInEligibleCount = 0

    /**
     * Filled by loadTripRequirements and pruned by initializeDataForHub; getTripRequirements
     * returns this same mutable list.
     */
    private val tripRequirements = mutableListOf<TripRequirement>()

    /**
     * Status code sets compared against Status.code strings: satisfied codes set
     * showDocumentTypeTag, unsatisfied ones make a passport requirement take over the
     * pending-action flow, complete ones set Passenger.allRequirementsComplete, and incomplete
     * ones count against a passenger in refreshCheckInStatus. VERIFIED is in both the satisfied
     * and complete sets.
     */
    companion object TripRequirementUtils {
        private val SATISFIED_STATUSES = setOf(
            "APPROVED", "PRESENT", "OVERRIDE", "EXEMPTED",
            "POSITIVE", "VERIFIED"
        )
        private val UNSATISFIED_STATUSES = setOf(
            "NOT_PRESENT", "NOT_APPROVED", "PENDING", "NOT_OK", "NEGATIVE"
        )
        private val COMPLETE_STATUSES = setOf(
            "COMPLETE", "VERIFIED"
        )
        private val INCOMPLETE_STATUSES = setOf(
            "NOT_COMPLETE"
        )

        // Compares the parsed departure with the current time; a departure that fails to parse
        // counts as in the future, so such a trip is not filtered out for its date.
        private fun isDepartureInFuture(departureTime: String): Boolean {
            return try {
                DateFormatter.parseDateDefaultZone(departureTime)
                    .time > Date().time
            } catch (exception: Exception) {
                true
            }
        }


        fun getDestinationLabel(
            context: Context, airportCode: String, destinationCountry: String
        ): String {
            val airportDatabase = IAirportDatabaseManager.getAirportDatabaseInstance(context)
            val airportCityName = airportDatabase.getCityName(context, airportCode)
            var airportRegionName = airportDatabase.getRegion(context, airportCode)
            airportRegionName = airportRegionName ?: ""
            // The airport's region is preferred over the passed destination country; a null region
            // is treated as empty, so the passed country is used instead.
            val country = if (airportRegionName.isNotEmpty()) {
                airportRegionName
            } else {
                destinationCountry
            }
            // The label is built only when both a city name and some country text exist, as the
            // localized prefix followed by city and country separated by a comma; otherwise an
            // empty string is returned.
            return when {
                !airportCityName.isNullOrEmpty() && country.isNotEmpty() -> {
                    "${context.getString(R.string.checkInGoingTo)} $airportCityName, $country"
                }

                else -> ""
            }
        }

        /**
         * Returns the localized title for the document's type, or null when the type has
         * no fixed title (for example [DocumentType.VISA]) or the document is null.
         */
        fun getDocumentTypeTitle(context: Context, document: Document?): String? {
            return when (document?.documentType) {
                DocumentType.OFAC_FORM -> context.resources.getString(R.string.ofac_form_title)
                DocumentType.PASSPORT -> context.resources.getString(R.string.passport_title)
                DocumentType.CONTACT_TRACING -> context.resources.getString(R.string.contact_tracing_form_title)
                DocumentType.RETURN_DATE -> context.resources.getString(R.string.return_date_title)
                else -> null
            }
        }

        // Maps the response's requirement type strings to document types, with SECONDARY_DOC
        // becoming VISA; unknown types give null, which buildDocuments and
        // createDocumentFromRequirement turn into INVALID_DOC.
        fun toDocumentType(requirementType: String): DocumentType? {
            return when (requirementType) {
                "OFAC" -> DocumentType.OFAC_FORM
                "CONTACT_TRACING" -> DocumentType.CONTACT_TRACING
                "PASSPORT" -> DocumentType.PASSPORT
                "SELF_DECLARATION_FORM" -> DocumentType.SELF_DECLARATION_FORM
                "GOVERNMENT_HEALTH_FORM" -> DocumentType.GOVERNMENT_HEALTH_FORM
                "SECONDARY_DOC" -> DocumentType.VISA
                else -> null
            }
        }

        // Only government health, self-declaration and secondary document requirements take their
        // title from the first link's text; every other type, or a missing link or text, yields an
        // empty string.
        fun getRequirementLinkText(requirement: Requirements): String {
            val firstLink = requirement.links?.firstOrNull()
            return when (requirement.requirementType) {
                "GOVERNMENT_HEALTH_FORM", "SELF_DECLARATION_FORM" -> {
                    firstLink?.text ?: ""
                }

                "SECONDARY_DOC" -> {
                    firstLink?.text ?: ""
                }

                else -> ""
            }
        }


        // Parses the fixed local date-time pattern and reformats it as abbreviated month, day and
        // year using the context; any parse or format failure gives an empty string.
        fun formatTravelDate(dateOfTravel: String, context: Context): String {
            return try {
                val parsed = DateUtil.parseDate(dateOfTravel, "yyyy-MM-dd'T'HH:mm:ss")
                DateFormatter.formatDatePatternForContext(
                    parsed, "MMM dd, yyyy", context
                )
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Builds the display title for a [Document] in the requirements list.
         *
         * Format: `[Country ][- TransitLabel ]Document Title`; the transit label is only
         * added when the country name is present and [Document.transit] is true.
         *
         * Falls back to the [R.string.document_title] string resource if the result would be empty.
         *
         * @param document The [Document] whose title is being resolved.
         * @param context Used to resolve the transit string resource and fallback title.
         * @return A non-empty display title string.
         */
        fun getDocumentTitle(document: Document, context: Context): String {
            val countryPrefix =
                if (document.country?.name.isNullOrEmpty()) "" else "${document.country?.name} "
            // Example: a country named Canada with transit true and title T gives "Canada - ", the
            // transit string, a space and T; without a country name the transit part is dropped
            // even when transit is true.
            val transitPrefix =
                if (countryPrefix.isNotEmpty() && document.transit) "- ${
                    context.resources.getString(R.string.transit_visa)
                } " else ""
            val title = countryPrefix + transitPrefix + document.title
            return title.ifEmpty { context.resources.getString(R.string.document_title) }
        }


        // Reads an ISO-8601 or Kotlin duration string and returns its length in whole
        // milliseconds; an empty or malformed string falls back to the constant below.
        @VisibleForTesting
        fun parsePeriodMillis(period: String): Long {
            return try {
                Duration.parse(period).inWholeMilliseconds
            } catch (exception: Exception) {
                // three days
                259200000L
            }
        }

        // Returns true once the current time is past departure minus the period, and stays true
        // after departure. Example: a period of PT24H is 86,400,000 ms, so the result turns true
        // 24 hours before the parsed departure. An unparseable departure returns false; an
        // unparseable period uses the fallback from parsePeriodMillis.
        fun isWithinPeriodBeforeDeparture(departureTime: String, period: String): Boolean {
            return try {
                val periodBeforeDeparture = parsePeriodMillis(period)
                val deadline =
                    DateFormatter.parseDateDefaultZone(departureTime).time - periodBeforeDeparture
                Date().time > deadline
            } catch (e: Exception) {
                false
            }
        }

        // True once the current time is after the instant that ItineraryInfo.parseDateMinusOneDay
        // returns for the departure string; parse failures give false. loadTripRequirements stores
        // the result as inCheckInWindow.
        fun hasDeparted(departureTime: String): Boolean {
            return try {
                val departureDateMinus1Day = Date(ItineraryInfo.parseDateMinusOneDay(departureTime))
                Date().compareTo(departureDateMinus1Day) > 0
            } catch (e: Exception) {
                false
            }
        }

        // A null segment list, or segments whose international flag is null or false, count as not
        // international.
        @VisibleForTesting
        fun hasInternationalSegment(segments: List<Segment>?): Boolean =
            segments?.any { it.international == true } ?: false

        // All three checks must hold: flown must be explicitly false (null fails), the departure
        // must be in the future, and at least one segment must be international.
        fun isUpcomingUnflownTrip(trip: Trip, itinerary: Itinerary?): Boolean {
            val departureTime = getDepartureTime(itinerary, trip)
            return trip.flown == false && isDepartureInFuture(departureTime) && hasInternationalSegment(
                trip.segments
            )
        }

        // Prefers the estimated departure of the first flight in the matched itinerary, then the
        // trip's first local departure date, then an empty string.
        private fun getDepartureTime(itinerary: Itinerary?, trip: Trip) =
            itinerary?.flights?.firstOrNull()?.estimatedDepartureDateTime
                ?: (trip.firstDepartureLocalDate ?: "")
    }

    /**
     * Empty until initializeDataForHub has run.
     */
    fun getTripRequirements(): List<TripRequirement> = tripRequirements

    /**
     * Returns false without touching any state when there is no current trip; otherwise recomputes
     * error, checkInEligibleCount and allRequirementsMet and returns true.
     */
    fun refreshCheckInStatus(): Boolean {
        currentTrip ?: return false
        var allReady = 0
        var eligiblePassenger = 0
        var errResponse: Error? = null
        // A document chosen by an earlier hasPendingDocumentAction call is dropped on every
        // refresh that has a current trip.
        currentDocument = null

        // Only requirements for the current trip are read. A passenger is ready when none of them
        // has a NOT_COMPLETE code, so one with no entries for the trip counts as ready;
        // eligibility follows the checkInEligible flag of the last matching entry, since each one
        // overwrites it.
        response.travelRequirements?.passengers?.forEach { passenger ->
            var incompleteCount = 0
            var checkInEligible = false
            passenger.advancePassengerInformation?.forEach { info ->
                info.passengerTripHealthRequirements?.filter { it.tripId == currentTrip.id }
                    ?.forEach { requirement ->
                        if (requirement.status?.code in INCOMPLETE_STATUSES) incompleteCount++
                        checkInEligible = requirement.checkInEligible == true
                        // Only the first exception found across all passengers is kept: once
                        // errResponse is set, later categories and passengers are skipped. It is a
                        // copy of the first exception of the first requirement in the category
                        // that has any, with the requirement type passed as the copy's first
                        // argument.
                        requirement.requirementCategories?.forEach { category ->
                            if (errResponse == null) {
                                errResponse = category.requirements
                                    ?.find { it.exceptions?.isNotEmpty() == true }
                                    ?.let { failedRequirement ->
                                        failedRequirement.exceptions?.firstOrNull()?.copy(
                                            failedRequirement.requirementType
                                        )
                                    }
                            }
                        }
                    }
            }
            if (incompleteCount == 0) allReady++
            if (checkInEligible) eligiblePassenger++
        }

        error = errResponse
        checkInEligibleCount = eligiblePassenger
        // Example: three passengers of which two have no incomplete requirement gives false; with
        // no passengers both counts are zero, so this is true.
        allRequirementsMet = passengerCount == allReady
        return true
    }

    /**
     * Loads first, then removes every trip in which no passenger has a document; because all() is
     * true on an empty list, trips with no matching passengers are removed too.
     */
    fun initializeDataForHub() {
        loadTripRequirements()
        tripRequirements.removeIf { tripRequirement ->
            tripRequirement.passengers.all { it.documents.isEmpty() }
        }
    }

    /**
     * Returns true if the booking has more than one passenger.
     */
    fun hasMultiplePassengers(): Boolean = multiplePassengers

    /**
     * Populates [currentDocument] with the first pending document action of the first passenger
     * for the current trip.
     *
     * Returns false when a passport requirement is still unresolved, true when a return date is
     * required, and otherwise whether the first missing requirement is not a passport.
     */
    fun hasPendingDocumentAction(): Boolean {
        // Only the first passenger and their first advance-information entry are considered,
        // filtered to the current trip.
        val passenger = response.travelRequirements?.passengers?.firstOrNull() ?: return false
        val info = passenger.advancePassengerInformation?.firstOrNull()
        val requirementCategories = findRequirementCategories(info)

        // Order matters: an unresolved passport wins, then a required return date, then the first
        // NOT_PRESENT requirement that passes isDorveVexWithinWindow. Each step sets
        // currentDocument before returning.
        if (handlePassportRequirement(requirementCategories, passenger)) return false

        if (addReturnDateDocument(requirementCategories, passenger)) return true

        // The return inside let leaves hasPendingDocumentAction itself, so the first category with
        // a match decides the result; when nothing matches, currentDocument keeps whatever it held
        // before.
        requirementCategories?.forEach { category ->
            category.requirements
                ?.find { it.status?.code == "NOT_PRESENT" && isDorveVexWithinWindow(it) }
                ?.let { pendingRequirement ->
                    createDocumentFromRequirement(passenger, pendingRequirement)
                    currentDocument?.let { return it.documentType != DocumentType.PASSPORT }
                }
        }
        return false
    }

    /**
     * Finds, in every requirement category of the given passenger and trip, the requirement
     * whose links contain [linkId], marks it as pending with the uploaded [fileName] and clears
     * its exceptions. The passed [response] is updated in place and returned.
     */
    fun markRequirementUploaded(
        response: RequirementsResponse?,
        passengerResourceId: String,
        tripId: String,
        linkId: String,
        fileName: String
    ): RequirementsResponse? {
        // The response parameter shadows the constructor field, so only the passed object changes.
        // Only the passenger's first advance-information entry and the first health requirement
        // for tripId are searched, and in each category only the first requirement holding that
        // link id is updated.
        response
            ?.travelRequirements
            ?.passengers?.find { it.passengerResourceId == passengerResourceId }
            ?.advancePassengerInformation?.firstOrNull()
            ?.passengerTripHealthRequirements
            ?.find { it.tripId == tripId }
            ?.requirementCategories
            ?.forEach { category ->
                category.requirements
                    ?.find { req -> req.links?.any { it.linkId == linkId } == true }
                    ?.let {
                        // With PENDING status and no exceptions left, resolveDocumentStatus maps
                        // this requirement to PENDING_REVIEW instead of ACTION_REQUIRED.
                        it.status = Status("PENDING", "")
                        it.uploads = Uploads(fileName)
                        it.exceptions?.clear()
                    }
            }

        return response
    }

    /**
     * Converts a 10-character phone [phone] to `"NNN-NNN-NNNN"` format.
     * Returns the original string if it does not have exactly 10 characters.
     */
    @VisibleForTesting
    fun formatPhoneNumber(phone: String): String {
        // Example: "0123456789" becomes "012-345-6789"; a string of any other length, including
        // one already formatted with dashes, comes back unchanged.
        if (phone.length != 10) return phone
        val part1 = phone.substring(0, 3)
        val part2 = phone.substring(3, 6)
        val part3 = phone.substring(6)
        return "$part1-$part2-$part3"
    }

    /**
     * Returns a subtitle string for the given [documentType] and [advanceInfo].
     *
     * - [DocumentType.PASSPORT]: `maskedNumber | countryCode | $$$ MM/yyyy`
     * - [DocumentType.CONTACT_TRACING]: `streetAddress, city, state`
     * - [DocumentType.GOVERNMENT_HEALTH_FORM]: uploaded file name, falling back to the link text,
     *   then to an empty string.
     */
    @VisibleForTesting
    fun getDocumentSubtitle(
        documentType: DocumentType, advanceInfo: AdvancePassengerInformation, requirement: Requirements
    ): String {
        when (documentType) {
            DocumentType.PASSPORT -> {
                // Uses the first travel document typed PASSPORT; without one the subtitle is
                // empty.
                val passport =
                    advanceInfo.travelDocuments?.firstOrNull { it.type == "PASSPORT" } ?: return ""
                val maskedNumber = maskPassportNumber(passport.number)
                val countryCode = passport.issuingCountry?.code
                val expiryDate = formatExpiryDate(passport.expirationDate ?: "")
                var subtitle = ""
                // The country code and expiry parts are always joined with a leading " | ", and
                // the expiry part also carries the literal text written before the date.
                if (maskedNumber.isNotEmpty()) subtitle += maskedNumber
                if (!countryCode.isNullOrEmpty()) subtitle = "$subtitle | $countryCode"
                if (expiryDate.isNotEmpty()) subtitle = "$subtitle | $$$ $expiryDate"
                return subtitle
            }

            DocumentType.CONTACT_TRACING -> {
                val address = advanceInfo.contactInformation?.firstOrNull()
                // Missing street, city or state become empty strings, so the two commas are always
                // present.
                val street = address?.address?.address ?: ""
                val city = address?.address?.city ?: ""
                val state = address?.address?.state ?: ""
                return "$street, $city, $state"
            }

            DocumentType.GOVERNMENT_HEALTH_FORM -> {
                return requirement.uploads?.fileName
                    ?: requirement.links?.firstOrNull()?.text
                    ?: ""
            }

            else -> return ""
        }
    }

    /**
     * Returns the first requirement exception found by [refreshCheckInStatus],
     * or null if none was found.
     */
    fun getError(): Error? = error

    /**
     * Returns the display title for the currently loaded document: the fixed title of its type
     * from [getDocumentTypeTitle], or, when there is none, [getCurrentDocumentTitle].
     *
     * @param context Used to resolve strings.
     * @return The best available display title.
     */
    fun getDisplayTitle(context: Context): String =
        getDocumentTypeTitle(
            context, currentDocument
        ) ?: getCurrentDocumentTitle(context)

    /**
     * Returns the display title for the current document.
     *
     * - If the current document is a VISA, returns the dynamic title from [getDocumentTitle].
     * - Otherwise returns [Document.title].
     * - Returns an empty string when there is no current document.
     */
    private fun getCurrentDocumentTitle(context: Context): String =
        currentDocument?.let {
            if (it.documentType == DocumentType.VISA) getDocumentTitle(
                it, context
            ) else it.title
        } ?: ""

    /**
     * Returns the document selected by [hasPendingDocumentAction], or null.
     */
    fun getCurrentDocument() = currentDocument

    fun isAllRequirementsMet(): Boolean = allRequirementsMet

    fun getPassengerCount(): Int = passengerCount

    /**
     * Builds a formatted phone code label for the given [countryCode] by looking up
     * the matching entry in [countries], or returns an empty string if none is found.
     */
    @VisibleForTesting
    fun getPhoneCodeLabel(countryCode: String): String {
        // Example: a matching country with phone code 44 gives "(44)"; no country list, no match
        // or an empty code gives an empty string.
        val phoneCode = countries?.find { it.countryCode == countryCode }?.phoneCode
        return if (!phoneCode.isNullOrEmpty()) "($phoneCode)" else ""
    }

    fun getCheckInEligibleCount(): Int = checkInEligibleCount

    fun getResponse() = response

    /**
     * Reformats a year-month-day date as month/year; if the conversion throws, the input is
     * returned as is.
     */
    private fun formatExpiryDate(expiryDate: String): String {
        return try {
            DateFormatter.convertDateFormat(
                expiryDate, "yyyy-MM-dd", "MM/yyyy"
            )
        } catch (e: Exception) {
            expiryDate
        }
    }

    /**
     * Keeps only the last four characters behind a fixed four-character mask; a number of four or
     * fewer characters is shown whole after the mask.
     */
    private fun maskPassportNumber(passportNumber: String?): String {
        if (passportNumber == null) return ""
        val lastFour = passportNumber.takeLast(4)
        return "\u2022\u2022\u2022\u2022$lastFour"
    }

    /**
     * Takes the first health requirement of the given entry whose trip id equals the current
     * trip's id and returns its categories, or null.
     */
    private fun findRequirementCategories(advanceInfo: AdvancePassengerInformation?): List<RequirementCategories>? {
        return advanceInfo?.passengerTripHealthRequirements?.filter { it.tripId == currentTrip?.id }
            ?.firstOrNull()?.requirementCategories
    }

    /**
     * Joins the passenger's title-cased given names and surname into a display name.
     */
    private fun getPassengerFullName(passenger: Passengers): String {
        val firstName = passenger.givenNames?.toTitleCase() ?: ""
        val lastName = passenger.surname?.toTitleCase() ?: ""

        // A missing given name or surname leaves an empty string on that side of the space.
        return "$firstName $lastName"
    }

    /**
     * Builds one model Passenger for every health requirement in the passenger's first
     * advance-information entry whose trip id equals the trip's, so a passenger with no such entry
     * is left out.
     */
    private fun buildPassengers(
        travelRequirements: TravelRequirements,
        trip: Trip,
        pnrData: GetPNRResponse?,
        flights: ArrayList<Flight>
    ): MutableList<com.cynorix.mobile.android.triprequirement.model.Passenger> {
        val passengerList = mutableListOf<com.cynorix.mobile.android.triprequirement.model.Passenger>()
        travelRequirements.passengers?.forEach { passenger ->
            val advanceInfo = passenger.advancePassengerInformation?.firstOrNull()
            // The PNR passenger is matched by customer id; checked-in status needs both that
            // passenger and at least one itinerary flight.
            val servicePassenger =
                pnrData?.passengers?.find { it?.customerId == passenger.customerId }
            val isCheckedIn =
                servicePassenger != null && flights.isNotEmpty() && servicePassenger.isPassengerCheckedIn(
                    flights
                )

            advanceInfo?.passengerTripHealthRequirements?.forEach { requirement ->
                if (requirement.tripId.equals(trip.id)) {
                    val passengerDocuments = buildDocuments(passenger, requirement, advanceInfo, trip)
                    // A count, not a flag: the number of documents marked readyForCheckIn, stored
                    // as completedDocuments.
                    val isAllReady = passengerDocuments.count { it.readyForCheckIn }

                    passengerList.add(
                        com.cynorix.mobile.android.triprequirement.model.Passenger(
                            name = getPassengerFullName(passenger),
                            allRequirementsComplete = COMPLETE_STATUSES.contains(requirement.status?.code),
                            checkedIn = isCheckedIn,
                            completedDocuments = isAllReady,
                            documents = passengerDocuments,
                            emergencyContactDoc = buildEmergencyContactDocument(
                                advanceInfo, passenger, requirement
                            ),
                            passengerId = passenger.passengerResourceId ?: "",
                            customerId = passenger.customerId ?: "",
                            isCheckInEligible = requirement.checkInEligible == true,
                            emergencyContactDetails = advanceInfo.emergencyContact?.firstOrNull()
                        )
                    )
                }
            }
        }
        return passengerList
    }

    /**
     * Builds the emergency-contact entry from the first emergency contact. Its status is REQUIRED
     * when the list is missing or empty or the first contact has no phone number, and ADDED
     * otherwise.
     */
    private fun buildEmergencyContactDocument(
        advanceInfo: AdvancePassengerInformation,
        passenger: Passengers,
        passengerTripHealthRequirement: PassengerTripHealthRequirement,
    ): Document {
        val emergencyInfo = advanceInfo.emergencyContact?.firstOrNull()
        val firstName = emergencyInfo?.firstName?.toTitleCase() ?: ""
        val lastName = emergencyInfo?.lastName?.toTitleCase() ?: ""
        val phoneCode = getPhoneCodeLabel(emergencyInfo?.countryCode ?: "")
        val phoneNumber = emergencyInfo?.phoneNumber ?: ""

        // addedDetails joins the names, a " | " separator, the bracketed code from
        // getPhoneCodeLabel and the number, leaving any missing part empty.
        return Document(
            title = "",
            documentType = DocumentType.VISA,
            documentStatus = if (advanceInfo.emergencyContact.isNullOrEmpty() || emergencyInfo == null || emergencyInfo.phoneNumber.isNullOrEmpty()) DocumentStatus.REQUIRED else DocumentStatus.ADDED,
            addedDetails = "$firstName $lastName | $phoneCode $phoneNumber",
            passengerResourceId = passenger.passengerResourceId ?: "",
            tripResourceId = passengerTripHealthRequirement.tripId ?: "",
        )
    }

    /**
     * Walks every requirement of every category in order. Requirements of unknown type are not
     * added, but each requirement still gets a chance to add a return-date entry right after it.
     */
    private fun buildDocuments(
        passenger: Passengers,
        requirement: PassengerTripHealthRequirement,
        advanceInfo: AdvancePassengerInformation,
        trip: Trip
    ): List<Document> {
        val documents = mutableListOf<Document>()

        requirement.requirementCategories?.forEach { category ->
            category.requirements?.forEach { requirements ->
                val documentType = toDocumentType(requirements.requirementType ?: "")
                    ?: DocumentType.INVALID_DOC
                // Status is checked against the trip's first local departure date, which is what
                // the contact-tracing window compares with.
                val status:DocumentStatus = resolveDocumentStatus(
                    requirements, trip.firstDepartureLocalDate ?: ""
                )

                val subTitle = getDocumentSubtitle(documentType, advanceInfo, requirements)
                val detail = getDocumentDetail(documentType, advanceInfo, requirements)
                if (documentType != DocumentType.INVALID_DOC) {
                    // The country is the requirement's country renamed from the countries list
                    // (empty name when not found), or the trip's arrival country when the
                    // requirement has none. readyForCheckIn is true only when the passenger's
                    // first advance-information entry has a non-empty emergency contact list.
                    documents.add(
                        Document(
                            title = getRequirementLinkText(requirements),
                            documentType = documentType,
                            documentStatus = status,
                            addedDetails = subTitle,
                            secondaryDetails = detail,
                            showDocumentTypeTag = SATISFIED_STATUSES.contains(
                                requirements.status?.code
                            ),
                            passengerName = getPassengerFullName(passenger),
                            passengerResourceId = passenger.passengerResourceId ?: "",
                            tripResourceId = requirement.tripId ?: "",
                            links = requirements.links,
                            selectedPassenger = passenger,
                            transit = requirements.transit == true,
                            country = requirements.country?.copy(
                                name = countries?.find {
                                    it.countryCode == requirements.country?.code
                                }?.name ?: "",
                            ) ?: trip.arrivalStation?.country,
                            readyForCheckIn = passenger.advancePassengerInformation?.firstOrNull()
                                ?.emergencyContact?.isNotEmpty() == true,
                        )
                    )
                }
                // Called for every requirement, including unknown types; it adds an entry only for
                // passport requirements.
                addReturnDateDocuments(requirements, documents, passenger, requirement)
            }
        }
        return documents
    }

    private fun addReturnDateDocuments(
        requirement: Requirements, documents: MutableList<Document>,
        passenger: Passengers,
        passengerTripHealthRequirement: PassengerTripHealthRequirement
    ) {
        // A return-date entry appears when the passport requirement says one is required or
        // already carries a return date.
        if (requirement.requirementType == "PASSPORT" && (requirement.returnDateRequired == true || !requirement.returnDate.isNullOrEmpty())) {
            val status = getReturnDateStatus(requirement)
            documents.add(
                Document(
                    title = "",
                    documentType = DocumentType.RETURN_DATE,
                    documentStatus = status,
                    passengerResourceId = passenger.passengerResourceId ?: "",
                    tripResourceId = passengerTripHealthRequirement.tripId ?: "",
                    passengerName = getPassengerFullName(passenger),
                    showDocumentTypeTag = status == DocumentStatus.ADDED,
                    addedDetails = requirement.returnDate ?: "",
                )
            )
        }
    }

    @VisibleForTesting
    fun getReturnDateStatus(requirement: Requirements): DocumentStatus {
        return when {
            !requirement.returnDate.isNullOrEmpty() -> DocumentStatus.ADDED
            requirement.returnDateDeclined == true -> DocumentStatus.ACTION_REQUIRED
            else -> DocumentStatus.REQUIRED
        }
    }

    /**
     * Returns the first itinerary whose origin and destination codes both equal the trip's
     * stations; null PNR data, no itineraries or no match give null.
     */
    private fun findMatchingItinerary(pnrData: GetPNRResponse?, trip: Trip): Itinerary? {
        pnrData?.itineraries?.forEach { itinerary ->
            if (itinerary.origin.code == trip.departureStation?.code && itinerary.destination.code == trip.arrivalStation?.code) {
                return itinerary
            }
        }
        return null
    }

    /**
     * Only contact-tracing requirements are gated: they pass only once the current trip's first
     * departure is within the acceptance window's from period; all other types pass.
     */
    private fun isDorveVexWithinWindow(requirement: Requirements): Boolean {
        if (requirement.requirementType == "CONTACT_TRACING") {
            val withinPeriod = isWithinPeriodBeforeDeparture(
                currentTrip?.firstDepartureLocalDate ?: "",
                requirement.acceptanceWindow?.from ?: ""
            )
            if (!withinPeriod) return false
        }
        return true
    }

    private fun loadTripRequirements() {
        val travelRequirements = response.travelRequirements
        val bookingReferenceId = travelRequirements?.bookingReference?.id
        // Unlike the lookup in currentTrip, a missing booking reference is passed as an empty
        // string.
        val pnrData = pnrDatabaseHelper.getCachedPnr(bookingReferenceId ?: "")

        // Trips are taken in response order, not sorted by ordinal, and each must pass the same
        // upcoming-unflown test as currentTrip; a trip with no matching itinerary gets an empty
        // flight list.
        travelRequirements?.trips?.forEach { trip ->
            val itinerary = findMatchingItinerary(pnrData, trip)

            if (isUpcomingUnflownTrip(trip, itinerary)) {
                tripRequirements.add(
                    TripRequirement(
                        dateOfTravel = getDepartureTime(itinerary, trip),
                        destinationAirportCode = trip.arrivalStation?.code ?: "",
                        destinationCountry = trip.arrivalStation?.country?.name ?: "",
                        cityCodes = buildRouteLabel(trip),
                        passengers = buildPassengers(
                            travelRequirements, trip, pnrData, itinerary?.flights ?: ArrayList()
                        ),
                        pnr = bookingReferenceId ?: "",
                        tripId = trip.id ?: "",
                        inCheckInWindow = hasDeparted(
                            trip.firstDepartureLocalDate ?: ""
                        ),
                        originAirportCode = trip.departureStation?.code ?: "",
                    )
                )
            }
        }
    }

    /**
     * Example: stations with codes A and B give "A - B"; a missing code leaves that side empty.
     */
    private fun buildRouteLabel(trip: Trip) =
        "${trip.departureStation?.code ?: ""} - ${trip.arrivalStation?.code ?: ""}"

    /**
     * Three stages, each able to override the last. First the status code maps directly, with
     * PRESENT depending on type: a passport is VERIFIED only when verified is true, else
     * NOT_VERIFIED. Then any exception forces ACTION_REQUIRED. Finally a NOT_PRESENT
     * contact-tracing requirement outside its acceptance window becomes REQUIRED_NOT_AVAILABLE,
     * even if the second stage chose ACTION_REQUIRED.
     */
    private fun resolveDocumentStatus(
        requirement: Requirements, departureTime: String
    ): DocumentStatus {
        return when (requirement.status?.code) {
            "APPROVED" -> DocumentStatus.VERIFIED
            "PENDING" -> DocumentStatus.PENDING_REVIEW
            "PRESENT" -> when (requirement.requirementType) {
                "PASSPORT" -> if (requirement.verified == true) {
                    DocumentStatus.VERIFIED
                } else {
                    DocumentStatus.NOT_VERIFIED
                }

                else -> DocumentStatus.ADDED
            }

            "NOT_APPROVED" -> DocumentStatus.ACTION_REQUIRED
            "NOT_OK" -> DocumentStatus.ACTION_REQUIRED
            else -> DocumentStatus.REQUIRED
        }.run {
            if (!requirement.exceptions.isNullOrEmpty()) {
                DocumentStatus.ACTION_REQUIRED
            } else {
                this
            }
        }.run {
            if (requirement.status?.code == "NOT_PRESENT" && requirement.requirementType == "CONTACT_TRACING") {
                val dorveVexWithinWindow = isWithinPeriodBeforeDeparture(
                    departureTime, requirement.acceptanceWindow?.from ?: ""
                )
                if (dorveVexWithinWindow) {
                    this
                } else {
                    DocumentStatus.REQUIRED_NOT_AVAILABLE
                }
            } else {
                this
            }
        }
    }

    private fun getDocumentDetail(
        documentType: DocumentType, advanceInfo: AdvancePassengerInformation, requirement: Requirements
    ): String {
        // Exceptions take precedence for every type: the first exception's status description is
        // returned.
        val exception = requirement.exceptions.isNullOrEmpty().not()
        if (exception) return requirement.exceptions?.firstOrNull()?.statusDescription ?: ""

        when (documentType) {
            DocumentType.CONTACT_TRACING -> {
                // Example: country code 1 and phone 0123456789 give "(1)012-345-6789"; with no
                // phone entry, or for other types, the detail is empty.
                val phoneInfo = advanceInfo.contactInformation?.firstOrNull()?.phone?.firstOrNull()
                if (phoneInfo != null) {
                    val countryCode = phoneInfo.countryCode ?: ""
                    val phone = phoneInfo.phoneNumber ?: ""
                    var contactLabel = ""
                    if (countryCode.isNotEmpty()) {
                        contactLabel = "($countryCode)"
                    }
                    if (phone.isNotEmpty()) {
                        contactLabel += formatPhoneNumber(phone)
                    }
                    return contactLabel
                }
            }

            else -> {}
        }
        return ""
    }

    /**
     * Stops at the first category holding a passport requirement with an unsatisfied status, loads
     * it into currentDocument and returns true; returning from inside let leaves the method at
     * once.
     */
    private fun handlePassportRequirement(
        requirementCategories: List<RequirementCategories>?,
        passenger: Passengers
    ): Boolean {
        requirementCategories?.forEach { category ->
            category.requirements?.find {
                it.requirementType == "PASSPORT" && UNSATISFIED_STATUSES.contains(
                    it.status?.code
                )
            }
                ?.let {
                    createDocumentFromRequirement(passenger, it)
                    return true
                }
        }
        return false
    }

    /**
     * Per category, only the first passport requirement is checked; if it needs a return date,
     * currentDocument becomes a REQUIRED return-date entry for the current trip and the method
     * returns true.
     */
    private fun addReturnDateDocument(
        requirementCategories: List<RequirementCategories>?,
        passenger: Passengers,
    ): Boolean {
        requirementCategories?.forEach { category ->
            val passportRequirement = category.requirements?.find {
                it.requirementType == "PASSPORT"
            }
            if (passportRequirement?.returnDateRequired == true) {
                currentDocument = Document(
                    title = "",
                    documentType = DocumentType.RETURN_DATE,
                    documentStatus = DocumentStatus.REQUIRED,
                    addedDetails = "",
                    secondaryDetails = "",
                    showDocumentTypeTag = false,
                    passengerResourceId = passenger.passengerResourceId ?: "",
                    tripResourceId = currentTrip?.id ?: "",
                    passengerName = getPassengerFullName(passenger),
                )
                return true
            }
        }
        return false
    }

    /**
     * Builds the pending document for the requirement. Unlike buildDocuments, the country is null
     * when the requirement has none, with no fallback to the trip's arrival country;
     * readyForCheckIn is true only when the first advance-information entry has a non-empty
     * emergency contact list.
     */
    private fun createDocumentFromRequirement(
        passenger: Passengers, firstNonGreenRequirement: Requirements
    ) {
        currentDocument = Document(
            title = getRequirementLinkText(firstNonGreenRequirement),
            documentType = toDocumentType(
                firstNonGreenRequirement.requirementType ?: ""
            ) ?: DocumentType.INVALID_DOC,
            documentStatus = DocumentStatus.REQUIRED,
            addedDetails = "",
            secondaryDetails = "",
            showDocumentTypeTag = false,
            passengerResourceId = passenger.passengerResourceId ?: "",
            tripResourceId = currentTrip?.id ?: "",
            links = firstNonGreenRequirement.links,
            passengerName = getPassengerFullName(passenger),
            selectedPassenger = passenger,
            transit = firstNonGreenRequirement.transit == true,
            country = firstNonGreenRequirement.country?.copy(
                name = countries?.find {
                    it.countryCode == firstNonGreenRequirement.country?.code
                }?.name ?: "",
            ),
            readyForCheckIn = if (passenger.advancePassengerInformation?.isNotEmpty() == true
                && passenger.advancePassengerInformation?.firstOrNull() != null
                && passenger.advancePassengerInformation?.firstOrNull()?.emergencyContact?.isNotEmpty() == true
            ) {
                true
            } else {
                false
            },
        )
    }
}
