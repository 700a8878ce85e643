/*
 * Builds the day-of-travel dashboard page in Compose from a TodayDashboardViewModel, with
 * TodayDashboardPageViewContent as the entry point. That function shows the operating-airline line
 * and then branches on the ArrivalUiState. Before arrival it shows the boarding pass pager, trip
 * support cards, gate and status tiles, and the optional boarding-now and wifi cards. After
 * arrival it shows the destination heading, gate and status tiles, and confetti. In both states it
 * then adds the action cards, an optional disruption card and the trip details card. The
 * composables read the model's LiveData through observeAsState and pass every tap back to model
 * methods, which open screens and send tracking. Flags such as showCheckInAlert, advisoryDismissed
 * and hasUserDismissedIropDialog are written by the banner, the pass list dialog and the
 * disruption card, and are read again on the next recomposition.
 */
package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.QrCodeResult
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.viewmodels.ArrivalUiState
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassCard
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.ImageTileView
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.android.mirivik.models.DepartureGateState
import com.cynorix.mobile.android.mirivik.viewmodels.FlightStatus
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import toggles.FeatureFlagChecker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.android.mirivik.ColorResources
import com.cynorix.mobile.android.mirivik.DrawableResources
import com.cynorix.mobile.library.compose.composables.elements.AnimatedIconView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import kotlinx.coroutines.delay
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import androidx.compose.foundation.layout.Row
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.layout.wrapContentWidth
import com.cynorix.mobile.library.compose.confetti.ConfettiMode
import com.cynorix.mobile.library.compose.confetti.ConfettiViewModel
import com.cynorix.mobile.library.compose.confetti.ParticleDensity
import com.cynorix.mobile.library.compose.confetti.ParticleSize
import com.cynorix.mobile.library.compose.confetti.ConfettiContainer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import resources.StringIds
import android.content.ContextWrapper
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.MiriVikCard
import com.cynorix.mobile.android.basemodule.flydeltaui.tripsupport.TripSupportCardViewUiState
import com.cynorix.mobile.android.basemodule.flydeltaui.tripsupport.TripSupportCardView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.CityCardView
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.CityHeaderViewModel
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderImageSize
import resources.ColorResources as TripColorResources
import android.content.Context
import com.cynorix.mobile.android.mirivik.models.ArrivalLegInfo
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard

/**
 * Returned by getLargeSpacing, so changing it changes the spacing that function hands to its
 * callers.
 */
private val DefaultSize: Dp = 80.dp

private val CardSpacing: Dp = 20.dp

// Banner text: the corporate message if one is set, otherwise based on how many passes are ready.
@Composable
internal fun CustomisedBannerText(
    boardingPasses: List<BoardingPassViewModel>,
    corporateMsgValue: String
): String {
    val totalBoardingPasses = boardingPasses.size
    // Only passes whose QR state is QrCodeResult.Success count as ready, so this is never greater
    // than the total.
    val validBoardingPasses = boardingPasses.count { it.uiState is QrCodeResult.Success }
    // The branch order matters: a non-empty corporate message wins over the pass counts. A single
    // pass or an empty list always falls through to the default banner. For example, 3 passes with
    // 2 ready give the partial banner with (2, 3), 3 of 3 ready give the all-passengers banner
    // with 3, and 1 pass gives the default banner.
    return when {
        corporateMsgValue.isNotEmpty() -> stringResource(MiriVikResIds.corporateMessageBanner, corporateMsgValue)
        totalBoardingPasses > 1 && validBoardingPasses == totalBoardingPasses ->
            stringResource(MiriVikResIds.allPassengersBanner, totalBoardingPasses)
        totalBoardingPasses > 1 && validBoardingPasses < totalBoardingPasses ->
            stringResource(
                MiriVikResIds.partialPassengersBanner,
                validBoardingPasses,
                totalBoardingPasses
            )
        else -> stringResource(MiriVikResIds.defaultBanner)
    }
}

/**
 * Gives 80.dp, the value of DefaultSize.
 */
internal fun getLargeSpacing(): Dp = DefaultSize

/**
 * Arrival layout: the destination heading, then the gate and status tiles side by side, then
 * confetti only once the model reports arrival at the destination. Finally it hands
 * model.onFlightStatusChanged to OmnitureLifecycleTracker as its callback.
 */
