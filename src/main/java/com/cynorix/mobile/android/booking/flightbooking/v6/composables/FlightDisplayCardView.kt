/*
 * Builds a Jetpack Compose flight summary card from a FlightDisplayCardDataModel, along with its
 * details/seats footer, a terms footer and sample cards. FlightDisplayCard stacks these parts in
 * order: a header, times with an optional pill, the arrival date, the route with layovers,
 * date/duration/cabin, and partner footnotes. After them comes an optional block with an
 * upgrade-certificate link, ancillary content, the caller's footer and link actions. The nullable
 * isExpanded state is passed down everywhere and read with "== true" or "== false", so a null
 * state counts as neither expanded nor collapsed. getChangedFields picks the highlighted fields,
 * and merch mode reads the first fare in gbbList that is not sold out.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents.DateDurationAndCabinClassView
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents.FlightAncillaryContent
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents.FlightInfoHeaderView
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.composables.upgradeEligibilityCircleIndicator
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.GucRucProductIDs
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.GucRucUpgradeStatusState
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.v6.model.PreviewDataForMerch
import com.cynorix.mobile.android.booking.viewmodel.DateDurationAndCabinClassViewModel
import com.cynorix.mobile.android.booking.viewmodel.FlightAncillaryContentViewModel
import com.cynorix.mobile.android.booking.viewmodel.FlightInfoHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.FlagView
import com.cynorix.mobile.library.compose.composables.elements.FlagViewPosition
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.BrandPriceButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightActionButtons
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightActionButtonsViewModel
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightTimeView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightTimeViewModel
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.OriginDestinationLayoversView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.OriginDestinationLayoversViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import ff.ColorParser

import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil
import resources.BaseStringIds
import resources.ColorIds

/**
 * Composable function for displaying the [FlightDisplayCard].
 */
