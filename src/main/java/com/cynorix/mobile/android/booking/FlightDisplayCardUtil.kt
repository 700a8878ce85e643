package com.cynorix.mobile.android.booking

import android.content.Context
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSegments
import com.cynorix.mobile.android.booking.model.custom.createLayoverList
import com.cynorix.mobile.android.booking.model.custom.formatTime
import com.cynorix.mobile.android.booking.model.custom.getFormattedDate
import com.cynorix.mobile.android.booking.v6.model.FlightInfoWithLogo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.PartnerLogo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.SelectedItinerary
import com.cynorix.mobile.android.core.domain.booking.response.Badge
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields

const val TRAIN_LABEL = "Train"
const val TRAIN_AIRLINE_CODE = "TR"
const val OTHER_AIRLINE_CODE = "Other"
const val TRAIN_FLEET_CODE = "TRN"
const val FLIGHT_NUMBER_SEPARATOR = ", "

/**
 * Creates a list of [FlightDisplayCardModel] from a list of [Trip] objects for the Trips Itinerary screen.
 * Returns an empty list if the trips list is empty.
 * @param context The Android Context
 * @param trips The list of Trip objects
 * @param brands The list of Brand objects for color selection
 * @return List of FlightDisplayCardModel objects ready for display
 */
fun createFlightDisplayCardDataModelsForTripsItinerary(
    context: Context,
    trips: List<Trip>,
    brands: List<Brand>
): List<FlightDisplayCardModel> {
    return createFlightDisplayCardModels(context, trips, brands)
}

/**
 * Creates a single [FlightDisplayCardModel] from a [Trip] object.
 * This function handles all the complex logic for transforming trip data into display format.
 * @param context The Android Context
 * @param trip The Trip object to transform
 * @param flightTripType The formatted trip type string (OUTBOUND, RETURN, etc.)
 * @param brand The Brand object for color selection
 * @param changedFieldsList List of fields that have changed for this trip
 * @return A FlightDisplayCardModel ready for display
 */
private fun createFlightDisplayCardModel(
    context: Context,
    trip: Trip,
    flightTripType: String,
    brand: Brand?,
    changedFieldsList: List<ChangedFlightFields> = listOf(ChangedFlightFields.FLIGHT_ARRIVAL_DATE)
): FlightDisplayCardModel {
    return FlightDisplayCardModel(
        flightSegments = trip.flightSegments?.map {
            FlightSegments(
                code = it.marketingCarrier?.code ?: "",
                flightNumber = it.marketingFlightNumber ?: ""
            )
        }?.distinct()?.toList() ?: emptyList(),
        origin = trip.originAirportCode,
        destination = trip.destinationAirportCode,
        destinationCity = trip.destinationCity,
        departure = formatTime(trip.tripDepartureTime, context),
        arrival = formatTime(trip.tripArrivalTime, context),
        departureDate = trip.tripDepartureTime?.let { getFormattedDate(it) } ?: context.getString(ResourceIds3.no_data_default_value),
        brandName = brand?.let { createBrand(it) } ?: FlightSearchResultsBrand(
            brandId = trip.tripBrandId ?: "",
            colors = emptyList(),
            name = trip.tripBrandName ?: ""
        ),
        layovers = createLayoverList(trip),
        totalTime = trip.totalTripTime,
        flightTripType = flightTripType,
        isUnchangedFlight = trip.tripBadges?.any { it.brandId == "NO_CHANGES" || it.brandId == "ORIGINAL_TRIP" } ?: false,
        isCurrentFlight = trip.tripBadges?.any { it.brandId == "CURRENT_FLIGHT" } ?: false,
        isFlownTrip = trip.tripBadges?.any { it.brandId == "FLOWN_TRIP" } ?: false,
        isStandby = trip.tripBadges?.any { it.brandId == "SDSB" } ?: false,
        productCategoryCode = productCategoryCode(trip.tripBadges),
        isModifiedFlight = trip.tripBadges?.any { it.brandId == "CHANGED_FLIGHT" || it.brandId == "NEW_FLIGHT" }
            ?: changedFieldsList.isNotEmpty(),
        changedFieldsList = changedFieldsList,
        tripBadgeIdList = trip.tripBadges?.mapNotNull { it.brandId } ?: emptyList(),
        tripId = trip.tripId,
        arrivalDate = trip.arrivalDate
    )
}