@Composable
private fun ArrivalState(
    model: TodayDashboardViewModel,
    arrivalState: ArrivalUiState.ArrivalState,
    isConfettiAnimated: Boolean
) {
    // The model's arrivalViewModel is used as the ArrivalLegInfo; its destination is preferred
    // over the one in arrivalState.
    ArrivalStateContent(model.arrivalViewModel, arrivalState)
    InformationViews(
        { ArrivalStateStart(model, arrivalState) }, { ArrivalStateEnd(model, arrivalState) }
    )
    if (model.isArrivedAtDestination()) {
        EarlyArrivalView(model, isConfettiAnimated)
    }
    OmnitureLifecycleTracker {
        model.onFlightStatusChanged()
    }
}

/**
 * One page per boarding pass. The pass list is rebuilt from the model on every composition, and
 * the pager always starts on page 0.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun BoardingPassPagerContent(
    model: TodayDashboardViewModel,
    togglesManager: FeatureFlagChecker
) {
    val context = LocalContext.current
    val boardingPassList = model.buildBoardingPassViewModels(context)
    val pagerState = rememberPagerState(initialPage = 0)

    // Jump to the requested pass first, then follow page changes.
    LaunchedEffect(model) {
        if (model.todayFragmentViewModel.boardingPassRequested().value)
            pagerState.scrollToPage(model.indexOfFirstEligiblePass(boardingPassList))
        snapshotFlow { pagerState.currentPage }.collect {
            model.onBoardingPassPageChanged(boardingPassList, pagerState.currentPage)
        }
    }

    // This state exists only while boardingPassRequested is true; otherwise null is passed down.
    // Because remember sits inside the condition, if the flag turns false and then true again, a
    // fresh state starting at false is created.
    val isBoardingPassGeneratedMutable =
        if (model.todayFragmentViewModel.boardingPassRequested().value) remember { mutableStateOf(false) } else null

    // The prompt needs all three conditions: the prompt flag, a requested pass, and the generated
    // state set to true. This file only reads that state and hands it to each BoardingPassCard.
    // When the prompt shows, hasPassengerOrMandate chooses between the advisory dialog and the
    // list of passes.
    if (model.todayFragmentViewModel.shouldShowBoardingPassPrompt() && isBoardingPassGeneratedMutable != null && isBoardingPassGeneratedMutable.value) {
        if (model.hasPassengerOrMandate) {
            CustomerAdvisoryView(model)
        } else {
            showBoardingPassList(list = boardingPassList, model = model)
        }
    }

    // An empty pass list gives a pager with no pages.
    HorizontalPager(
        modifier = Modifier.fillMaxWidth(),
        state = pagerState,
        count = boardingPassList.size
    ) { page ->
        val boardingPass = boardingPassList[page]
        // Every card gets the same generated-state object, so a change made through any page is
        // seen by the prompt check above.
        BoardingPassCard(
            model.tablet,
            boardingPass,
            { model.openBoardingPassDetails(context) },
            togglesManager,
            { model.onBoardingPassViewed(boardingPass) },
            isBoardingPassGeneratedMutable
        )
    }
    // Whether the indicator shows depends on the model's passenger check, not on the size of
    // boardingPassList.
    if (model.hasMultiplePassengers()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .padding(
                        bottom = AirlineDimens.xSmallIconSize
                    ),
                activeColor = AirlineDimens.colors.indicatorActive(),
                inactiveColor = AirlineDimens.colors.indicatorInactive()
            )
        }
    }
}

/**
 * Status tile for the selected flight. The date colour follows the flight status: CANCELLED or
 * DIVERTED use the alert colour, DELAYED uses the warning colour, and any other result from
 * getFlightStatus uses the normal colour.
 */