@Composable
fun FlightDisplayCard(
    flightDisplayCardDataModel: FlightDisplayCardDataModel,
    footerContent: (@Composable () -> Unit)? = null,
    changedFieldColor: Color = AirlineDimens.colors.highlight,
    borderColor: Color = AirlineDimens.colors.cardSurface,
    backgroundColor: Color = AirlineDimens.colors.cardSurface,
    onClick: () -> Unit = {},
    upgradeCertificateLabelClick: () -> Unit = {},
    isExpanded: MutableState<Boolean>? = null,
    gbbList: List<FlightFareMerchCardModel> = emptyList(),
    isMerchEnabled: Boolean = false
) {
    // The whole card is one click target with an accessibility label, and the test tag lets UI
    // tests find it. Flag badges go in customHeader rather than in the content column.
    // contentPadded receives the isExpanded state itself, not its value.
    primaryCard(
        modifier = Modifier
            .clickable(
                onClickLabel = stringResource(StringIds.flightDisplayCardClickLabel),
                onClick = onClick
            )
            .testTag(FLIGHT_DISPLAY_CARD_TEST_TAG),
        content = {
            Column(
                verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // The header gets the raw changedFieldsList. FlightTimeView below gets the
                // filtered result of getChangedFields instead, so the header can highlight fields
                // the time row does not.
                FlightInfoHeaderView(
                    isExpanded = isExpanded,
                    changedFieldColor = changedFieldColor,
                    flightInfoHeaderModel = flightDisplayCardDataModel.run {
                        FlightInfoHeaderModel(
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
                            isModifiedFlight = isModifiedFlight,
                            partnerLogoSegments = partnerLogoSegments,
                            partnerLogoFootnotes = partnerLogoFootnotes
                        )
                    }
                )
                FlightTimeView(
                    isExpanded = isExpanded,
                    changedFieldColor = changedFieldColor,
                    flightTimeViewModel = flightDisplayCardDataModel.run {
                        // The pill is chosen by getPillViewModel. Passing getChangedFields means
                        // that on a trip that is not comparable, the time row can only ever see
                        // FLIGHT_ARRIVAL_DATE flagged.
                        FlightTimeViewModel(
                            pillModel = getPillViewModel(productCategoryCode, trainConnection),
                            departureTime = departureTime,
                            arrivalTime = arrivalTime,
                            changedFields = getChangedFields(flightDisplayCardDataModel)
                        )
                    }
                )
                if (flightDisplayCardDataModel.arrivalDate != null) {
                    // Because of the rule in getChangedFields, on a trip that is not comparable
                    // the arrival date takes changedFieldColor whenever its text differs from the
                    // departure date text.
                    val isArrivalDateChanged = getChangedFields(flightDisplayCardDataModel)
                        .contains(ChangedFlightFields.FLIGHT_ARRIVAL_DATE)
                    // The date is right-aligned under the arrival time. Its end padding is medium
                    // only when the card is expanded, and small when collapsed or when isExpanded
                    // is null.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = if (isExpanded?.value == true) AirlineDimens.mediumPadding else AirlineDimens.smallPadding),
                        text = flightDisplayCardDataModel.arrivalDate,
                        color = if (isArrivalDateChanged) changedFieldColor else AirlineDimens.colors.secondaryText,
                        textAlign = TextAlign.Right,
                        style = AirlineDimens.fonts.body
                    )
                }
                OriginDestinationLayoversView(
                    isExpanded = isExpanded,
                    changedFieldColor = changedFieldColor,
                    originDestinationLayoversViewModel = flightDisplayCardDataModel.let {
                        // A non-empty layoverDetails wins and uses the three-argument constructor,
                        // which passes no changed fields. Only the plain layovers path forwards
                        // changedFieldsList. An empty or null layoverDetails falls back to
                        // layovers.
                        if (!it.layoverDetails.isNullOrEmpty()) OriginDestinationLayoversViewModel(
                            it.origin,
                            it.destination,
                            it.layoverDetails
                        ) else OriginDestinationLayoversViewModel(
                            it.origin,
                            it.destination,
                            it.layovers,
                            it.changedFieldsList
                        )
                    }
                )
                DateDurationAndCabinClassView(
                    isExpanded = isExpanded,
                    changedFieldColor = changedFieldColor,
                    dateDurationAndCabinClassViewModel = flightDisplayCardDataModel.run {
                        // cabinClass is null when brandName, its current value or that value's
                        // name is null. The duration reuses totalDuration, the same value the
                        // header receives.
                        DateDurationAndCabinClassViewModel(
                            departureDate = departureDate,
                            flightDuration = totalDuration,
                            cabinClass = brandName?.value?.name,
                            changedFieldsList = changedFieldsList
                        )
                    }
                )
                // The footnote row appears only for a non-empty list. It gets horizontal padding
                // only when the card is expanded.
                if (flightDisplayCardDataModel.partnerLogoFootnotes.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = if (isExpanded?.value == true)
                                    AirlineDimens.mediumLargeSpacing else AirlineDimens.noMargin
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        DisplayPartnerLogoFootNotes(flightDisplayCardDataModel.partnerLogoFootnotes)
                    }
                }
                // The whole trailing block is skipped unless the caller passed a footer or the
                // model reports additional content or link actions. This means a card without both
                // has no upgrade link either, even if an upgrade status exists.
                if (footerContent != null || flightDisplayCardDataModel.hasAdditionalContentOrLinkActions()) {
                    // In merch mode, the decision looks only at the first fare whose isFareSoldOut
                    // is false. It is true when that fare has non-empty availability text or a
                    // non-empty ancillary list. Example: if every fare is sold out, gbbModel is
                    // null, both checks fail and the result is false. Outside merch mode the
                    // model's own hasAdditionalContent decides.
                    val isMerchAvailable = if (isMerchEnabled) {
                        val gbbModel = gbbList.firstOrNull { !it.isFareSoldOut }
                        (gbbModel?.limitedAvailabilityContent?.isNotEmpty() == true) ||
                            (!gbbModel?.startingAncillaryList.isNullOrEmpty())
                    } else {
                        (flightDisplayCardDataModel.hasAdditionalContent())
                    }
                    // Spacing collapses to zero only when no ancillary content will show and the
                    // first upgrade status has no link label. In every other case the children are
                    // spaced by smallIconSize.
                    val content = if (!isMerchAvailable && flightDisplayCardDataModel.globalUpgradeCertificateTripStatus?.firstOrNull()?.linkLabel.isNullOrEmpty()) AirlineDimens.noMargin else AirlineDimens.smallIconSize
                    Column(
                        verticalArrangement = Arrangement.Absolute.spacedBy(content),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This draws either the upgrade link row or nothing, depending on the
                        // first upgrade status entry.
                        GlobalRegionalUpgradeCertificate(
                            flightDisplayCardDataModel = flightDisplayCardDataModel,
                            upgradeCertificateLabelClick = upgradeCertificateLabelClick,
                            isExpanded = isExpanded
                        )
                        if (isMerchAvailable) {
                            FlightAncillaryContent(
                                flightAncillaryContentViewModel = flightDisplayCardDataModel.run {
                                    // This repeats the selection made above, so the fare used for
                                    // display is the same one that made isMerchAvailable true.
                                    val gbbModel = gbbList.firstOrNull { !it.isFareSoldOut }
                                    val availabilityContent = if (isMerchEnabled) {
                                        gbbModel?.limitedAvailabilityContent
                                    } else {
                                        limitedAvailabilityContent
                                    }
                                    // With merch enabled the ancillaries come from the same fare
                                    // as the availability text. A null isExpanded
                                    // makes the availability text empty, because null is not equal
                                    // to false.
                                    val ancillaryList = if (isMerchEnabled) {
                                        gbbModel?.startingAncillaryList.orEmpty()
                                    } else {
                                        startingAncillaryList
                                    }
                                    FlightAncillaryContentViewModel(
                                        startingAncillaryList = ancillaryList,
                                        // Shown only while the card is in its collapsed state.
                                        limitedAvailabilityContent = (if (isExpanded?.value == false) availabilityContent else null).orEmpty()
                                    )
                                },
                                isExpanded = isExpanded
                            )
                        }
                        // The caller's footer is placed after the upgrade row and ancillary
                        // content, inside the same spaced column.
                        footerContent?.invoke()
                    }
                    // With a null isExpanded, the spacing is smallIconSize, the same as when
                    // collapsed.
                    val footNoteSpacing = if (isExpanded?.value == true) AirlineDimens.noMargin else AirlineDimens.smallIconSize
                    Column(
                        verticalArrangement = Arrangement.Absolute.spacedBy(footNoteSpacing),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The inner composable adds one more condition: the card must be collapsed
                        // (isExpanded false) for the footer buttons to appear.
                        if (flightDisplayCardDataModel.hasAdditionalContentOrLinkActions()) {
                            AdditionalContentAndLinkActions(
                                isExpanded = isExpanded, flightDisplayCardDataModel = flightDisplayCardDataModel
                            )
                        }
                    }
                }
            }
        },
        customHeader = {
            FlagViewCardHeader(model = flightDisplayCardDataModel)
        },
        borderColor = borderColor,
        backgroundColor = backgroundColor,
        contentPadded = isExpanded
    )
}

