/*
 * Builds the Compose UI for the booking widget's trip-type selector and for the card of applied
 * certificates and gift cards. TripTypeSegmentControllerView shares one PagerState and one
 * MutableState index between a toggle group and a horizontal pager that cannot be swiped, so the
 * pager moves only on a toggle tap or a view-state change, and SyncPagerWithToggle keeps the two
 * in step in both directions. Page 2 shows multi-city content, and every other page shows
 * single-trip content followed by a passenger section whose style is picked by a flavor flag.
 * AppliedCouponsView wraps an expandable card whose header summarizes the list from its first item
 * and whose body lists each document with its price and links. The view-state objects are only
 * read here, and user actions leave through callbacks.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.DralavikItem
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingAdvanceSearchViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingTripViewState
import com.cynorix.mobile.android.booking.v6.BOTTOM_OUTLINE_SHAPE
import com.cynorix.mobile.android.booking.v6.TOP_OUTLINE_SHAPE
import com.cynorix.mobile.android.booking.v6.bottomElementBorder
import com.cynorix.mobile.android.booking.v6.TripType
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.dralavik.DralavikUtils
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewType
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.togglebuttongroup.ToggleButtonGroupType
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Price text that an item carries when it has nothing to show; CertificatesAndGiftsBodyView swaps
 * it for blank space, so it must match the item's string exactly.
 */
const val DEFAULT_PRICE = "\$0.00 USD"
const val INDEX_ZERO = 0
const val INDEX_ONE_1 = 1
/**
 * Page index of the multi-city layout in TripTypePagerView, so it must stay equal to the position
 * of the multi-city entry in TripType.values().
 */
const val INDEX_SECOND = 2
const val INDEX_NINE_9 = 9
const val MAX_FLIGHTS_LIMIT = 6
/**
 * Used as the weight of the description column, so that column takes all the row width left after
 * the price column is measured.
 */
const val WEIGHT_1_F = 1.0F
const val WEIGHT_2_F = 2.0F

/**
 * Wraps whichever passenger section the flavor flag selects, adding only a top margin in
 * multi-city mode so it sits apart from the legs above it.
 */
@Composable
fun BookingWidgetPassengerSection(
    isMultiCity: Boolean = false,
    isDeltaFlavor: Boolean,
    flightBookingViewState: State<FlightBookingTripViewState>,
    onPassengerCountSelected: (Int)->Unit,
    onPassengerSectionClicked: (() -> Unit)? = null
) {
    // A start, end and bottom padding of zero means the multi-city case changes nothing but the
    // top margin; every other case uses an unmodified Modifier.
    val modifier = if (isMultiCity)
        Modifier.padding(
            start = 0.dp,
            top = AirlineDimens.mediumMargin,
            end = 0.dp,
            bottom = 0.dp
        ) else
        Modifier
    Column(modifier = modifier) {
        // The flagged branch passes the whole State so the picker reads the current min, max and
        // selected counts. The other branch passes only the count snapshot plus a click callback,
        // because it opens a separate screen instead of picking in place.
        if (isDeltaFlavor)
            PassengerSectionViewForDelta(
                flightBookingViewState,
                onPassengerCountSelected
            )
        else
            PassengerSectionViewForVirgin(
                flightBookingViewState.value.selectedPassengerCount,
                isMultiCity,
                onPassengerSectionClicked
            )
    }
}

@Composable
fun FindFlightsButtonSection(onFindFlightsClicked: () -> Unit) {
    // Always enabled, and the same advanced-search string serves as both the label and the
    // accessibility description, so renaming one renames both.
    buttonSection {
        PrimaryButton(
            contentDescription = stringResource(R.string.booking_title_advanced_search),
            enabled = true,
            text = stringResource(R.string.booking_title_advanced_search),
            onClick = onFindFlightsClicked
        )
    }
}