@Composable
private fun BoardingStatusCard(
    model: TodayDashboardViewModel,
    selectedFlight: DepartureGateState?
) {
    val context = LocalContext.current

    // The selected flight may be null before the LiveData has a value. In that case updatedAt is
    // null and the colour comes from whatever getFlightStatus returns for null.
    val boardingStatusTile = model.buildBoardingStatusTile(
        heading = stringResource(id = R.string.status),
        content = model.updateBoardingTime(context),
        updatedAt = selectedFlight?.leg?.flightStatus,
        dateColor = when (FlightStatus.getFlightStatus(selectedFlight?.leg?.flightStatus)) {
            FlightStatus.CANCELLED, FlightStatus.DIVERTED -> AirlineDimens.colors.statusAlert()
            FlightStatus.DELAYED -> AirlineDimens.colors.statusWarning()
            else -> AirlineDimens.colors.statusNormal()
        },
        relativeDate = stringResource(id = R.string.relative_date)
    )

    // A tap first opens the flight status screen and then records the flight info view.
    ImageTileView(
        modifier = Modifier.clickable(
            onClickLabel = stringResource(id = R.string.boarding_status_click_label),
            onClick = {
                model.openFlightStatus(context)
                model.trackFlightInfoView()
            }
        ),
        model = boardingStatusTile
    )
}

/**
 * These hold the same values as DefaultSize and CardSpacing, but they are separate constants:
 * changing one pair leaves the other unchanged.
 */
private val largeSpacing = 80.dp
private val smallSpacing = 20.dp

/**
 * Timeline after the banner enters the composition. At 0 ms the pass view is tracked and an in-app
 * review is requested. At 500 ms the banner slides in, and at 5000 ms the in-app flow starts. At
 * 10000 ms it slides out, and at 10500 ms the shared showCheckInAlert flag is cleared. Each effect
 * is keyed on Unit, so each runs once per entry, and leaving the composition cancels any delay
 * still pending.
 */
@Composable
private fun CheckInAlertNotificationBanner(boardingPasses: MutableList<BoardingPassViewModel>, viewModel: TodayDashboardViewModel) {
    val show = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        viewModel.trackBoardingPassView(boardingPasses)
        delay(10000)
        show.value = false
        delay(500)
        // The 500 ms wait after hiding lets the slide-out animation play before the shared flag is
        // cleared.
        viewModel.todayFragmentViewModel.showCheckInAlert.value = false
    }

    // This runs in its own coroutine, so the 5 s wait before launchInAppFlow does not shift the
    // banner's show and hide timing.
    LaunchedEffect(Unit) {
        viewModel.requestInAppReview()
        delay(5000)
        viewModel.launchInAppFlow()
    }

    // Slide the banner in shortly after it enters the composition
    LaunchedEffect(Unit) {
        delay(500)
        show.value = true
    }

    // The body comes from CustomisedBannerText, so a non-empty corporateMsg replaces the
    // pass-count wording.
    val checkInAlertBanner = BannerModel(
        title = stringResource(MiriVikResIds.checkInAlertTitle),
        body = CustomisedBannerText(boardingPasses, viewModel.corporateMsg),
        type = BannerType.SLIM,
        backgroundColor = AirlineDimens.colors.alertBackground,
        imageColor = colorResource(ColorResources.colorBoardingStatusPrimary),
        headerImage = IconItem(
            contentDescription = stringResource(MiriVikResIds.checkInIconDescription),
            drawableRes = DrawableResources.drawableBoardingStatusIcon,
        )
    )
    // This state is shared with the icon; CheckInAnimatedIcon sets it to true 500 ms after the
    // icon appears.
    val animateIcon = remember { mutableStateOf(false) }
    AnimatedVisibility(
        show.value,
        enter = slideInVertically(),
        exit = slideOutVertically(),
    ) {
        BannerView(checkInAlertBanner) {
            // CheckInAlertNotificationBannerIcon returns a composable, which is invoked at once
            // with ().
            CheckInAlertNotificationBannerIcon(checkInAlertBanner, animateIcon)()
        }
    }
}

/**
 * The caller owns animationState. This composable only sets it to true, 500 ms after entering the
 * composition, which starts AnimatedIconView's 750 ms outline animation on a 48 dp icon. It never
 * sets it back to false.
 */
@Composable
fun CheckInAnimatedIcon(
    centerImage: IconItem,
    animationState: MutableState<Boolean>
) {
    LaunchedEffect(Unit) {
        delay(500)
        animationState.value = true
    }

    AnimatedIconView(
        color = AirlineDimens.colors.iconBackground,
        componentSize = 48.dp,
        strokeWidth = 3.dp,
        animationState = animationState,
        animationDurationOutline = 750,
        centerImageModel = centerImage
    )
}

private val defaultSize = 80.dp
/**
 * Advisory dialog. The passenger name label and value appear only when the name is non-empty, and
 * the mandate alert only when it is non-empty, so both can be absent and leave just the title. A
 * new AlertDialogModel is created hidden and shown at once on each composition.
 * AdvisoryDismissButton receives that model.
 */