/**
 * This is composable only because it resolves string resources. The result is null when no pill
 * applies.
 */
@Composable
private fun getPillViewModel(
    productCategoryCode: String?,
    trainConnection: Boolean
): PillViewModel? {
    // The category codes are checked before the train flag. Example: a "SDC" code with
    // trainConnection true gives the SDC pill, not the train pill.
    return if (productCategoryCode == "SDSB") PillViewModel(
        text = stringResource(StringIds.sdsbPillText),
        backgroundColor = AirlineDimens.colors.sdsbPillBackground
    ) else if (productCategoryCode == "SDC") PillViewModel(
        text = stringResource(StringIds.sdcPillText),
        backgroundColor = AirlineDimens.colors.sdcPillBackground
    ) else if (trainConnection) trainConnectionViewPillView() else null
}

/**
 * Composable function for displaying a flag view in the card header.
 */
@Composable
private fun FlagViewCardHeader(model: FlightDisplayCardDataModel) {
    // A null or empty badge list renders no header row at all.
    if (model.flagBadges?.isNotEmpty() == true) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only the first badge is placed at FlagViewPosition.START, and every later badge uses
            // CENTER. ZERO_0 is the index of that first badge.
            model.flagBadges.forEachIndexed { index, badge ->
                val position = if (index == ZERO_0) FlagViewPosition.START else FlagViewPosition.CENTER
                FlagView(
                    text = badge.badgeText, backgroundColors = badge.backgroundColors, badgeTextColor = badge.foregroundColor, position = position
                )
            }
        }
    }
}

