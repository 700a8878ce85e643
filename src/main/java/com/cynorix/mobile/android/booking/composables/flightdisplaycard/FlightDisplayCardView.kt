/*
 * Renders one flight as a clickable card made of stacked rows: flag badges, the flight info
 * header, the times with an optional pill, an optional arrival date, the route with layovers, the
 * date, duration and cabin row, and an optional bottom area with ancillary content, a
 * caller-supplied footer and link actions. The caller passes one `isExpanded` state to every row,
 * and each row reads it to pick padding and what to show. `getChangedFields` decides which fields
 * the time row and arrival date tint as changed. The example composables build sample data models
 * to show the card in its search-result and original-flight forms.
 */
package com.cynorix.mobile.android.booking.composables.flightdisplaycard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.AppDrawables
import com.cynorix.mobile.android.AppStrings
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents.DateDurationAndCabinClassView
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents.FlightAncillaryContent
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents.FlightInfoHeaderView
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.FlightDisplayCardFooterView
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.viewmodel.DateDurationAndCabinClassViewModel
import com.cynorix.mobile.android.booking.viewmodel.FlightAncillaryContentViewModel
import com.cynorix.mobile.android.booking.viewmodel.FlightInfoHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.FlagView
import com.cynorix.mobile.library.compose.composables.elements.FlagViewPosition
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.BrandPriceButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightTimeView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightTimeViewModel
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.OriginDestinationLayoversView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.OriginDestinationLayoversViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser
import libraryresources.LibraryStrings

/**
 * Sample values shared by the preview and example composables, so all of them show the same
 * departure time and duration.
 */
private const val DEPARTURE_TIME = "7:15am"
private const val TOTAL_DURATION = "1h 52m"
/**
 * Applied to the card's modifier so UI tests can find the whole card by this tag.
 */
private const val FLIGHT_DISPLAY_CARD_TEST_TAG = "Flight Display Card"

/**
 * Uses only the required fields and no badges, so the flag header row draws nothing and
 * `isExpanded` stays null.
 */
@Composable
private fun FlightDisplayCardPreview() {
    PageView(
        content = {
            FlightDisplayCard(
                flightDisplayCardDataModel = FlightDisplayCardDataModel(
                    flightNumber = "DL047",
                    origin = "ATL",
                    destination = "JFK",
                    departureTime = DEPARTURE_TIME,
                    arrivalTime = "9:07am",
                    layovers = listOf("DTW"),
                    totalDuration = TOTAL_DURATION,
                )
            )
        }
    )
}

/**
 * `brand` goes in as `brandName`, so the date, duration and cabin row shows the brand's name as
 * the cabin class, or nothing while the state holds null. The border takes the modal background
 * colour, so it blends into the surrounding modal.
 */
@Composable
internal fun OriginalFlightModalExample(
    brand: MutableState<FlightSearchResultsBrand?>,
) {
    val itineraryModalBackgroundColor =
        AirlineDimens.colors.itineraryModalBackground
    FlightDisplayCard(
        flightDisplayCardDataModel = FlightDisplayCardDataModel(
            brandName = brand,
            flightNumber = "DL047",
            origin = "ATL",
            destination = "JFK",
            departureDate = "Fri, Aug 4",
            departureTime = DEPARTURE_TIME,
            arrivalTime = "6:07pm",
            layovers = emptyList(),
            totalDuration = TOTAL_DURATION,
            flightTripType = "Outbound",
            isOriginalFlight = true,
        ),
        borderColor = itineraryModalBackgroundColor,
    )
}

/**
 * `isExpanded` is remembered as true. That makes the limited-availability text empty and keeps the
 * link-action footer hidden. The footer button reads `brand.value` each time it composes and turns
 * the brand's hex strings into gradient colours.
 */