@Composable
fun CustomerAdvisoryView(viewModel: TodayDashboardViewModel) {
    val headerImageDialogModel = AlertDialogModel(false)
    headerImageDialogModel.show()
    AlertDialog(headerImageDialogModel) {
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(MiriVikResIds.customerAdvisoryTitle), style = AirlineDimens.fonts.title())
            if(viewModel.passengerName.isNotEmpty()) {
                Text(text = stringResource(MiriVikResIds.passengerNameLabel), style = AirlineDimens.fonts.body())
                Text(text = viewModel.passengerName, style = AirlineDimens.fonts.body())
            }
            if(viewModel.mandateAlert.isNotEmpty()){
                Text(text = viewModel.mandateAlert, style = AirlineDimens.fonts.body())
            }
        }
        buttonSection {
            AdvisoryDismissButton(viewModel, headerImageDialogModel)()
        }
    }
}

@Composable
private fun DepartureGateCardView(model: TodayDashboardViewModel) {
    // Until the LiveData has a value, departureGate is null, and GateCard receives that null.
    val departureGate by model.selectedFlightItemLiveData.observeAsState()
    GateCard(model, departureGate)
}

/**
 * The gate card wraps its own width without a bound and sits at the top start. The status card
 * starts one small-icon gap after the gate card's end, stretches to the parent's end, and aligns
 * its top with the gate card's top. A wider gate card therefore leaves less width for the status
 * card.
 */
@Composable
private fun DepartureInformationViews(
    gateInfoCard: @Composable () -> Unit,
    statusInfoCard: @Composable () -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (gateInfo, statusInfo) = createRefs()
        Row(
            modifier = Modifier.wrapContentWidth(unbounded = true).constrainAs(gateInfo) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            gateInfoCard()
        }
        // The status card is placed relative to the gate card
        Row(
            modifier = Modifier.constrainAs(statusInfo) {
                top.linkTo(gateInfo.top)
                start.linkTo(gateInfo.end, AirlineDimens.smallIconSize)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            statusInfoCard()
        }
    }
}

/**
 * Cards appear in this order. Trip support comes first when the model reports a disruption. The
 * boarding-now card needs virtual-queue eligibility and the wifi card needs free wifi. The second
 * trip support card shows when the model's cleaned check is true. If both checks are true, the
 * trip support card appears twice.
 */
@Composable
private fun DepartureState(viewModel: TodayDashboardViewModel, togglesManager: FeatureFlagChecker) {
    val context = LocalContext.current
    with(viewModel) {
        BoardingPassPagerContent(this, togglesManager)
        PopulateTripSupportCardView(this, isIropDisrupted())
        DepartureInformationViews(
            gateInfoCard = { DepartureGateCardView(this) },
            statusInfoCard = { DepartureStatusCardView(this) }
        )
        if (isVirtualQueueEligible()) {
            FlightBoardingNowCard(this)
        }
        if (isFreeWiFiAvailable()) {
            // The first lambda opens the action for the link type the wifi card passes in; the
            // trailing lambda records the view.
            SingleSignInWifiCardView(navigateToWebView = { type ->
                openMiriVikAction(context, type)
            }) {
                trackMiriVikView()
            }
        }
        PopulateTripSupportCardView(this, isIropCleaned())
    }
}

private val LargeSpacing = 80.dp
private val DefaultSpacing = 20.dp

@Composable
private fun DepartureStatusCardView(model: TodayDashboardViewModel) {

    // Both tiles read this single observation, so the boarding and flight status always describe
    // the same selected flight.
    val observedFlightDetails by model.selectedFlightItemLiveData.observeAsState()

    // The two columns have equal weight, so each gets half of the width left after the small-icon
    // gap.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.spacedBy(space = AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(.49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BoardingStatusCard(model, observedFlightDetails)
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(.49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FlightStatusCard(model, observedFlightDetails)
        }
    }
}

/**
 * A new ConfettiViewModel is built on each composition with medium density, medium particles and
 * indefinite mode. Whether it moves depends only on isConfettiAnimated, and the container has
 * empty content.
 */