/**
 * This is the font size of the superscript footnote numbers, kept separate from the caption style
 * used for the footnote text.
 */
private val ANNOTATED_STRING_SIZE = 12
    .sp

@Composable
private fun DisplayPartnerLogoFootNotes(partnerLogoFootnotes: List<String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Numbers are 1-based and follow list order. Example: ["A", "B"] renders a superscript 1
        // followed by " A", then a superscript 2 followed by " B". The first line gets the smaller
        // top/bottom margin, and each later line gets smallPadding.
        partnerLogoFootnotes.forEachIndexed { index, footNote ->
            val verticalPadding = if (index == ZERO_0) AirlineDimens.xSmallMargin else AirlineDimens.smallPadding
            Text(
                modifier = Modifier
                    .padding(vertical = verticalPadding),
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontSize = ANNOTATED_STRING_SIZE, baselineShift = BaselineShift.Superscript)) {
                        append((index + 1).toString())
                    }
                    append(" $footNote")
                },
                style = AirlineDimens.fonts.caption.copy(fontStyle = FontStyle.Italic),
                color = AirlineDimens.colors.footnoteText
            )
        }
    }
}

/**
 * Composable function for displaying the [FlightDisplayCardFooterView].
 */
@Composable
fun FlightDisplayCardFooterView(
    flightDisplayCardDataModel: FlightDisplayCardDataModel,
    isExpanded: MutableState<Boolean>? = null
) {
    // The background uses Surface03 only when expanded, and the themed footerSurface otherwise,
    // including for a null state. Vertical padding comes from DETAILS_VIEW_PADDING.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (isExpanded?.value == true)
                    Surface03 else AirlineDimens.colors.footerSurface,
                shape = RoundedCornerShape(AirlineDimens.mediumMargin)
            )
            .padding(horizontal = AirlineDimens.mediumPadding, vertical = DETAILS_VIEW_PADDING),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button texts, click handlers and enabled flags all come straight from the data
        // model. Their layout is left to FlightActionButtons.
        flightDisplayCardDataModel.run {
            FlightActionButtons(
                viewModel = FlightActionButtonsViewModel(
                    detailsText = detailsButtonText,
                    detailsOnClick = detailsButtonOnClick,
                    detailsEnabled = detailsButtonEnabled,
                    seatsText = seatsButtonText,
                    seatsOnClick = seatsButtonOnClick,
                    seatsEnabled = seatsButtonEnabled
                )
            )
        }
    }
}