@Composable
internal fun SearchResultsBasicExample(
    brand: MutableState<FlightSearchResultsBrand>,
) {
    FlightDisplayCard(
        flightDisplayCardDataModel = FlightDisplayCardDataModel(
            flightNumber = "DL047",
            origin = "ATL",
            destination = "JFK",
            departureTime = DEPARTURE_TIME,
            arrivalTime = "9:07am",
            layovers = listOf("DTW"),
            totalDuration = TOTAL_DURATION,
            flagBadges = getColoredSearchResultBadgesList(),
            seatsButtonText = "Seats",
            detailsButtonText = "Details",
            startingAncillaryList = listOf("Refundable"),
        ),
        footerContent = {
            BrandPriceButton(
                brandName = brand.value.name,
                mainDifferenceValue = "+$1,241",
                brandSubText = "Price Difference",
                gradientColors = brand.value.colors.map { ColorParser.parseHex(it) },
                onClickAction = {},
            )
        },
        isExpanded = remember { mutableStateOf(true) },
    )
}

/**
 * Passes no `isExpanded`, so the state stays null. Because the text is kept only when the state is
 * false, "X left at this price" is replaced by an empty string.
 */
@Composable
internal fun SearchResultsFullContentExample(
    brand: MutableState<FlightSearchResultsBrand>,
) {
    FlightDisplayCard(
        flightDisplayCardDataModel = FlightDisplayCardDataModel(
            flightNumber = "DL047",
            origin = "ATL",
            destination = "JFK",
            departureTime = DEPARTURE_TIME,
            arrivalTime = "6:07pm",
            isOriginalFlight = true,
            layovers = listOf("MSP", "DTW"),
            totalDuration = TOTAL_DURATION,
            flagBadges = getColoredSearchResultBadgesList(),
            seatsButtonText = "Seats",
            detailsButtonText = "Details",
            limitedAvailabilityContent = "X left at this price",
            startingAncillaryList = listOf("Refundable", "Credits Applied"),
            operatedByWithTrain = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
        ),
        footerContent = {
            BrandPriceButton(
                brandName = brand.value.name,
                mainDifferenceValue = "+10,000",
                alternativeDifferenceValue = "+$12",
                brandSubText = "Miles Difference",
                gradientColors = brand.value.colors.map { ColorParser.parseHex(it) },
                onClickAction = {},
            )
        }
    )
}

/**
 * Draws one `FlagView` per badge in a single row, or draws nothing at all when `flagBadges` is
 * null or empty.
 */
@Composable
private fun FlagViewCardHeader(flightDisplayCardDataModel: FlightDisplayCardDataModel) {
    flightDisplayCardDataModel.flagBadges.let {
        if (!it.isNullOrEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Only the first badge gets the START position and every later one gets CENTER.
                // With the two sample badges, "Fastest" is START and "Lowest Fare" is CENTER.
                it.forEachIndexed { index, brandFlag ->
                    FlagView(
                        text = brandFlag.badgeText,
                        backgroundColors = brandFlag.backgroundColors,
                        badgeTextColor = brandFlag.foregroundColor,
                        position = if (index == 0) FlagViewPosition.START else FlagViewPosition.CENTER,
                    )
                }
            }
        }
    }
}

/**
 * Builds every row from `flightDisplayCardDataModel`. A null `isExpanded` counts as not expanded
 * when choosing padding and spacing, but it never counts as collapsed for the link actions or the
 * limited-availability text, which both need a non-null false. `gbbList` is read only when
 * `isMerchEnabled` is true.
 */
