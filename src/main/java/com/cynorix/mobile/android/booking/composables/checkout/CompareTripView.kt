/*
 * Renders a screen comparing a trip's changed flights with its original flights, using Compose.
 * CompareTripView shows the first changed and first original card models from the view model at
 * the top through FlightView. The remaining changed models go into a collapsible section, where
 * each is paired by index with an original model. FlightView picks a layout from the trip badge
 * ids: ModifiedFlightView nests the original flight inside the changed card's footer, while
 * UnChangedFlightView shows one card with no highlighted fields. Both build their card data
 * through getFlightDisplayCardDataModel, and two previews feed it sample models made by
 * createFlightDisplayCards.
 */
package com.cynorix.mobile.android.booking.composables.checkout

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.FlightDisplayCard
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.createFlightNumber
import com.cynorix.mobile.android.booking.model.custom.getFormattedDuration
import com.cynorix.mobile.android.booking.viewmodel.CompareTripViewModel
import com.cynorix.mobile.android.core.domain.booking.response.Duration
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageSection
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun CompareTripView(viewModel: CompareTripViewModel) {
    PageView {
        // The first entry of each list is shown above, so only the entries after it are kept for
        // the collapsible section.
        val changedFlightCardDataList = viewModel.changedCardModelData.drop(1)
        val originalFlightCardDataList = viewModel.originalCardModelData.drop(1)
        // first() throws NoSuchElementException on an empty list, so both view model lists must
        // hold at least one entry before this view is composed.
        FlightView(
            viewModel.changedCardModelData.first(),
            viewModel.originalCardModelData.first()
        )
        // The collapsible section appears only when there are at least two changed entries.
        // Original entries that have no changed entry at the same index are never shown.
        if (changedFlightCardDataList.isNotEmpty()) {
            RemainingFlightsView(
                changedFlightCardDataList,
                originalFlightCardDataList, viewModel
            )
        }
    }
}

/**
 * Lists every field, so the original flight in a comparison footer is marked as differing in all
 * of them. The round-trip preview repeats the same eleven entries locally.
 */
val completeChangedFlightFieldList = listOf(
    ChangedFlightFields.FLIGHT_ARRIVAL_DATE,
    ChangedFlightFields.FLIGHT_NUMBER,
    ChangedFlightFields.FLIGHT_DURATION,
    ChangedFlightFields.FLIGHT_DEPARTURE_TIME,
    ChangedFlightFields.FLIGHT_ARRIVAL_TIME,
    ChangedFlightFields.FLIGHT_ORIGIN_AIRPORT,
    ChangedFlightFields.FLIGHT_DESTINATION_AIRPORT,
    ChangedFlightFields.FLIGHT_LAYOVERS,
    ChangedFlightFields.FLIGHT_DEPARTURE_DATE,
    ChangedFlightFields.FLIGHT_CABIN_CLASS,
    ChangedFlightFields.FLIGHT_TRIP_TYPE_LABEL
)

/**
 * One changed card with the CHANGED_FLIGHT badge and one original card, so only the top FlightView
 * renders: a modified card with the original nested in its footer, and no collapsible section.
 */
@Composable
private fun CompareTripViewOneWayTripPreview() {
    CompareTripView(
        viewModel = CompareTripViewModel(
            listOf(
                createFlightDisplayCards(
                    origin = "MSP",
                    destination = "LAX",
                    isOriginalFlight = false,
                    isUnchangedFlight = false,
                    destinationCity = "Los Angeles, CA",
                    flightTripType = "One Way",
                    changedFieldsList = listOf(ChangedFlightFields.FLIGHT_ARRIVAL_DATE),
                    tripId = "1",
                    tripBadges= listOf("CHANGED_FLIGHT")
                )
            ),
            listOf(
                createFlightDisplayCards(
                    origin = "MSP",
                    destination = "MEM",
                    isOriginalFlight = true,
                    isUnchangedFlight = false,
                    destinationCity = "Memphis, TN",
                    changedFieldsList = completeChangedFlightFieldList,
                    tripId = "1"
                )
            ), false
        )
    )
}

/**
 * The first changed card carries NO_CHANGES and has an original, so the top section shows the
 * original MSP–MEM card as unchanged. The second pair goes into the collapsible section, whose
 * header uses the return title because the view model's flag is true.
 */