@Composable
private fun GlobalRegionalUpgradeCertificate(
    flightDisplayCardDataModel: FlightDisplayCardDataModel,
    upgradeCertificateLabelClick: () -> Unit,
    isExpanded: MutableState<Boolean>?
) {
    // Only the first trip status entry is used. A null or empty list renders nothing.
    val chucInfo = flightDisplayCardDataModel.globalUpgradeCertificateTripStatus?.firstOrNull() ?: return
    // fromCode maps the product id to an enum value. getGucRucUpgradeStatus then maps that value,
    // treating null as NotFound.
    val upgradeFlightStatus = getGucRucUpgradeStatus(
        product = GucRucProductIDs.fromCode(chucInfo.upgradeAvailableStatusProductId)
    )
    // NotFound hides the row. UnAvailable and Unknown still show the label, but with the default
    // indicator color.
    if (upgradeFlightStatus != GucRucUpgradeStatusState.NotFound) {
        // Null or empty colour strings are dropped. The list can therefore hold zero, one or two
        // entries and is never null.
        val segmentColor = listOfNotNull(
            chucInfo.brandGradientColorStart?.takeIf { it.isNotEmpty() },
            chucInfo.brandGradientColorEnd?.takeIf { it.isNotEmpty() }
        )
        // Example: for an Available status with start and end gradient strings present, the
        // indicator uses those two strings. Any other status gets the default color twice.
        val upgradeIndicatorColor = getUpgradeIndicatorColor(
            upgradeFlightStatus,
            segmentColor
        )

        // The entire full-width row is the click target for upgradeCertificateLabelClick, not just
        // the label text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = if (isExpanded?.value == true) AirlineDimens.mediumPadding else AirlineDimens.smallPadding,
                    vertical = AirlineDimens.xSmallMargin
                )
                .clickable(onClick = { upgradeCertificateLabelClick() }),
            horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The indicator helper returns a composable lambda, which is invoked right away so it
            // is laid out inside this Row.
            upgradeEligibilityCircleIndicator(upgradeIndicatorColor).invoke()
            Text(
                text = chucInfo.linkLabel.orEmpty(),
                color = AirlineDimens.colors.linkText,
                style = AirlineDimens.fonts.link
            )
        }
    }
}

@Composable
private fun getUpgradeIndicatorColor(
    upgradeFlightStatus: GucRucUpgradeStatusState,
    gradientColorOfSegment: List<String>?
): List<String> {
    // The default color is read through LocalContext, which is why this helper must run in
    // composition.
    val whiteColorFromResource =
        GradientUtil.getHexColor(LocalContext.current, ColorIds.defaultIndicatorColor)
    // The elvis fallback applies only when a null list is passed. The caller always passes a
    // non-null list, so an empty list is used as given.
    return if (upgradeFlightStatus == GucRucUpgradeStatusState.Available) {
        gradientColorOfSegment ?: listOf(whiteColorFromResource, whiteColorFromResource)
    } else {
        listOf(whiteColorFromResource, whiteColorFromResource)
    }
}

/**
 * Each listed product id maps to one state. Any other value, including null, becomes NotFound,
 * which hides the upgrade row.
 */
private fun getGucRucUpgradeStatus(product: GucRucProductIDs?): GucRucUpgradeStatusState {
    return when (product) {
        GucRucProductIDs.UCNO,
        GucRucProductIDs.UCDOMINPAR,
        GucRucProductIDs.UCNONDOMINPAR -> GucRucUpgradeStatusState.UnAvailable

        GucRucProductIDs.UCOA -> GucRucUpgradeStatusState.Unknown
        GucRucProductIDs.UCF,
        GucRucProductIDs.UCFNO,
        GucRucProductIDs.UCFNOCX,
        GucRucProductIDs.UCFNONDOM -> GucRucUpgradeStatusState.Available

        else -> GucRucUpgradeStatusState.NotFound
    }
}

@Composable
private fun AdditionalContentAndLinkActions(
    isExpanded: MutableState<Boolean>? = null,
    flightDisplayCardDataModel: FlightDisplayCardDataModel
) {
    // The footer buttons show only when there is link content and the card is explicitly
    // collapsed. A null isExpanded shows nothing.
    if (flightDisplayCardDataModel.hasLinkButtonContent() && isExpanded?.value == false) {
        FlightDisplayCardFooterView(flightDisplayCardDataModel = flightDisplayCardDataModel, isExpanded = isExpanded)
    }
}