@Composable
fun FlightDisplayCard(
    flightDisplayCardDataModel: FlightDisplayCardDataModel,
    footerContent: @Composable (() -> Unit)? = null,
    changedFieldColor: Color = AirlineDimens.colors.changedField,
    borderColor: Color = AirlineDimens.colors.cardBackground,
    backgroundColor: Color = AirlineDimens.colors.cardBackground,
    isExpanded: MutableState<Boolean>? = null,
    onClick: () -> Unit = {},
    gbbList: List<FlightFareMerchCardModel> = emptyList(),
    isMerchEnabled: Boolean = false
) {
    // The whole card is one click target that calls `onClick`, with a spoken label from resources.
    // The same `isExpanded` state is handed to the card as `contentPadded`.
    primaryCard(
        modifier = Modifier
            .clickable(
                onClickLabel = stringResource(AppStrings.flightCardClickLabel),
                onClick = onClick
            )
            .testTag(FLIGHT_DISPLAY_CARD_TEST_TAG),
        customHeader = { FlagViewCardHeader(flightDisplayCardDataModel) },
        borderColor = borderColor,
        backgroundColor = backgroundColor,
        contentPadded = isExpanded,
        content = {
            Column(
                verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start,
            ) {

                // Flight info header
                with(flightDisplayCardDataModel) {
                    // The header gets the raw `changedFieldsList` and `originalTripComparable`
                    // whether or not the trip is comparable. This differs from the time row below,
                    // which uses the filtered result of `getChangedFields`.
                    FlightInfoHeaderView(
                        isExpanded = isExpanded,
                        changedFieldColor = changedFieldColor,
                        flightInfoHeaderModel = FlightInfoHeaderModel(
                            flightNumber = flightNumber,
                            isRedEye = isRedEye,
                            trainConnection = trainConnection,
                            isStandby = isStandby,
                            isOriginalFlight = isOriginalFlight,
                            isUnchangedFlight = isUnchangedFlight,
                            isFlownTrip = isFlownTrip,
                            isCurrentFlight = isCurrentFlight,
                            totalDuration = totalDuration,
                            flightTripType = flightTripType,
                            operatedBy = operatedBy,
                            operatedByWithTrain = operatedByWithTrain,
                            changedFields = changedFieldsList,
                            originalTripComparable = originalTripComparable,
                            isModifiedFlight = isModifiedFlight
                        )
                    )
                }
                with(flightDisplayCardDataModel) {
                    // The pill comes from the product category first and falls back to the train
                    // pill. `changedFields` comes from `getChangedFields`, so on a trip that is
                    // not comparable this row receives only FLIGHT_ARRIVAL_DATE, and only when the
                    // two dates differ.
                    FlightTimeView(
                        isExpanded = isExpanded,
                        changedFieldColor = changedFieldColor,
                        flightTimeViewModel = FlightTimeViewModel(
                            pillModel = getPillViewModel(
                                productCategoryCode = productCategoryCode,
                                trainJourney = trainConnection,
                            ),
                            departureTime = departureTime,
                            arrivalTime = arrivalTime,
                            changedFields = getChangedFields(flightDisplayCardDataModel),
                        ),
                    )
                }
                // The arrival date line renders only when arrivalDate is non-null. On a trip that is
                // not comparable it is tinted as changed whenever it differs from departureDate,
                // because getChangedFields reports FLIGHT_ARRIVAL_DATE in that case.
                flightDisplayCardDataModel.arrivalDate?.let {
                    val changedFieldList = getChangedFields(flightDisplayCardDataModel)
                    val isChanged =
                        changedFieldList.contains(ChangedFlightFields.FLIGHT_ARRIVAL_DATE)
                    // The text is right-aligned. It gets medium end padding only when `isExpanded`
                    // is true and no margin otherwise, which includes a null state.
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                end = (if (isExpanded?.value == true) AirlineDimens.mediumPadding else AirlineDimens.noMargin)
                            ),
                        color = if (isChanged) changedFieldColor else AirlineDimens.colors.arrivalDateText,
                        style = AirlineDimens.fonts.arrivalDateStyle,
                        textAlign = TextAlign.Right
                    )
                }
                with(flightDisplayCardDataModel) {
                    // Non-empty `layoverDetails` take precedence over the plain `layovers` list.
                    // Only the plain-list branch passes `changedFieldKeys`, so changed-field keys
                    // reach this view only when there are no layover details.
                    OriginDestinationLayoversView(
                        isExpanded = isExpanded,
                        changedFieldColor = changedFieldColor,
                        originDestinationLayoversViewModel =
                        if (layoverDetails.isNullOrEmpty()) OriginDestinationLayoversViewModel(
                            originAirport = origin,
                            destinationAirport = destination,
                            layovers = layovers,
                            changedFieldKeys = changedFieldsList
                        ) else OriginDestinationLayoversViewModel(
                            originAirport = origin,
                            destinationAirport = destination,
                            layovers = layoverDetails
                        )
                    )
                }
                with(flightDisplayCardDataModel) {
                    // Arguments are positional. `cabinClass` is null when either `brandName` or
                    // its current value is null.
                    DateDurationAndCabinClassView(
                        isExpanded,
                        changedFieldColor,
                        DateDurationAndCabinClassViewModel(
                            departureDate = departureDate,
                            flightDuration = totalDuration,
                            cabinClass = brandName?.value?.name,
                            changedFieldsList = changedFieldsList,
                        ),
                    )
                }
                // The bottom area is composed only when a footer is given or the model has
                // additional content or link actions. With neither, the card ends at the date row.
                if (footerContent != null || flightDisplayCardDataModel.hasAdditionalContentOrLinkActions()) {
                    // This spacing value is used for the link-action column below: none when
                    // expanded, small otherwise.
                    val marginTopValue =
                        if (isExpanded?.value == true) AirlineDimens.noIconSize else AirlineDimens.smallIconSize
                    // With merch enabled, the first fare that is not sold out decides the result.
                    // It is true when that fare has limited-availability text or starting
                    // ancillaries, and false when no unsold fare exists. For example, [sold out,
                    // fare with ancillaries ["Refundable"]] gives true from the second fare.
                    // Without merch, the model's own `hasAdditionalContent` decides.
                    val isAnyAddition = if (isMerchEnabled) {
                        gbbList.firstOrNull { !it.isFareSoldOut }?.let {
                            !it.limitedAvailabilityContent.isNullOrEmpty()
                                    || !it.startingAncillaryList.isNullOrEmpty()
                        } ?: false
                    } else {
                        flightDisplayCardDataModel.hasAdditionalContent()
                    }
                    // Small spacing is used only when ancillary content will be shown above the
                    // footer. Otherwise the footer sits with no gap.
                    Column(
                        verticalArrangement = Arrangement.Absolute.spacedBy(
                            if (isAnyAddition) AirlineDimens.smallIconSize
                            else AirlineDimens.noIconSize
                        ), horizontalAlignment = Alignment.Start
                    ) {
                        // Additional content
                        if (isAnyAddition) {
                            with(flightDisplayCardDataModel) {
                                // With merch enabled both come from the fare that decided isAnyAddition.
                                val gbbModel = gbbList.firstOrNull { !it.isFareSoldOut }
                                // Limited-availability text is passed only when `isExpanded` is
                                // non-null and false. True or null yields "". The ancillary list
                                // is passed whatever the state is.
                                FlightAncillaryContent(
                                    flightAncillaryContentViewModel = FlightAncillaryContentViewModel(
                                        startingAncillaryList = if (isMerchEnabled) gbbModel?.startingAncillaryList else startingAncillaryList,
                                        limitedAvailabilityContent = (if (isMerchEnabled) gbbModel?.limitedAvailabilityContent
                                        else limitedAvailabilityContent).takeIf { isExpanded?.value == false } ?: ""
                                    ),
                                    isExpanded = isExpanded,
                                )
                            }
                        }
                        // The footer is placed after the ancillary content in the same column, so
                        // it is drawn even when the model has no additional content.
                        footerContent?.invoke()
                    }
                    // This second column holds the link actions and is spaced by `marginTopValue`.
                    Column(
                        verticalArrangement = Arrangement.Absolute.spacedBy(marginTopValue),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Additional content or link actions
                        if (flightDisplayCardDataModel.hasAdditionalContentOrLinkActions()) {
                            // The condition is checked again because the outer block may have been
                            // entered only for a footer.
                            AdditionalContentAndLinkActions(isExpanded, flightDisplayCardDataModel)
                        }
                    }
                }
            }
        },
    )
}