@Composable
private fun EarlyArrivalView(model: TodayDashboardViewModel, isConfettiAnimated: Boolean) {

    val confettiViewModel = ConfettiViewModel(
        initialParticleDensity = ParticleDensity.MEDIUM,
        initialConfettiMode = ConfettiMode.INDEFINITE,
        initialParticleSize = ParticleSize.MEDIUM,
        animate = isConfettiAnimated
    )
    ConfettiContainer(confettiViewModel) {
    }
}

/**
 * Two equal-weight columns separated by a small-icon gap. Each column keeps a width-to-height
 * ratio of 1.5, so a column 150 dp wide is 100 dp tall. Both cards therefore get the same height,
 * whatever their content.
 */
@Composable
private fun InformationViews(
    GateInfoCard: @Composable () -> Unit,
    StatusInfoCard: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.getSmallIconSize()),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(ratio = 1.5f)
                .fillMaxWidth(fraction = .49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GateInfoCard()
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(ratio = 1.5f)
                .fillMaxWidth(fraction = .49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StatusInfoCard()
        }
    }
}

@Composable
private fun OperatedByAirlineView(
    flightNumber: String,
    operatingAirline: String
) {
    // The format string is read before the empty check, so it is looked up even when nothing is
    // shown.
    val stringOperatedBy: String = stringResource(id = MiriVikResIds.operatedByFormat)
    val context = LocalContext.current
    // An empty operating airline hides the whole row; callers pass orEmpty(), so null behaves the
    // same way.
    if (operatingAirline.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AirlineDimens.getMediumMargin()
                )
                .padding(
                    end = AirlineDimens.getMediumMargin()
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = flightNumber,
                    modifier = Modifier.semantics(
                        mergeDescendants = false
                    ) {
                        // The description is built with context.getString because the semantics
                        // block is not a composable scope, so stringResource cannot be called
                        // there. The result is the flight number label, a space, and the number.
                        contentDescription = context.getString(StringIds.flightNumberLabel) + " " + flightNumber
                    },
                    style = AirlineDimens.getFonts().getBodyTextStyle()
                )
                Text(
                    text = String.format(stringOperatedBy, "", operatingAirline),
                    modifier = Modifier.wrapContentSize(Alignment.Center),
                    style = AirlineDimens.getFonts().getBodyTextStyle()
                )
            }
        }
    }
}

/**
 * Shows the trip support card only when isVisible is true. The card gets the unaccompanied-minor
 * flag and the current disruption type. Its callback reads currentIropType again at tap time
 * instead of reusing the captured type, so the model receives the type current when the tap
 * happens.
 */
@Composable
private fun PopulateTripSupportCardView(model: TodayDashboardViewModel, isVisible: Boolean) {
    if (isVisible) {
        val type = model.currentIropType
        val isUnaccompaniedMinor = model.hasCurrentItineraryFlag()
        TripSupportCardView(
            TripSupportCardViewUiState(
                isUnaccompaniedMinor = isUnaccompaniedMinor,
                iropStatus = type
            ) {
                model.onIropTypeChanged(model.currentIropType)
            })
    }
}