/**
 * Creates a list of [FlightDisplayCardModel] from a list of [Trip] objects with no changed fields.
 * @param context The Android Context
 * @param trips The list of Trip objects
 * @param brands The list of Brand objects for color selection
 * @return List of FlightDisplayCardModel objects ready for display
 */
private fun createFlightDisplayCardModels(
    context: Context,
    trips: List<Trip>,
    brands: List<Brand>,
): List<FlightDisplayCardModel> {
    return createFlightDisplayCards(context, trips, brands, emptyList())

}

// Flown trips never report changed fields.
private fun createFlightDisplayCards(
    context: Context,
    trips: List<Trip>?,
    brands: List<Brand>,
    changedFieldsList: List<ChangedFlightFields> = listOf(ChangedFlightFields.FLIGHT_ARRIVAL_DATE)
): List<FlightDisplayCardModel> {
    val flightDisplayCards = mutableListOf<FlightDisplayCardModel>()
    trips?.forEachIndexed { index, trip ->
        val flightTripType = flightTripType(context, trip.tripBadges, index + 1)
        // The first brand with a matching tripId is used. With none, the card falls back to the
        // trip's own brand id and name with no gradient colors.
        var brand = brands.find { it.tripId == trip.tripId }
        // Flown trips always get an empty changed-fields list, whatever the caller passed.
        val fields =
            if (trip.tripBadges?.any { it.brandId == "FLOWN_TRIP" } == true) emptyList() else changedFieldsList
        val flightDisplayCard = createFlightDisplayCardModel(
            context = context,
            trip = trip,
            flightTripType = flightTripType,
            changedFieldsList = fields,
            brand = brand
        )
        flightDisplayCards.add(flightDisplayCard)
    }
    return flightDisplayCards
}

/**
 * Creates the trip type text based on badge IDs and index position.
 * @param context Android context for string resources
 * @param tripBadges List of badges associated with the trip
 * @param index The position of the trip in the itinerary (1-based: 1 for first trip, 2 for second, etc.)
 * @return Formatted trip type string
 */
fun flightTripType(
    context: Context,
    tripBadges: List<Badge>?,
    index: Int
): String {

    // A null badge list yields the outbound label. A non-null list with no matching badge yields
    // the numbered trip label. ONE_WAY wins over OUTBOUND, and OUTBOUND wins over RETURN.
    return if (tripBadges != null) {
        when {
            tripBadges.any { it.brandId == "ONE_WAY" } -> context.getString(ResourceIds3.one_way_label)
            tripBadges.any { it.brandId == "OUTBOUND" } -> context.getString(ResourceIds3.outbound_label)
            tripBadges.any { it.brandId == "RETURN" } -> context.getString(ResourceIds3.return_label)
            else -> context.getString(ResourceIds3.trip_number_label, index)
        }
    } else {
        context.getString(ResourceIds3.outbound_label)
    }
}

/**
 * Processes trip badges to extract product category code.
 * Prioritizes SDSB over SDC.
 * @param badges List of badges to process
 * @return ProductCategoryCode or null if no relevant badge found
 */
fun productCategoryCode(badges: List<Badge>?): String? {
    // SDSB takes priority when both SDSB and SDC badges are present.
    return when {
        badges?.any { it.brandId == "SDSB" } == true -> "SDSB"
        badges?.any { it.brandId == "SDC" } == true -> "SDC"
        else -> null
    }
}


/**
 * Formats a superscript number using Unicode superscript characters.
 * @param number The number to format as superscript
 */
fun getSuperscriptCharacter(number: Int): String {
    // Only 1 through 9 map to a superscript. Zero, negatives and 10 or more return an empty
    // string, so a tenth footnoted carrier would show no mark.
    return when (number) {
        1 -> "¹"
        2 -> "²"
        3 -> "³"
        4 -> "⁴"
        5 -> "⁵"
        6 -> "⁶"
        7 -> "⁷"
        8 -> "⁸"
        9 -> "⁹"
        else -> ""
    }
}

/**
 * Determines if a flight segment is a train segment based on the layover train connection,
 * the fleet type code or the operator name.
 *
 * @param segment The flight segment to check
 * @return true if the segment is a train segment, false otherwise
 */