/**
 * A comparable trip returns changedFieldsList. Otherwise, when departureDate and arrivalDate
 * differ, only FLIGHT_ARRIVAL_DATE is returned. A null arrivalDate against "Fri, Aug 4" counts as
 * different, while two nulls count as equal; equal dates highlight nothing.
 */
fun getChangedFields(flightDisplayCardDataModel: FlightDisplayCardDataModel): List<ChangedFlightFields> {
    // A comparable trip trusts the model's list as given, duplicates and empties included.
    return if (flightDisplayCardDataModel.originalTripComparable) {
        flightDisplayCardDataModel.changedFieldsList
    } else if (flightDisplayCardDataModel.departureDate != flightDisplayCardDataModel.arrivalDate) {
        // Inequality here is plain string comparison. "Fri, Aug 4" against "Sat, Aug 5" highlights
        // the arrival date, and so does a non-null date against null.
        listOf(ChangedFlightFields.FLIGHT_ARRIVAL_DATE)
    } else {
        // Equal dates, two nulls included, give nothing to highlight.
        emptyList()
    }
}

/**
 * Draws the card footer with the link buttons only when the model has link button content and
 * `isExpanded` is non-null and false. An expanded card or a null state shows nothing here.
 */
@Composable
private fun AdditionalContentAndLinkActions(
    isExpanded: MutableState<Boolean>? = null,
    flightDisplayCardDataModel: FlightDisplayCardDataModel,
) {
    // Mirrors `marginTopValue` in the caller: no spacing when expanded, small spacing otherwise,
    // null included.
    val marginBottomValue =
        if (isExpanded?.value == true) AirlineDimens.noIconSize else AirlineDimens.smallIconSize
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(marginBottomValue),
        horizontalAlignment = Alignment.Start
    ) {
        // Link actions
        with(flightDisplayCardDataModel) {
            if (hasLinkButtonContent()) {
                // The explicit null check makes a card with no expand state behave like an
                // expanded one and hide the footer.
                if (isExpanded != null && !isExpanded.value) {
                    FlightDisplayCardFooterView(flightDisplayCardDataModel = this, isExpanded = isExpanded)
                }
            }
        }
    }
}