@Composable
internal fun TodayDashboardPageViewContent(
    model: TodayDashboardViewModel,
    activeState: ArrivalUiState,
    isConfettiAnimated: Boolean,
    togglesManager: FeatureFlagChecker
) {
    // The local context is wrapped twice; unwrap both layers to reach the hosting context.
    val context = LocalContext.current as ContextWrapper
    // Both casts need the context and its base to be ContextWrapper instances; any other context
    // type throws ClassCastException here.
    val activityContext = (context.baseContext as ContextWrapper).baseContext
    // Until their LiveData emit, valdaTorState counts as true and the dismissal flag as false, so
    // the track-bags card is offered and the disruption card is not suppressed.
    val isShowTrackBags by model.valdaTorState.observeAsState(true)
    val hasUserDismissedIropDialog by model.hasUserDismissedIropDialog.observeAsState(false)
    val isWhereIsMyPlaneCardDisplayable = model.hasInboundFlight()
    PageView {
        OperatedByAirlineView(model.flightNumber.orEmpty(), model.operatedBy.orEmpty())
        // Departure and arrival each add their own section. Any other ArrivalUiState shows only
        // the shared parts: the operator line, action cards and trip details card.
        when (activeState) {
            is ArrivalUiState.ArrivalNoneState -> DepartureState(model, togglesManager)
            is ArrivalUiState.ArrivalState -> ArrivalState(
                model, activeState,
                isConfettiAnimated
            )

            else -> {
                //Do nothing
            }
        }

        val sharedSurfaceColor = AirlineDimens.colors.surfaceColor
        // The action cards are built with the unwrapped activity context and drawn in the order
        // the model returns them.
        val cards = model.buildDayOfTravelActionCards(
            activityContext, isShowTrackBags,
            isWhereIsMyPlaneCardDisplayable,
            sharedSurfaceColor
        )

        cards.forEach { card ->
            MiriVikCard(card = card)
        }

        // The disruption card needs all of these: the irop_mode flag off, the departure state, an
        // iropViewModel present, a rebookable disruption, and no dismissal yet. Once the card sets
        // the dismissal flag, the observed state turns false and the card is removed on the next
        // recomposition.
        if (!togglesManager.isFeatureEnabled("irop_mode") && activeState is ArrivalUiState.ArrivalNoneState) {
            model.iropViewModel?.let { iropViewModel ->
                if (iropViewModel.isRebookable() && !hasUserDismissedIropDialog) {
                    TodayIROPView(viewmodel = model)
                }
            }
        }
        // The destination name and date range are built with LocalContext.current, while the
        // header and click actions use the unwrapped activity context. The click action depends on
        // the state: departure opens trip details, and any other state opens the arrival trip
        // details.
        MiriVikTripDetailsCard(
            tripCardModel =
            model.buildTripDetailsCard(
                city =
                model.airportModeResponse.destination.airportCode,
                text = stringResource(MiriVikResIds.tripDetailsCardText),
                destinationName = model.getDestinationName(LocalContext.current),
                itineraryDateRange = model.buildItineraryDateRange(LocalContext.current),
                destinationHeader = model.getDestinationHeader(activityContext),
                clickAction = if (activeState is ArrivalUiState.ArrivalNoneState) {
                    { noneStateClickAction(model, activityContext) }
                } else {
                    { destinationStateClickAction(model, activityContext) }
                }
            )
        )
    }
}

/**
 * The click label joins the label string, the subtitle and the date range, separated by commas.
 * clearAndSetSemantics on the card replaces the semantics of everything inside it, so screen
 * readers announce only the trip_details_card string and the click action. The texts are not read
 * out one by one.
 */
@Composable
fun MiriVikTripDetailsCard(tripCardModel: CityHeaderViewModel) {
    val context = LocalContext.current
    CityCardView(
        Modifier
            .clickable(onClickLabel = stringResource(TripColorResources.trip_details_click_label) + ", "
                    + tripCardModel.subtitle + " , "
                    + tripCardModel.dateRange
            ) {
                tripCardModel.onClick()
            }
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = context.getString(TripColorResources.trip_details_card)
            },
        serverUrl = tripCardModel.serverUrl, cityCode = tripCardModel.cityCode,
        cardImageSize = CardHeaderImageSize.MEDIUM
    ) {
        Column(
            modifier = Modifier.clearAndSetSemantics { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.semantics {
                    contentDescription = context.getString(TripColorResources.trip_details_card)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Text(text = tripCardModel.title, style = AirlineDimens.fonts.titleStyle())
            }
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // The weight with fill set to false lets the subtitle shrink and end in an
                // ellipsis on one line. A long destination name is cut short while the date range
                // keeps its full width after the margin.
                Text(text = tripCardModel.subtitle, modifier = Modifier.weight(1f, false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1, style = AirlineDimens.fonts.bodyStyle())
                Text(tripCardModel.dateRange,
                    modifier = Modifier.padding(start = AirlineDimens.mediumMargin),
                    maxLines = 1, style = AirlineDimens.fonts.bodyStyle())
            }
        }
    }
}

/** The arrival page's heading: the destination's name and region. */
@Composable
private fun ArrivalStateContent(arrivalInfo: ArrivalLegInfo, arrivalState: ArrivalUiState.ArrivalState) {
    // The leg's own destination wins; the state's destination is used only when it is null. The
    // name falls back to the airport code and then to empty, and a null region becomes empty.
    val destination = arrivalInfo.destination ?: arrivalState.destination
    Text(
        text = stringResource(
            MiriVikResIds.destinationNameAndRegion,
            destination.name ?: destination.airportCode.orEmpty(),
            destination.region.orEmpty()
        ),
        modifier = Modifier.padding(bottom = AirlineDimens.smallIconSize),
        style = AirlineDimens.fonts.title()
    )
}