@Composable
private fun CompareTripViewRoundTripPreview() {
    val changedFieldsList =
        listOf(
            ChangedFlightFields.FLIGHT_ARRIVAL_DATE,
            ChangedFlightFields.FLIGHT_NUMBER,
            ChangedFlightFields.FLIGHT_DURATION,
            ChangedFlightFields.FLIGHT_DEPARTURE_TIME,
            ChangedFlightFields.FLIGHT_ARRIVAL_TIME,
            ChangedFlightFields.FLIGHT_ORIGIN_AIRPORT,
            ChangedFlightFields.FLIGHT_DESTINATION_AIRPORT,
            ChangedFlightFields.FLIGHT_LAYOVERS,
            ChangedFlightFields.FLIGHT_DEPARTURE_DATE,
            ChangedFlightFields.FLIGHT_CABIN_CLASS,
            ChangedFlightFields.FLIGHT_TRIP_TYPE_LABEL
        )
    val changedFlights = listOf(
        createFlightDisplayCards(
            origin = "MSP",
            destination = "LAX",
            isOriginalFlight = false,
            isUnchangedFlight = false,
            destinationCity = "Los Angeles, CA",
            flightTripType = "Outbound",
            changedFieldsList = listOf(ChangedFlightFields.FLIGHT_ARRIVAL_DATE),
            tripId = "1",
            tripBadges= listOf("NO_CHANGES")
        ), createFlightDisplayCards(
            origin = "SFO",
            destination = "FLL",
            isOriginalFlight = false,
            isUnchangedFlight = true,
            destinationCity = "Fort Lauderdale, FL",
            flightTripType = "Return",
            changedFieldsList = emptyList(),
            tripId = "2",
            tripBadges= listOf("NO_CHANGES")
        )
    )
    val originalFlights = listOf(
        createFlightDisplayCards(
            origin = "MSP",
            destination = "MEM",
            isOriginalFlight = true,
            isUnchangedFlight = false,
            destinationCity = "Memphis, TN",
            changedFieldsList = changedFieldsList,
            tripId = "1"
        ), createFlightDisplayCards(
            origin = "SFO",
            destination = "FLL",
            isOriginalFlight = false,
            isUnchangedFlight = true,
            destinationCity = "Fort Lauderdale, FL",
            flightTripType = "Return",
            changedFieldsList = emptyList(),
            tripId = "2"
        )
    )
    CompareTripView(
        viewModel = CompareTripViewModel(
            changedFlights, originalFlights, true
        )
    )
}

@Composable
fun FlightView(
    cardModel: FlightDisplayCardModel,
    originalCardModel: FlightDisplayCardModel? = null
) {
    // A null destination city formats into the title as an empty string.
    PageSection(
        title = stringResource(id = ResourceIds3.compare_trip_flight_section_title, cardModel.destinationCity.orEmpty())
    ) {
        // The trip's badge ids decide which card layout is shown
        when {
            "CHANGED_FLIGHT" in cardModel.tripBadgeIdList -> {
                // Listed first, so a badge list that holds CHANGED_FLIGHT together with any other
                // badge id always gets the modified layout.
                ModifiedFlightView(cardModel, originalCardModel)
            }
            "NO_CHANGES" in cardModel.tripBadgeIdList && originalCardModel != null -> {
                // Shows the original model rather than the changed one, marked as unchanged.
                // NO_CHANGES without an original falls through to the FLOWN_TRIP and NEW_FLIGHT
                // checks, and if none match, the section shows only its title.
                UnChangedFlightView(originalCardModel, isUnchangedFlight = true, isFlownTrip = false)
            }
            "FLOWN_TRIP" in cardModel.tripBadgeIdList -> {
                UnChangedFlightView(cardModel, isUnchangedFlight = false, isFlownTrip = true)
            }
            "NEW_FLIGHT" in cardModel.tripBadgeIdList -> {
                // No original model is passed, so the card renders without a comparison footer.
                ModifiedFlightView(cardModel)
            }
            else -> { }
        }
    }
}

@Composable
private fun ModifiedFlightView(
    changedCardModel: FlightDisplayCardModel,
    originalCardModel: FlightDisplayCardModel? = null
) {
    // The context is needed to format the flight number and the duration text inside
    // getFlightDisplayCardDataModel.
    val context = LocalContext.current
    // The fields the model lists as changed are marked on the new flight's card.
    val changedCardModelData = getFlightDisplayCardDataModel(
        context, changedCardModel,
        changedFieldsList = changedCardModel.changedFieldsList,
    )
    // When originalCardModel is null, footerContent is null and the card has no footer at all.
    FlightDisplayCard(
        flightDisplayCardDataModel = changedCardModelData,
        backgroundColor = AirlineDimens.colors.cardBackground,
        // The original flight, when there is one, is shown inside the changed flight's card
        footerContent = originalCardModel?.let {
            {
                // Setting originalTripComparable to true blanks the trip type label on the nested
                // card, and passing the complete field list marks every field of the original
                // flight.
                val originalCardModelData = getFlightDisplayCardDataModel(
                    context, it, originalTripComparable = true,
                    changedFieldsList = completeChangedFlightFieldList
                )
                // The kit's card takes no icon or content colour; its defaults are used.
                FlightDisplayCard(
                    flightDisplayCardDataModel = originalCardModelData,
                )
            }
        }
    )
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun RemainingFlightsView(
    combinedList: List<FlightDisplayCardModel>,
    originalList: List<FlightDisplayCardModel>,
    viewModel: CompareTripViewModel,
) {
    // remember keeps the expanded flag across recompositions, and the section starts collapsed.
    val isExpanded = remember { mutableStateOf(false) }
    // The header text depends only on the view model flag, while the body holds one FlightView per
    // remaining changed entry.
    ExpandableView(
        isExpanded = isExpanded,
        bodyContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each changed flight is paired with the original flight at the same position, if any
                combinedList.forEachIndexed { index, flightCardModel ->
                    if (originalList.isNotEmpty() && originalList.size > index) {
                        FlightView(
                            flightCardModel, originalList[index]
                        )
                    } else {
                        FlightView(
                            flightCardModel, null
                        )
                    }
                }
            }
        }, headerContent = {
            Text(
                getDropDownTitle(viewModel.isUnchangedFlightAReturn)
            )
        })
}