/**
 * Sample badges for the examples. Each passes the same hex colour twice as its background list and
 * sets no `foregroundColor`, so the badge text colour is left to the model's default.
 */
private fun getColoredSearchResultBadgesList(): List<FlightSearchResultsBadge> {
    return listOf(
        FlightSearchResultsBadge(
            badgeText = "Fastest",
            backgroundColors = listOf("#198C46", "#198C46")
        ),
        FlightSearchResultsBadge(
            badgeText = "Lowest Fare",
            backgroundColors = listOf("#BD6033", "#BD6033")
        ),
    )
}

/**
 * The product category code wins over the train flag. "SDC" with `trainJourney` true gives the SDC
 * pill, not the train pill. Any other code, null included, falls through to the train pill when
 * `trainJourney` is true and to no pill otherwise.
 */
@Composable
private fun getPillViewModel(productCategoryCode: String?, trainJourney: Boolean): PillViewModel? =
    when (productCategoryCode) {
        "SDSB" -> {
            PillViewModel(
                text = stringResource(AppStrings.sdsbPillTitle),
                backgroundColor = AirlineDimens.colors.sdsbPillFill
            )
        }

        "SDC" -> {
            PillViewModel(
                text = stringResource(AppStrings.sdcPillTitle),
                backgroundColor = AirlineDimens.colors.sdcPillFill
            )
        }

        else -> if (trainJourney) trainConnectionViewPillView() else null
    }

/**
 * Unlike the category pills, the train pill carries an icon. The icon has a spoken description
 * from resources and is scaled with FillBounds to fill its bounds.
 */
@Composable
private fun trainConnectionViewPillView(): PillViewModel =
    PillViewModel(
        text = stringResource(AppStrings.trainConnectionPillTitle), imageModel = IconItem(
            drawableRes = AppDrawables.trainConnectionIcon,
            contentDescription = stringResource(AppStrings.trainConnectionIconDescription),
            contentScale = ContentScale.FillBounds,
        ), backgroundColor = AirlineDimens.colors.trainConnectionPillFill
    )