@Composable
fun getRootDocumentTitle(
    documentTypeCode: String,
    isGiftCard: Boolean
): String {
    // The checks run in order, so the first match wins: a code that is both ECR and a travel
    // support certificate gets the e-credit title, and isGiftCard counts only when neither code
    // check matches.
    return when {
        DralavikUtils.isEcr(documentTypeCode) -> stringResource(R.string.booking_certificates_payment_item_e_credit)
        DralavikUtils.isTravelSupportCertificate(documentTypeCode) -> stringResource(R.string.booking_certificates_payment_item_travel_support_certificate)
        isGiftCard -> stringResource(R.string.booking_certificates_payment_item_gift_card_etc)
        else -> stringResource(R.string.booking_certificates_payment_item_e_certificate_general)
    }
}

/**
 * Builds the widget from fresh default view states and no-op callbacks with the flavor flag set,
 * so it renders the picker-style passenger section.
 */
@Composable
private fun TripTypeSegmentControllerViewPreview() {
    TripTypeSegmentControllerView(
        flightBookingViewState = remember { mutableStateOf(FlightBookingTripViewState()) },
        advanceSearchViewState = remember { mutableStateOf(FlightBookingAdvanceSearchViewState()) },
        onPredictiveSearchClicked = { _, _ -> },
        onSwapClicked = {},
        onTripTypeChanged = {},
        isDeltaFlavor = true,
        onPassengerCountSelected = {},
        onPassengerSectionClicked = null,
        onDateSelected = { _, _ -> },
        onAddTrip = {},
        onRemoveTrip = {},
        removeConnectionAirport = {}
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TripTypeSegmentControllerView(
    flightBookingViewState: State<FlightBookingTripViewState>,
    advanceSearchViewState: State<FlightBookingAdvanceSearchViewState>,
    onPredictiveSearchClicked: (PredictiveSearchSource, Int) -> Unit,
    onSwapClicked: (Int) -> Unit,
    onTripTypeChanged: (TripType) -> Unit,
    isDeltaFlavor: Boolean,
    onPassengerCountSelected: (Int) -> Unit,
    onPassengerSectionClicked: (() -> Unit)? = null,
    onDateSelected: (String, Int)->Unit,
    onAddTrip: ()-> Unit,
    onRemoveTrip: ()-> Unit,
    removeConnectionAirport: (Int) -> Unit
) {
    // The starting page comes from the view state's trip type, and the page count is read from the
    // enum each time, so adding a TripType adds a page.
    val pagerState = rememberPagerState(
        initialPage = flightBookingViewState.value.tripType.getIndex(),
        pageCount = { TripType.values().size },
    )

    // Keying on the trip type throws away the remembered index whenever the view state reports a
    // different type, so an outside change resets the toggle instead of leaving a stale selection.
    val selectedTripType = key(
        flightBookingViewState.value.tripType
    ) {
        remember { mutableStateOf(flightBookingViewState.value.tripType.getIndex()) }
    }

    val scope = rememberCoroutineScope()

    // Button labels follow TripType.values() order, and that order is what ties each button index
    // to a pager page and to TripType.fromIndex.
    val options = TripType.values().map { it.getValue() }

    // Reads the three enable flags from the view state on every recomposition, so toggles switch
    // on and off as the state changes.
    TripTypeToggleSegmentView(
        options, selectedTripType, pagerState,
        shouldEnableOneWayTripType = flightBookingViewState.value.shouldEnableOneWayTripType,
        shouldEnableRoundTripType =  flightBookingViewState.value.shouldEnableRoundTripType,
        shouldEnableMultiCityTripType =  flightBookingViewState.value.shouldEnableMultiCityTripType,
        scope, onTripTypeChanged
    )

    TripTypePagerView(
        pagerState, isDeltaFlavor, flightBookingViewState, onPassengerCountSelected,
        onPassengerSectionClicked, onPredictiveSearchClicked, onSwapClicked, onDateSelected,
        onAddTrip, onRemoveTrip, removeConnectionAirport
    )

    // Called after both views are placed because it only starts effects that link the shared index
    // to the pager; leaving it out would let a programmatic page change go unreflected in the
    // toggle.
    SyncPagerWithToggle(selectedTripType, pagerState)

}

/**
 * Jumps to the page without animation; the toggle's click handler waits for this before it reports
 * the new trip type.
 */
private suspend fun navigateToSelectedTab(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}

@ExperimentalFoundationApi
@Composable
private fun TripTypeToggleSegmentView(
    options: List<String>,
    selectedTripType: MutableState<Int>,
    pagerState: PagerState,
    shouldEnableOneWayTripType: Boolean,
    shouldEnableRoundTripType: Boolean,
    shouldEnableMultiCityTripType: Boolean,
    scope: CoroutineScope,
    onTripTypeChanged: (TripType) -> Unit
) {
    // Each enable flag must sit at the same position as its button in options; a mismatch would
    // disable the wrong trip type.
    ToggleButtonGroup(
        ToggleButtonGroupViewModel(
            buttonOptions = options,
            buttonEnabledStates = listOf(
                shouldEnableRoundTripType,
                shouldEnableOneWayTripType,
                shouldEnableMultiCityTripType
            ),
            selectedIndex = selectedTripType,
            toggleButtonGroupType = ToggleButtonGroupType.CARD
        ) { index ->
            val tripType = TripType.fromIndex(index)
            // Launched in the composition's scope because scrollToPage suspends. The index is
            // updated first so the toggle highlights at once, and onTripTypeChanged runs only
            // after the jump has finished, so the caller sees the pager already on the new page.
            scope.launch {
                selectedTripType.value = index
                navigateToSelectedTab(pagerState, index)
                onTripTypeChanged(tripType)
            }
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TripTypePagerView(
    pagerState: PagerState,
    isDeltaFlavor: Boolean,
    flightBookingViewState: State<FlightBookingTripViewState>,
    onPassengerCountSelected: (Int) -> Unit,
    onPassengerSectionClicked: (() -> Unit)? = null,
    onPredictiveSearchClicked: (PredictiveSearchSource, Int) -> Unit,
    onSwapClicked: (Int) -> Unit,
    onDateSelected: (String, Int) -> Unit,
    onAddTrip: () -> Unit,
    onRemoveTrip: () -> Unit,
    removeConnectionAirport: (Int) -> Unit
) {
    // With user scrolling off, pages change only through the toggle or the sync effects. Keying
    // pages by their index keeps each page's remembered state tied to its trip type.
    HorizontalPager(
        modifier = Modifier.fillMaxWidth().padding(top = AirlineDimens.mediumPadding),
        state = pagerState,
        userScrollEnabled = false,
        key = { it }
    ) { index ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The layout follows this page's own index.
            // INDEX_SECOND (2) is the multi-city page, which gets its own content and no separate
            // passenger section.
            if (index == INDEX_SECOND) {
                // The multi-city view gets the passenger callbacks and flavor flag itself, because
                // this page shows no separate passenger section.
                MultiCityTripTypesContentView(
                    flightBookingViewState,
                    remember(index) { TripType.fromIndex(index) },
                    onPredictiveSearchClicked, onSwapClicked,
                    onPassengerCountSelected,
                    isDeltaFlavor,
                    onPassengerSectionClicked,
                    onDateSelected,
                    onAddTrip,
                    onRemoveTrip,
                    removeConnectionAirport
                )
            } else {
                // Each page passes its own trip type, cached per index, so the page beside the
                // current one keeps rendering its own layout during a scroll.
                TripTypesContentView(
                    flightBookingViewState,
                    remember(index) { TripType.fromIndex(index) },
                    onPredictiveSearchClicked,
                    onSwapClicked,
                    onDateSelected
                )
                if (index != INDEX_SECOND) { // Passenger section not shown for Multicity
                    BookingWidgetPassengerSection(
                        isDeltaFlavor = isDeltaFlavor,
                        flightBookingViewState = flightBookingViewState,
                        onPassengerCountSelected = onPassengerCountSelected,
                        onPassengerSectionClicked = onPassengerSectionClicked
                    )
                }
            }
        }
    }
}

/**
 * Two effects keep the shared index and the pager's page equal. For example, an index change to 2
 * starts an animated scroll to page 2, and once currentPage becomes 2 the second effect finds both
 * equal and writes nothing, which stops the effects from re-triggering each other.
 */
@Composable
private fun SyncPagerWithToggle(
    selectedTripType: MutableState<Int>,
    pagerState: PagerState
) {
    LaunchedEffect(selectedTripType.value) {
        pagerState.animateScrollToPage(selectedTripType.value)
    }

    // Covers page changes that bypass the toggle, such as the initial page or a scroll started
    // elsewhere, by copying the page back into the index only when the two differ.
    LaunchedEffect(pagerState.currentPage) {
        if (selectedTripType.value != pagerState.currentPage) {
            selectedTripType.value = pagerState.currentPage
        }
    }
}

@Composable
private fun PassengerSectionViewForVirgin(
    passengerCount: Int,
    isMultiCity: Boolean,
    onPassengerSectionClicked: (() -> Unit)? = null
) {
    // Modifier order matters here: clipping comes before the border and the click handler so both
    // follow the rounded shape, and padding comes after clickable so the whole padded area
    // responds. The top outline is used in multi-city mode and the bottom outline otherwise. A
    // null callback leaves the row tappable with no action.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(if (isMultiCity) TOP_OUTLINE_SHAPE else BOTTOM_OUTLINE_SHAPE)
            .then(Modifier.bottomElementBorder())
            .clickable { onPassengerSectionClicked?.invoke() }
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.largeSpacing
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            PrimaryIcon(
                IconItem(
                    imageVector = Icons.Filled.Person,
                    contentDescription = stringResource(id = R.string.passenger)
                )
            )
            // The count picks the plural form, and the same number is passed again as the format
            // argument that fills the string's placeholder.
            Text(
                text = pluralStringResource(
                    id = R.plurals.travelers_details_traveler_title_text,
                    count = passengerCount,
                    *arrayOf(passengerCount)
                ),
                style = AirlineDimens.fonts.labelText()
            )
        }
    }
}

/**
 * Picker-style passenger selector: the options cover every count from the view state's min to its
 * max, and a choice is mapped back to a count by its position in that list.
 */
@Composable
private fun PassengerSectionViewForDelta(
    state: State<FlightBookingTripViewState>,
    onPassengerCountSelected: (Int) -> Unit
) {
    val passengerOptions = getPassengerOptions(
        state.value.minPassengerCount,
        state.value.maxPassengerCount
    )
    val selectedPassenger = state.value.selectedPassengerCount

    primaryTextField(
        TextFieldViewModel(
            leadingIcon = IconItem(
                imageVector = Icons.Filled.Person,
                contentDescription = stringResource(id = R.string.passenger)
            ),
            type = TextFieldType.PICKER,
            options = passengerOptions.toMutableList(),
            value = passengerOptions.getOrNull(selectedPassenger - state.value.minPassengerCount)?.title
                ?: passengerOptions.first().title,
            onOptionSelected = { selectedOption ->
                val selectedIndex =
                    passengerOptions.indexOfFirst { it.title == selectedOption }
                onPassengerCountSelected(
                    if (selectedIndex >= INDEX_ZERO) state.value.minPassengerCount + selectedIndex else INDEX_ONE_1
                )
            }
        )
    )
}

/**
 * Builds one plural-formatted title per count in the inclusive range, so the defaults of 1 and 9
 * give nine options, and min 2 with max 4 gives three.
 */
@Composable
private fun getPassengerOptions(min: Int = INDEX_ONE_1, max: Int = INDEX_NINE_9): List<ImageTitle> =
    (min..max).map {
        ImageTitle(
            title = pluralStringResource(
                id = R.plurals.travelers_details_traveler_title_text,
                count = it,
                *arrayOf(it)
            )
        )
    }

/**
 * Puts the expandable card inside a column padded only vertically; the header shows the summary
 * line and the body shows the per-document rows.
 */
@OptIn(ExperimentalAnimationApi::class)
@ExperimentalFoundationApi
@Composable
fun AppliedCouponsView(
    dralavikList: List<DralavikItem>,
    onAppliedCertificatesOrGiftsCardClicked: (Boolean) -> Unit,
    onClickNavigateToViewDetails: (DralavikItem) -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = AirlineDimens.mediumPadding
        )
    ) {
        primaryCard(
            content = {
                ExpandableView(
                    expandableViewType = ExpandableViewType.CARD,
                    bodyContent = {
                        CertificatesAndGiftsBodyView(
                            dralavikList,
                            onAppliedCertificatesOrGiftsCardClicked,
                            onClickNavigateToViewDetails
                        )
                    },
                    headerContent = {
                        AppliedCouponsHeaderView(dralavikList)
                    }
                )
            }
        )
    }
}