/**
 * Chooses the header string from the flag: the return-flight title when true, the general title
 * otherwise.
 */
@Composable
private fun getDropDownTitle(isUnchangedFlightAReturn: Boolean): String {
    return if (isUnchangedFlightAReturn) {
        stringResource(id = ResourceIds3.compare_trip_return_flight_dropdown_title)
    } else {
        stringResource(id = ResourceIds3.compare_trip_flight_dropdown_title)
    }
}

/**
 * Passes an empty changed field list, so no field is highlighted. The two flags come from the
 * caller, not from the model.
 */
@Composable
private fun UnChangedFlightView(
    unchangedCardModel: FlightDisplayCardModel, isUnchangedFlight: Boolean = false,
    isFlownTrip: Boolean = false,
) {
    val context = LocalContext.current
    val unchangedCardModelData = getFlightDisplayCardDataModel(
        context,
        unchangedCardModel,
        changedFieldsList = emptyList(),
        isUnchangedFlight = isUnchangedFlight,
        isFlownTrip = isFlownTrip,
    )
    FlightDisplayCard(flightDisplayCardDataModel = unchangedCardModelData)
}

/**
 * Builds sample models for the previews only. Brand, times, dates, empty layovers and the 2h 31m
 * duration are fixed, and only route, city, flags, changed fields, trip id and badges vary per
 * call.
 */
private fun createFlightDisplayCards(
    origin: String,
    destination: String,
    isOriginalFlight: Boolean = false,
    isUnchangedFlight: Boolean = false,
    destinationCity: String,
    flightTripType: String = "",
    changedFieldsList: List<ChangedFlightFields> = emptyList(),
    tripId: String? = null,
    tripBadges: List<String> = emptyList()
) = FlightDisplayCardModel(
    brandName = FlightSearchResultsBrand(brandId = "MAIN", name = "Main"),
    origin = origin,
    destination = destination,
    destinationCity = destinationCity,
    departure = "9:15am",
    departureDate = "Tue, Oct 18",
    arrival = "12:10pm",
    arrivalDate = "Tue, Oct 18",
    layovers = emptyList(),
    totalTime = Duration(null, hour = 2, minute = 31),
    flightTripType = flightTripType,
    isOriginalFlight = isOriginalFlight,
    isUnchangedFlight = isUnchangedFlight,
    changedFieldsList = changedFieldsList,
    tripId = tripId,
    tripBadgeIdList = tripBadges
)

/**
 * Maps a card model into the data model the shared card composable takes. The changed fields,
 * isUnchangedFlight and isFlownTrip come from the caller instead of the model, and the brand, when
 * present, is wrapped in a mutable state.
 */
private fun getFlightDisplayCardDataModel(
    context: Context,
    flightDisplayCard: FlightDisplayCardModel,
    originalTripComparable: Boolean = false,
    isUnchangedFlight: Boolean = false,
    isFlownTrip: Boolean = false,
    changedFieldsList: List<ChangedFlightFields>
) = FlightDisplayCardDataModel(
    brandName = flightDisplayCard.brandName?.let { mutableStateOf(it) },
    flightNumber = createFlightNumber(context, flightDisplayCard.flightSegments),
    origin = flightDisplayCard.origin,
    destination = flightDisplayCard.destination,
    departureDate = flightDisplayCard.departureDate,
    arrivalDate = flightDisplayCard.arrivalDate,
    departureTime = flightDisplayCard.departure.orEmpty(),
    arrivalTime = flightDisplayCard.arrival.orEmpty(),
    layovers = flightDisplayCard.layovers,
    totalDuration = getFormattedDuration(flightDisplayCard.totalTime, context),
    flightTripType = if (originalTripComparable) {
        ""
    } else flightDisplayCard.flightTripType,
    isRedEye = flightDisplayCard.isRedEye,
    isUnchangedFlight = isUnchangedFlight,
    isFlownTrip = isFlownTrip,
    isCurrentFlight = flightDisplayCard.isCurrentFlight,
    flagBadges = flightDisplayCard.badges,
    operatedBy = flightDisplayCard.operatedBy,
    isStandby = flightDisplayCard.isStandby,
    isModifiedFlight = flightDisplayCard.isModifiedFlight,
    productCategoryCode = flightDisplayCard.productCategoryCode,
    destinationCity = flightDisplayCard.destinationCity,
    changedFieldsList = changedFieldsList,
    originalTripComparable = originalTripComparable
)