@Composable
private fun FlightDisplayCardPreview() {
    // This is a sample card built from fixed data inside a PageView.
    PageView {
        val model = FlightDisplayCardDataModel(
            flightNumber = "DL1018",
            operatedBy = "Operated By Delta",
            origin = "DTW",
            destination = "FLL",
            departureDate = "06/19/2023",
            arrivalDate = "06/19/2023",
            departureTime = "08:30 AM",
            arrivalTime = "10:45 AM",
            totalDuration = "3h 5m",
            flightTripType = "Round trip",
            layovers = listOf("MSP", "LAX", "ONG", "KRK"),
            detailsButtonText = "Details",
            detailsButtonOnClick = { },
            detailsButtonEnabled = true,
            seatsButtonText = "Seats",
            seatsButtonOnClick = { },
            seatsButtonEnabled = true,
            gdsMessage = "Choose Seats and Enjoy Free WiFi! 1H 52M Flight",
            isModifiedFlight = false
        )
        // The footer receives its own remembered false state. The card itself gets the default
        // null isExpanded, so the card and its footer read different expansion states.
        FlightDisplayCard(
            flightDisplayCardDataModel = model,
            footerContent = {
                FareOptionCardFooter(
                    isExpanded = remember { mutableStateOf(false) },
                    flightDisplayCardDataModel = model,
                    navigateToTermsConditionModel = {},
                    termsFooterTitle = "Terms and conditions apply",
                    termsFooterLinkLabel = "view all",
                    shouldTermsLinkVisible = true
                )
            }
        )
    }
}

/**
 * This is the vertical padding inside the details/seats footer row.
 */
private val DETAILS_VIEW_PADDING = 10.dp
/**
 * This sample departure time is shared by the example cards below.
 */
private const val DEPARTURE_TIME = "7:15am"
/**
 * The test tag placed on the card's clickable modifier, for UI tests to look up.
 */
private const val FLIGHT_DISPLAY_CARD_TEST_TAG = "Flight Display Card"
private const val ONE_1 = 1
private const val TOTAL_DURATION = "1h 52m"
/**
 * The index that marks the first badge or first footnote for its distinct position or padding.
 */
private const val ZERO_0 = 0

/**
 * The footer background used while the card is expanded.
 */
private val Surface03 = Color(0xFFF2F3F5)

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun SearchResultsBasicExample(brand: MutableState<FlightSearchResultsBrand>) {
    val layoverList = listOf("DTW")
    val badgesList = getColoredSearchResultBadgesList()
    val autoRescheduleFlightBadges = listOf("Refundable")

    FlightDisplayCard(
        flightDisplayCardDataModel = FlightDisplayCardDataModel(
            flightNumber = "DL047",
            origin = "ATL",
            destination = "JFK",
            departureTime = DEPARTURE_TIME,
            totalDuration = TOTAL_DURATION,
            layovers = layoverList,
            arrivalTime = "9:07am",
            flagBadges = badgesList,
            detailsButtonText = "Details",
            seatsButtonText = "Seats",
            autoRescheduleFlightBadges = autoRescheduleFlightBadges
        ),
        footerContent = {
            ExpandableView(
                headerContent = {
                },
                bodyContent = {
                    Text(text = brand.value.name.orEmpty())
                }
            )
        }
    )
}

@Composable
internal fun SearchResultsFullContentExample(brand: MutableState<FlightSearchResultsBrand>) {
    // This sample fills most optional fields: two layovers, a message, availability text and a
    // price button footer.
    val layoverList = listOf("MSP", "DTW")
    val badgesList = getColoredSearchResultBadgesList()
    val autoRescheduleFlightBadges = listOf("Refundable", "Credits Applied")
    FlightDisplayCard(
        flightDisplayCardDataModel = FlightDisplayCardDataModel(
            flightNumber = "DL047",
            origin = "ATL",
            destination = "JFK",
            departureTime = DEPARTURE_TIME,
            totalDuration = TOTAL_DURATION,
            layovers = layoverList,
            arrivalTime = "6:07pm",
            isOriginalFlight = true,
            flagBadges = badgesList,
            detailsButtonText = "Details",
            seatsButtonText = "Seats",
            gdsMessage = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            limitedAvailabilityContent = "X left at this price",
            autoRescheduleFlightBadges = autoRescheduleFlightBadges
        ),
        footerContent = {
            BrandPriceButton(
                brandName = brand.value.name,
                mainDifferenceValue = "+10,000",
                alternativeDifferenceValue = "+$12",
                gradientColors = brand.value.colors.map {
                    // Each brand color string is parsed into a Color for the button gradient, in
                    // list order.
                    ColorParser.parseHex(it)
                },
                onClickAction = {},
                brandSubText = "Miles Difference"
            )
        }
    )
}

