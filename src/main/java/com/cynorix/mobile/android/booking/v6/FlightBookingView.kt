/*
 * Builds the flight-search screen in Compose from two view-model flows, the trip state and the
 * advanced-search state. FlightBookingView collects both flows as Compose State and binds
 * view-model methods as callbacks. It hands them to FlightBookingViewContainer, which wraps a card
 * in a page with a Find Flights footer. primaryCardContent reads the same State holders to stack
 * the trip controls, the miles toggle, the refundable-fares option and the advanced options in one
 * column. User actions go back through the passed lambdas, and a LaunchedEffect reports the
 * passenger view flag to the caller.
 */
package com.cynorix.mobile.android.booking.v6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinFare
import com.cynorix.mobile.android.booking.v6.composables.AdditionalBookingOptionsContainer
import com.cynorix.mobile.android.booking.v6.composables.AdvanceSearchOptionContainer
import com.cynorix.mobile.android.booking.v6.composables.RefundableBookingOptionContainer
import com.cynorix.mobile.android.booking.v6.composables.TripTypeSegmentControllerView
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingAdvanceSearchViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingTripViewState
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Because collectAsState is called here, each emission of either flow recomposes this function and
 * passes fresh values down to the container.
 */
@Composable
fun FlightBookingView(flightBookingViewModel: FlightBookingViewModel, onPassengerSectionClicked: () -> Unit)
{
    val flightBookingTripViewState = flightBookingViewModel.flightBookingTripViewState.collectAsState()
    val advanceSearchState = flightBookingViewModel.advanceSearchFlightBookingViewState.collectAsState()

    // Every argument is positional, so each one must stay in the same order as the parameters of
    // FlightBookingViewContainer. onBestFaresInfoClicked fills two slots: the advance-search info
    // slot and the best-fares info slot.
    FlightBookingViewContainer(flightBookingTripViewState,
        advanceSearchState,
        flightBookingViewModel::onBestFaresInfoClicked,
        flightBookingViewModel::launchPredictiveSearch,
        flightBookingViewModel::swapOriginDestination,
        flightBookingViewModel::onTripTypeChanged,
        flightBookingViewModel::onClickBestFares,
        {},
        onPassengerSectionClicked,
        flightBookingViewModel::onDateSelected,
        flightBookingViewModel::onAddTrip,
        flightBookingViewModel::onRemoveTrip,
        flightBookingViewModel::onFindFlightsClicked,
        flightBookingViewModel::onMilesToggleCheckedChange,
        flightBookingViewModel::updateMeetingCode,
        flightBookingViewModel::onRefundableFaresCheckedChange,
        flightBookingViewModel::onBestFaresInfoClicked,
        flightBookingViewModel::removeConnectionAirport)

    // This callback runs in an effect keyed on the flag, so it fires once each time
    // isAddPassengerViewVisible becomes true rather than on every recomposition.
    val isAddPassengerViewVisible = flightBookingTripViewState.value.isAddPassengerViewVisible
    LaunchedEffect(isAddPassengerViewVisible) {
        // When the flag falls back to false, the effect restarts as well, but this check keeps the
        // callback from firing on that change.
        if (isAddPassengerViewVisible) {
            onPassengerSectionClicked()
        }
    }
}

/**
 * Splits the state into plain values for the toggles and fare lists, but also passes the two State
 * holders on unchanged, so children that read .value themselves still see later updates.
 */