/**
 * Lists each applied document with its description, number, price and optional details link,
 * putting a divider after every item, then ends with a link that adds another document. That link
 * always passes false to the callback.
 */
@Composable
internal fun CertificatesAndGiftsBodyView(
    dralavikList: List<DralavikItem>,
    onAppliedCertificatesOrGiftsCardClicked: (Boolean) -> Unit,
    onClickNavigateToViewDetails: (DralavikItem) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
        dralavikList.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = AirlineDimens.xSmallMargin),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                    horizontalAlignment = Alignment.Start
                ) {
                    //Displays the document's messages.
                    if (item.messageList.isNotEmpty() && DralavikUtils.isTravelSupportCertificate(item.documentTypeCode)) {
                        Text(
                            text = item.messageList.joinToString(separator = " ").trim(),
                            color = AirlineDimens.colors.primaryText(),
                            style = AirlineDimens.fonts.bodyText()
                        )
                        PrimaryDivider()
                    }

                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The weight gives this column the width the price column leaves, so long
                        // descriptions wrap instead of pushing the price off the row.
                        Column(
                            modifier = Modifier.weight(WEIGHT_1_F),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A null description falls back to a title derived from the type code
                            // and the gift-card flag.
                            Text(
                                text = item.documentDescription ?: getRootDocumentTitle(
                                    item.documentTypeCode, item.isGiftCard
                                ),
                                color = AirlineDimens.colors.primaryText(),
                                style = AirlineDimens.fonts.bodyText()
                            )
                            Text(
                                text = "#${item.documentNumber}",
                                color = AirlineDimens.colors.secondaryText(),
                                style = AirlineDimens.fonts.captionText()
                            )
                        }

                        // Display the price with a small space alignment
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // A price equal to DEFAULT_PRICE is swapped for two spaces rather than
                            // dropped, so the price column keeps a line of height and the details
                            // link below stays in the same place.
                            val displayPrice = item.documentPrice.takeUnless {
                                it == DEFAULT_PRICE
                            } ?: "  "

                            Text(
                                text = displayPrice,
                                modifier = Modifier.height(IntrinsicSize.Min), // Reserve space for empty prices
                                color = AirlineDimens.colors.secondaryText(),
                                style = AirlineDimens.fonts.captionText(),
                                textAlign = TextAlign.End
                            )

                            // The details link shows only when the item asks for it, and it hands
                            // the whole item to the callback.
                            if(item.shouldDisplayViewDetails){
                                NavigationLink(
                                    buttonText = stringResource(id = R.string.booking_certificates_view_details),
                                    style = AirlineDimens.fonts.linkText(),
                                    textAlign = TextAlign.End,
                                    onClick = { onClickNavigateToViewDetails(item) }
                                )
                            }
                        }
                    }
                }
            }
            PrimaryDivider()
        }
        NavigationLink(
            buttonText = stringResource(id = R.string.booking_certificates_payment_add_another_certificates_or_gift_cards),
            style = AirlineDimens.fonts.linkText(),
            onClick = { onAppliedCertificatesOrGiftsCardClicked(false) }
        )
    }
}

/**
 * Chooses the header text from the first item alone, in the order gift card, companion
 * certificate, e-credit, and otherwise the generic certificate text; an empty list also gets the
 * generic text, because firstOrNull returns null and no flag test matches.
 */
@Composable
internal fun AppliedCouponsHeaderView(dralavikList: List<DralavikItem>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val centerText = when {
            dralavikList.firstOrNull()?.isGiftCard == true -> stringResource(R.string.booking_certificates_payment_gift_card_number_applied)
            dralavikList.firstOrNull()?.isCompanionCertificate == true -> stringResource(R.string.booking_certificates_payment_certificates_number_applied)
            dralavikList.firstOrNull()?.isEcredit == true -> stringResource(R.string.booking_certificates_payment_e_credit_number_applied)
            else -> stringResource(R.string.booking_certificates_payment_certificate_number_applied)
        }

        Text(
            text = centerText,
            modifier = Modifier.fillMaxWidth(),
            style = AirlineDimens.fonts.headerText()
        )
    }
}