@Composable
internal fun OriginalFlightModalExample(brand: MutableState<FlightSearchResultsBrand>) {
    // The card shows the brand as its cabin class and uses the modal border color.
    FlightDisplayCard(
        flightDisplayCardDataModel = FlightDisplayCardDataModel(
            brandName = remember { mutableStateOf<FlightSearchResultsBrand?>(brand.value) },
            flightNumber = "DL047",
            origin = "ATL",
            destination = "JFK",
            departureDate = "Fri, Aug 4",
            departureTime = DEPARTURE_TIME,
            totalDuration = TOTAL_DURATION,
            layovers = emptyList(),
            arrivalTime = "6:07pm",
            flightTripType = "Outbound",
            isOriginalFlight = true
        ),
        borderColor = AirlineDimens.colors.modalBorder
    )
}

@Composable
fun FareOptionCardFooter(
    isExpanded: MutableState<Boolean>,
    flightDisplayCardDataModel: FlightDisplayCardDataModel,
    navigateToTermsConditionModel: () -> Unit,
    termsFooterTitle: String,
    termsFooterLinkLabel: String,
    shouldTermsLinkVisible: Boolean?
) {
    // The outer column pads the terms text and the footer buttons as one unit.
    Column(
        modifier = Modifier.padding(
            start = AirlineDimens.mediumPadding,
            top = AirlineDimens.mediumMargin,
            end = AirlineDimens.mediumPadding,
            bottom = AirlineDimens.mediumPadding
        )
    ) {
        Column(modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding)) {
            Text(
                text = termsFooterTitle,
                modifier = Modifier.padding(bottom = AirlineDimens.mediumMargin),
                color = AirlineDimens.colors.secondaryText,
                style = AirlineDimens.fonts.body
            )
            // A null value is treated like false, so the link is hidden.
            if (shouldTermsLinkVisible == true) {
                NavigationLink(
                    buttonText = termsFooterLinkLabel,
                    style = AirlineDimens.fonts.link,
                    onClick = { navigateToTermsConditionModel() }
                )
            }
        }
        // The button row is drawn with the same isExpanded state the caller passed in. Its
        // background therefore follows that state.
        Column {
            FlightDisplayCardFooterView(flightDisplayCardDataModel, isExpanded)
        }
    }
}

@Composable
private fun trainConnectionViewPillView(): PillViewModel {
    // This pill pairs the text with a train icon that is scaled to fill its bounds.
    return PillViewModel(
        text = stringResource(StringIds.trainConnectionPillText),
        imageModel = IconItem(
            drawableRes = DrawableIds.trainConnectionIcon,
            contentDescription = stringResource(StringIds.trainConnectionIconDescription),
            contentScale = ContentScale.FillBounds
        ),
        backgroundColor = AirlineDimens.colors.trainPillBackground
    )
}

private fun getColoredSearchResultBadgesList(): List<FlightSearchResultsBadge> {
    // A single sample badge, used by the example cards and the sample fares.
    return listOf(
        FlightSearchResultsBadge(
            badgeText = "Most Popular",
            backgroundColors = listOf("#198C46","#198C46")
        )
    )
}