@Composable
private fun FlightBookingViewContainer(
    flightBookingViewState: State<FlightBookingTripViewState>,
    advanceSearchViewState: State<FlightBookingAdvanceSearchViewState>,
    onAdvanceSearchInfoClicked: () -> Unit,
    onPredictiveSearchClicked: (PredictiveSearchSource, Int) -> Unit,
    onSwapClicked: (Int) -> Unit,
    onTripTypeChanged: (TripType) -> Unit,
    onBestFaresSelected: (String) -> Unit,
    onPassengerCountSelected: (Int) -> Unit,
    onPassengerSectionClicked: () -> Unit,
    onDateSelected: (String, Int) -> Unit,
    onAddTrip: () -> Unit,
    onRemoveTrip: () -> Unit,
    onFindFlightsClicked: () -> Unit,
    onMilesToggleCheckedChange: (Boolean) -> Unit,
    onMeetingCodeChanged: (String) -> Unit,
    onRefundableFaresCheckedChange: (Boolean) -> Unit,
    onBesFaresInfoSelected: () -> Unit,
    removeConnectionAirport: (Int) -> Unit)
{
    // Reading .value here subscribes the container to the trip state, so a change to either miles
    // flag recomposes it and the values below are read again.
    val isShopWithMilesEnabled = flightBookingViewState.value.shopWithMilesEnabled
    val shouldEnableShopWithMilesToggle = flightBookingViewState.value.shouldEnableShopWithMilesToggle
    val moneyBestFaresForList = advanceSearchViewState.value.moneyBestFaresForList
    val milesBestFaresForList = advanceSearchViewState.value.milesBestFaresForList
    // The local checkbox state is recreated whenever the refundable flag of the trip state changes
    val isRefundableFaresChecked = key(flightBookingViewState.value.refundableFaresOnlyEnabled) {
        // Example: if refundableFaresOnlyEnabled goes from false to true, the key changes,
        // remember starts over and the checkbox state holds true. Any writes made to this
        // MutableState in between last only until the flag next changes.
        remember { mutableStateOf(flightBookingViewState.value.refundableFaresOnlyEnabled) }
    }
    // A null meeting code becomes an empty string, so the advanced options always receive a
    // non-null String.
    val meetingCode = advanceSearchViewState.value.meetingCode.orEmpty()

    // The Find Flights section goes to PageView as footer content with the sticky flag set, apart
    // from the form body built in the trailing lambda.
    PageView(
        footerContent = { FindFlightsButtonSection(onFindFlightsClicked) },
        isFooterSticky = true)
    {
        // The column fills the width on the page background colour and spaces its children by the
        // medium margin. It holds only the primary card.
        Column(Modifier
            .fillMaxWidth()
            .background(AirlineDimens.colors.pageBackground), verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin), horizontalAlignment = Alignment.Start) {
            primaryCard {
                primaryCardContent(
                    flightBookingViewState,
                    advanceSearchViewState,
                    onPredictiveSearchClicked,
                    onSwapClicked,
                    onTripTypeChanged,
                    onPassengerCountSelected,
                    onPassengerSectionClicked,
                    onDateSelected,
                    onAddTrip,
                    onRemoveTrip,
                    removeConnectionAirport,
                    isShopWithMilesEnabled,
                    shouldEnableShopWithMilesToggle,
                    onMilesToggleCheckedChange,
                    isRefundableFaresChecked,
                    onBesFaresInfoSelected,
                    onRefundableFaresCheckedChange,
                    moneyBestFaresForList,
                    milesBestFaresForList,
                    meetingCode,
                    onBestFaresSelected,
                    onMeetingCodeChanged)
            }
        }
    }
}

/**
 * The click lambda wraps onFindFlightsClicked, so the handler passed down from the view model runs
 * on each tap. The same string resource fills both text arguments of the button.
 */
@Composable
private fun FindFlightsButtonSection(onFindFlightsClicked: () -> Unit) {
    buttonSection {
        PrimaryButton(stringResource(id = ResourceIds3.findFlightsButtonText), true, stringResource(id = ResourceIds3.findFlightsButtonText), onClick = { onFindFlightsClicked() })
    }
}

/**
 * Feeds default-constructed states, each held in a remembered MutableState, and no-op lambdas into
 * the container, so it can render without a view model. The two lambdas taking two parameters fill
 * the predictive-search and date slots.
 */
@Composable
private fun FlightBookingViewContainerPreview() {
    val flightBookingViewState = remember { mutableStateOf(FlightBookingTripViewState()) }
    val advanceSearchState = remember { mutableStateOf(FlightBookingAdvanceSearchViewState()) }

    FlightBookingViewContainer(
        flightBookingViewState,
        advanceSearchState,
        {},
        { _, _ -> },
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {})
}

/**
 * The search form inside the booking card: trips and passengers, the shop-with-miles toggle, the
 * refundable-fares toggle and the advanced options (best fare, meeting code). The Delta build
 * shows the Delta passenger section and advanced-search links; the Virgin build does not. The
 * eCredit and gift-card links are not offered here (no callback reaches this form for them).
 */