/** Arrival gate tile: the gate the flight arrived at; a tap opens the airport map there. */
@Composable
private fun ArrivalStateStart(model: TodayDashboardViewModel, arrivalState: ArrivalUiState.ArrivalState) {
    val context = LocalContext.current
    ImageTileView(
        modifier = Modifier.clickable(
            onClickLabel = stringResource(MiriVikResIds.cardClickLabel),
            onClick = { model.openArrivalGateMap(context) }
        ),
        model = model.buildGateTile(
            gateSectionTitle = stringResource(MiriVikResIds.gateTitle),
            gateNumber = arrivalState.destination.gate,
            terminal = null,
            contentDescription = stringResource(MiriVikResIds.gateDescription)
        )
    )
}

/** Flight status tile of the arrived leg. */
@Composable
private fun ArrivalStateEnd(model: TodayDashboardViewModel, @Suppress("UNUSED_PARAMETER") arrivalState: ArrivalUiState.ArrivalState) {
    // This reads the same LiveData as the departure status tiles, so it shows whatever flight is
    // currently selected.
    val arrivedFlight by model.selectedFlightItemLiveData.observeAsState()
    FlightStatusCard(model, arrivedFlight)
}

/** After check-in: the passengers whose boarding passes are ready, with a way to open them. */
@Composable
private fun showBoardingPassList(list: List<BoardingPassViewModel>, model: TodayDashboardViewModel) {
    val context = LocalContext.current
    // The dialog model is remembered and starts visible, so the dialog stays in the same state
    // across recompositions until the button dismisses it.
    val dialogModel = remember { AlertDialogModel(true) }
    AlertDialog(dialogModel) {
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(boardingPassListTitleId(list)), style = AirlineDimens.fonts.title())
            list.forEach { pass ->
                Text(text = pass.name, style = AirlineDimens.fonts.body())
            }
        }
        buttonSection {
            // The steps run in order: the shared advisory flag is marked dismissed, then this
            // dialog closes, then the pass details open.
            PrimaryButton(text = stringResource(MiriVikResIds.boardingPassAvailableLabel)) {
                model.todayFragmentViewModel.advisoryDismissed().value = true
                dialogModel.dismiss()
                model.openBoardingPassDetails(context)
            }
        }
    }
}

/** Title of the boarding pass list: ready for all passengers, or not yet for every one. */
private fun boardingPassListTitleId(list: List<BoardingPassViewModel>): Int =
    if (list.all { it.uiState is QrCodeResult.Success }) MiriVikResIds.boardingPassAvailableLabel
    else MiriVikResIds.boardingPassUnavailableLabel

/** The disruption of the leg on show, with the way to trip support; it can be dismissed. */
@Composable
private fun TodayIROPView(viewmodel: TodayDashboardViewModel) {
    // Without a disruption model, the card is not drawn at all.
    val iropViewModel = viewmodel.iropViewModel ?: return
    primaryCard {
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = iropViewModel.iropTitle.orEmpty(), style = AirlineDimens.fonts.title())
            Text(text = iropViewModel.iropDescription.orEmpty(), style = AirlineDimens.fonts.body())
            // The trip support button reports the model's current disruption type, the same
            // callback the trip support card uses.
            PrimaryButton(text = stringResource(R.string.tripSupportButton)) {
                viewmodel.onIropTypeChanged(viewmodel.currentIropType)
            }
            // Dismissal only sets the shared flag; TodayDashboardPageViewContent then stops
            // drawing this card.
            SecondaryButton(text = stringResource(R.string.dismiss)) {
                viewmodel.hasUserDismissedIropDialog.value = true
            }
        }
    }
}

/** Trip details card before arrival: the trip's details. */
private fun noneStateClickAction(model: TodayDashboardViewModel, context: Context) {
    // Used as the trip details click action while the page is in the departure state.
    model.openTripDetails(context)
}

/** Trip details card after arrival: the trip's details, tracked as the arrival tile. */
private fun destinationStateClickAction(model: TodayDashboardViewModel, context: Context) {
    // Used as the trip details click action in every other state.
    model.openArrivalTripDetails(context)
}