fun getFlightFareCarousalItemsList(): List<FlightFareMerchCardModel> {
    // The sample fares are returned in list order. In merch mode, FlightDisplayCard reads the
    // first entry whose isFareSoldOut is false, which decides the availability text and
    // ancillaries it shows.
    val mainCabinBrand = FlightFareMerchCardModel(
        brandId = "MAIN", brandName = "MAIN", brandDescription = "More Freedom and Flexibility",
        rawColorStrings = PreviewDataForMerch.brandColors,
        selectButtonText = ("Accept Restrictions of Basic"),
        properties = PreviewDataForMerch.basicProperties,
        showAcceptRestriction = true,
        showViewAllFeatures = true,
        flagBadges = getColoredSearchResultBadgesList(),
        limitedAvailabilityContent = "4 left at this price",
        policyBadge = PreviewDataForMerch.policyBadgeForInPolicy,
        mainDifferenceValue = "52,000 miles",
        alternativeDifferenceValue = "$12",
        tripType = "Round Trip From",
        ancillaryMessage = "Card Members",
        ancillaryIconUrl = "https://stg-content.cynorix.com/content/dam/delta-content-api/images/InPolicy3x",
        cobrandMiles = "50,000 + $12",
        shortFareOption = "Main Basic"
    )
    // This second sample differs mainly in its policy badge, disclaimer and miles text.
    val comfortBrand = FlightFareMerchCardModel(
        brandId = "Comfort+", brandName = "Comfort+", brandDescription = "More Freedom and Flexibility",
        rawColorStrings = PreviewDataForMerch.brandColors,
        selectButtonText = ("Accept Restrictions of Basic"),
        properties = PreviewDataForMerch.basicProperties,
        showAcceptRestriction = true,
        showViewAllFeatures = true,
        flagBadges = getColoredSearchResultBadgesList(),
        limitedAvailabilityContent = "4 left at this price",
        policyBadge = PreviewDataForMerch.policyBadgeForOutPolicy,
        mainDifferenceValue = "52,000 miles",
        alternativeDifferenceValue = "$12",
        tripType = "Round Trip From",
        acceptRestrictionsDisclaimer = "accept Restrictions Disclaimer",
        ancillaryMessage = "Card Members",
        ancillaryIconUrl = "https://stg-content.cynorix.com/content/dam/delta-content-api/images/InPolicy3x",
        cobrandMiles = "52,000 miles",
        shortFareOption = "Main Basic"
    )
    // This sample sets no availability text and a null policy badge, and it hides the
    // accept-restriction option.
    val refundableBrand = FlightFareMerchCardModel(
        brandId = "RM", brandName = "Refundable Main", brandDescription = "Ineligible for Refunds & Upgrades",
        rawColorStrings = PreviewDataForMerch.brandColors2,
        selectButtonText = ("Accept Restrictions of Basic"),
        properties = PreviewDataForMerch.basicProperties,
        showAcceptRestriction = false,
        showViewAllFeatures = true,
        flagBadges = getColoredSearchResultBadgesList(),
        policyBadge = null,
        mainDifferenceValue = "52,000 miles",
        alternativeDifferenceValue = "$12",
        shortFareOption = "Main Basic"
    )

    // The order here sets which fare merch mode looks at first.
    return listOf(
        mainCabinBrand,
        comfortBrand, refundableBrand
    )
}

/**
 * Decides which fields to highlight. For a comparable original trip changedFieldsList is
 * returned. Otherwise a departure date that differs from the arrival date gives only
 * FLIGHT_ARRIVAL_DATE. A null arrivalDate next to a non-null departureDate counts
 * as different. Both null count as equal. Otherwise an empty list is returned.
 */
fun getChangedFields(flightDisplayCardDataModel: FlightDisplayCardDataModel) : List<ChangedFlightFields>{
    // Both FlightTimeView and the arrival date text call this, so they always agree on whether the
    // arrival date counts as changed.
    return if(flightDisplayCardDataModel.originalTripComparable) {
        flightDisplayCardDataModel.changedFieldsList
    } else if(flightDisplayCardDataModel.departureDate != flightDisplayCardDataModel.arrivalDate) {
        listOf(ChangedFlightFields.FLIGHT_ARRIVAL_DATE)
    } else {
        listOf()
    }
}