@Composable
private fun primaryCardContent(
    flightBookingViewState: State<FlightBookingTripViewState>,
    advanceSearchViewState: State<FlightBookingAdvanceSearchViewState>,
    onPredictiveSearchClicked: (PredictiveSearchSource, Int) -> Unit,
    onSwapClicked: (Int) -> Unit,
    onTripTypeChanged: (TripType) -> Unit,
    onPassengerCountSelected: (Int) -> Unit,
    onPassengerSectionClicked: () -> Unit,
    onDateSelected: (String, Int) -> Unit,
    onAddTrip: () -> Unit,
    onRemoveTrip: () -> Unit,
    removeConnectionAirport: (Int) -> Unit,
    isShopWithMilesEnabled: Boolean,
    shouldEnableShopWithMilesToggle: Boolean,
    onMilesToggleCheckedChange: (Boolean) -> Unit,
    isRefundableFaresChecked: MutableState<Boolean>,
    onBesFaresInfoSelected: () -> Unit,
    onRefundableFaresCheckedChange: (Boolean) -> Unit,
    moneyBestFaresForList: List<CabinFare>,
    milesBestFaresForList: List<CabinFare>,
    meetingCode: String,
    onBestFaresSelected: (String) -> Unit,
    onMeetingCodeChanged: (String) -> Unit
) {
    // tripState is the value read for this composition, used for the simple flags below. The State
    // holder itself still goes to TripTypeSegmentControllerView, which reads it on its own.
    val tripState = flightBookingViewState.value
    // The flavour flag passed to the trip controls and advanced options is the negation of
    // isBuildFlavourVirgin. So a state where that flag is false, as its name suggests for most
    // builds, counts as the other flavour.
    val isDeltaFlavor = !tripState.isBuildFlavourVirgin
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
        TripTypeSegmentControllerView(
            flightBookingViewState = flightBookingViewState,
            advanceSearchViewState = advanceSearchViewState,
            onPredictiveSearchClicked = onPredictiveSearchClicked,
            onSwapClicked = onSwapClicked,
            onTripTypeChanged = onTripTypeChanged,
            isDeltaFlavor = isDeltaFlavor,
            onPassengerCountSelected = onPassengerCountSelected,
            onPassengerSectionClicked = onPassengerSectionClicked,
            onDateSelected = onDateSelected,
            onAddTrip = onAddTrip,
            onRemoveTrip = onRemoveTrip,
            removeConnectionAirport = removeConnectionAirport
        )
        AdditionalBookingOptionsContainer(
            shopWithMilesChecked = isShopWithMilesEnabled,
            shouldEnableShopWithMiles = shouldEnableShopWithMilesToggle,
            onMilesToggleCheckedChange = onMilesToggleCheckedChange
        )
        // The enabled state is remembered keyed on shouldDisableRefundableFare and stores its
        // inverse, because the child takes an enabled flag. When the disable flag turns true, a
        // new state holding false is built and the option is disabled. shouldHideRefundableFares
        // is passed straight through.
        RefundableBookingOptionContainer(
            shouldHideRefundableFares = tripState.shouldHideRefundableFares,
            refundableFaresChecked = isRefundableFaresChecked,
            refundableFaresEnabled = remember(tripState.shouldDisableRefundableFare) {
                mutableStateOf(!tripState.shouldDisableRefundableFare)
            },
            onBestFaresInfoClicked = onBesFaresInfoSelected,
            onRefundableFaresCheckedChange = onRefundableFaresCheckedChange
        )
        // Most options here are fixed. The section starts collapsed, and the best-fare and
        // meeting-code inputs are neither hidden nor disabled. Only the two fare lists, the
        // selected fare, miles mode, meeting code, flavour and basic-fare exclusion come from
        // state. Picking a fare goes back through onBestFaresSelected, and edits to the code go
        // through onMeetingCodeChanged.
        AdvanceSearchOptionContainer(
            isAdvanceSearchExpanded = false,
            moneyBestFareList = moneyBestFaresForList,
            milesBestFareList = milesBestFaresForList,
            selectedBestFare = advanceSearchViewState.value.selectedBestFare,
            isMilesEnabled = isShopWithMilesEnabled,
            meetingCode = meetingCode,
            shouldDisableBestFares = false,
            shouldHideMeetingCode = false,
            onCertificatesOrGiftCardsClicked = {},
            isDeltaFlavor = isDeltaFlavor,
            isECreditVisible = false,
            isGiftCardVisible = false,
            isECreditAdded = false,
            shouldDisableMeetingCode = false,
            isExcludeBasicFares = tripState.shouldExcludeBasicFares,
            onBestFareSelected = onBestFaresSelected,
            onMeetingCodeChanged = onMeetingCodeChanged
        )
    }
}