fun isTrainSegment(segment: ShoppingFlightSegment): Boolean {
    // Any one of the three signals marks a train. The operator name check matches "Train"
    // anywhere, ignoring case.
    val operatorName = segment.operatingCarrier?.name ?: ""
    val trainConnection = segment.layover?.trainConnection
    val fleetCode = segment.aircraft?.fleetTypeCode
    return (trainConnection == true) || (fleetCode == TRAIN_FLEET_CODE) || operatorName.contains(
        TRAIN_LABEL,
        ignoreCase = true
    )
}

/**
 * Builds the footnote text for train segments or general flight segments.
 *
 * @param context The Android context
 * @param operatingName The name of the operating carrier
 * @param isTrainSegment Whether the segment is a train segment
 * @return Formatted footnote text
 */
private fun getFootnoteText(
    context: Context,
    operatingName: String,
    isTrainSegment: Boolean
): String {
    return if (isTrainSegment) {
        context.getString(
            ResourceIds3.train_operated_by_footnote,
            operatingName
        )
    } else {
        context.getString(
            ResourceIds3.operated_by_footnote,
            operatingName
        )
    }
}

/**
 * Gets the logo URL for a flight based on airline code and train status.
 *
 * @param logoMap Map of airline codes to partner logos
 * @param operatingCode The operating airline code
 * @param isTrainSegment Whether this is a train segment
 * @return Logo URL if found, null otherwise
 */
private fun getLogoForFlight(
    logoMap: Map<String?, PartnerLogo>?,
    operatingCode: String,
    isTrainSegment: Boolean
): String? {
    // Train segments use only the TR logo with no Other fallback. Other segments fall back to the
    // Other logo when their operating code has none.
    return if (isTrainSegment) {
        logoMap?.get(TRAIN_AIRLINE_CODE)?.mobilePartnerLogoUrl
    } else {
        logoMap?.get(operatingCode)?.mobilePartnerLogoUrl
            ?: logoMap?.get(OTHER_AIRLINE_CODE)?.mobilePartnerLogoUrl
    }
}

/**
 * Determines if a flight segment is a code share flight that should display a superscript.
 *
 * @param segment The flight segment to check
 * @return true if segment is not operated by owner carrier, false otherwise
 */
fun shouldShowSuperscript(segment: ShoppingFlightSegment): Boolean {
    val flightLegs =
        segment.flightLegs?.firstOrNull()
    // The superscript is shown unless the first leg explicitly reports operatedByOwnerCarrier as
    // true. Null legs, an empty list or a null flag all count as not owner-operated.
    return (flightLegs?.operatedByOwnerCarrier != true)
}

/**
 * Maps flight segments to [FlightInfoWithLogo] objects by matching them with partner logos.
 *
 * Process:
 * 1. Creates a map of airline codes to their partner logos for fast lookup
 * 2. For each flight segment:
 *    - Extracts carrier codes and flight numbers
 *    - Determines if it's a train segment
 *    - Looks up the appropriate logo URL (uses "TR" logo for train segments)
 *    - Assigns superscript numbers for segments not operated by the owner carrier
 * 3. Merges consecutive entries that share the same logo and superscript number
 *
 * @param flightSegments Flight segments to process, can be null
 * @param partnerLogos Partner logos to match with segments, can be null
 * @return Pair containing list of [FlightInfoWithLogo] objects and footnote texts
 */
fun processPartnerLogos(
    context: Context,
    flightSegments: List<ShoppingFlightSegment>?,
    partnerLogos: List<PartnerLogo>?
): Pair<List<FlightInfoWithLogo>?, List<String>> {
    // Only empty lists return early. A null flightSegments still falls through and yields a null
    // info list. A null partnerLogos with segments yields entries with null logo URLs.
    if ((flightSegments?.isEmpty() == true) || (partnerLogos?.isEmpty() == true)) {
        return emptyList<FlightInfoWithLogo>() to emptyList()
    }
    val logoUrlMap = partnerLogos?.associateBy { it.airlineCode }
    val footnoteTexts = mutableListOf<String>()
    val carrierToBadgeNumber = mutableMapOf<String, Int>()

    val flightInfoList = flightSegments?.map { segment ->
        val marketingCode =
            segment.marketingCarrier?.code ?: segment.marketAirline?.code ?: ""
        val operatingCode = segment.operatingCarrier?.code ?: ""
        val operatorName = segment.operatingCarrier?.name ?: ""
        val flightNumber =
            segment.marketingFlightNumber ?: segment.flightNumber ?: ""
        val isTrainSeg = isTrainSegment(segment)

        val logoUrl = getLogoForFlight(logoUrlMap, operatingCode, isTrainSeg)
        val showSuperscript = shouldShowSuperscript(segment)

        // Assign a single superscript number per carrier (per tile)
        val superscriptNumber = if (showSuperscript) {
            // getOrPut runs its block only the first time an operating code appears, so each
            // carrier gets one footnote and one number. The number is the footnote list size right
            // after adding, so it is 1-based and equals that footnote's position. The footnote
            // wording comes from the first segment seen for that code. Segments with a blank
            // operating code share one number.
            carrierToBadgeNumber.getOrPut(operatingCode) {
                footnoteTexts.add(getFootnoteText(context, operatingName = operatorName, isTrainSeg))

                footnoteTexts.size
            }
        } else {
            null
        }

        FlightInfoWithLogo(
            airlineCode = marketingCode,
            flightNumber = flightNumber,
            logoUrl = logoUrl,
            superscriptNumber = superscriptNumber,
            isTrainSegment = isTrainSeg,
        )
    }

    // Merge consecutive entries that share the same logo and superscript number
    val groupedFlightInfoList = flightInfoList?.let { infoList ->
        val grouped: MutableList<FlightInfoWithLogo> = mutableListOf()
        infoList.forEach { info ->
            val last = grouped.lastOrNull()
            if (
                last != null &&
                last.logoUrl == info.logoUrl &&
                last.superscriptNumber == info.superscriptNumber
            ) {
                // This merges consecutive entries only; entries with the same logo that are not
                // next to each other stay separate. Two entries with null superscripts and equal
                // logo URLs also merge. Example: "DL"+"123" then "DL"+"456" gives flightNumber
                // "123, DL456" and the list ["DL123", "DL456"], keeping the first entry's
                // airlineCode.
                grouped[grouped.lastIndex] = last.copy(
                    airlineCode = last.airlineCode,
                    flightNumber = "${last.flightNumber}$FLIGHT_NUMBER_SEPARATOR${info.airlineCode}${info.flightNumber}",
                    isGroupedFlight = true,
                    flightParts = (last.flightParts.takeIf { last.isGroupedFlight == true }
                        ?: listOf("${last.airlineCode}${last.flightNumber}")) + "${info.airlineCode}${info.flightNumber}"
                )
            } else {
                grouped.add(info)
            }
        }
        grouped
    }

    return groupedFlightInfoList to footnoteTexts
}

/**
 * Creates a [FlightSearchResultsBrand] from a Shopping Brand.
 * @param brand The Shopping Brand object to convert
 * @return A FlightSearchResultsBrand with the brand's properties
 */
fun createBrand(brand: Brand?): FlightSearchResultsBrand {
    // Colors are used only when start, end and angle are all non-blank. The list order is start,
    // end, angle. Otherwise the list is empty.
    val brandColorList = brand?.takeIf {
        !(it.brandGradientColorStart.isNullOrBlank() ||
                it.brandGradientColorEnd.isNullOrBlank() ||
                it.brandGradientAngle.isNullOrBlank())
    }?.let {
        listOfNotNull(it.brandGradientColorStart, it.brandGradientColorEnd, it.brandGradientAngle)
    } ?: emptyList()

    return FlightSearchResultsBrand(
        brandId = brand?.brandId ?: "",
        colors = brandColorList,
        name = brand?.brandName ?: ""
    )
}

/**
 * Creates a list of FlightDisplayCardModel from SelectedItinerary.
 * Brands are matched with trips by trip id so each flight leaf
 * shows the correct brand information.
 *
 * @param selectedItinerary The SelectedItinerary containing trips and fare information
 * @return List of FlightDisplayCardModel, one for each trip with correct brand
 */
fun getListOfFlightDisplayCards(
    context: Context,
    selectedItinerary: SelectedItinerary?
): List<FlightDisplayCardModel> {
    val trips = selectedItinerary?.trips
    val brands = selectedItinerary?.fare?.brandByFlightLeg ?: emptyList()
    // This uses the default changed fields, FLIGHT_ARRIVAL_DATE, while the Trips Itinerary path
    // passes an empty list.
    return createFlightDisplayCards(context, trips, brands)
}
