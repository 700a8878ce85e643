/*
 * Renders the baggage-tracking screen in Jetpack Compose from the state held by a
 * BaggageTrackingViewModel. renderTrackingView observes uiState and the recent-search LiveData. On
 * Loading it shows a progress indicator. On Error, or on a Success whose status is "FAIL" or whose
 * status list is empty, it shows an error dialog with a back button. Otherwise it draws, in order,
 * the route header, a tracker driven by the first bag, the file-report card, one card per bag with
 * its event history, and the delivery info. The view model's loadingState serves as the PNR-flow
 * flag, and its visibilityState is one dropdown flag that every bag card shares.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.bso.baggage.DimensionResources
import com.cynorix.mobile.android.bso.baggage.PluralsResources
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearch
import com.cynorix.mobile.android.bso.baggage.model.Bag
import com.cynorix.mobile.android.bso.baggage.model.BagDelivery
import com.cynorix.mobile.android.bso.baggage.model.BagStatus
import com.cynorix.mobile.android.bso.baggage.model.BaggageDO
import com.cynorix.mobile.android.bso.baggage.model.BaggageStatusResponse
import com.cynorix.mobile.android.bso.baggage.model.ExtendedFlightInfo
import com.cynorix.mobile.android.bso.baggage.model.GeoPosition
import com.cynorix.mobile.android.bso.baggage.repository.BaggageRepository
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageTrackingViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageTrackingViewModel.Companion.BaggageTrackingViewState
import com.cynorix.mobile.android.core.domain.baggageservice.BaggageDataSource
import com.cynorix.mobile.library.compose.composables.bagtracker.BaggageTracker
import com.cynorix.mobile.library.compose.composables.bagtracker.BaggageTrackerViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import commonresources.CommonStrings
import java.util.Locale
import baggage.RecentBagSearchRepository
import baggage2.AirportRouteFormatter
import routes.Route.TrackingRoute

/**
 * Builds the view model in previewTrackingView with no storage behind it: the suspend writes do
 * nothing, and the two observe methods return a new MutableLiveData that is never given a value,
 * so observeAsState reads null.
 */
private val previewDataSource = object : RecentBagSearchRepository {
    override suspend fun insertSearch(recentBagSearch: RecentBagSearch) {
    }

    override suspend fun updateBagWaiting(isBagWaiting: Boolean, bagId: String) {
    }

    override fun observeBagSearch(bagId: String): LiveData<RecentBagSearch?> {
        return MutableLiveData<RecentBagSearch?>().apply { value }
    }

    override fun observeAllSearches(): LiveData<List<RecentBagSearch>> {
        return MutableLiveData<List<RecentBagSearch>>().apply { value }
    }

    override suspend fun deleteOld() {
    }

    override suspend fun clearAll() {
    }
}

/**
 * Draws the route twice, first as raw codes joined by " - " (origin "ABC" and destination "XYZ"
 * give "ABC - XYZ") and then as the text that airportOriginAndDestination returns for the same
 * pair. A row with the bag count and any delayed count follows.
 */
@Composable
private fun renderAirportLocations(orgCodeNull: String, destCodeNull: String, airportOriginAndDestination: (String, String) -> String, numberOfBags: Int, delayedBagCount: Int) {
    val originAndDestination = "$orgCodeNull - $destCodeNull"
    Text(
        text = originAndDestination,
        style = AirlineDimens.fonts.body
    )
    Text(
        text = airportOriginAndDestination(orgCodeNull, destCodeNull),
        style = AirlineDimens.fonts.body
    )
    Row(
        Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {
        // numberOfBags both selects the plural form and fills the format argument, so a count of 1
        // and a count of 3 produce different wording.
        Text(
            text = pluralStringResource(
                id = PluralsResources.bagCount,
                count = numberOfBags,
                numberOfBags
            ),
            style = AirlineDimens.fonts.body
        )
        // The delayed-count text is left out only when delayedBagCount is exactly zero.
        if (delayedBagCount != 0) {
            Text(
                text = stringResource(
                    StringResources.delayedBagCount,
                    delayedBagCount
                ),
                color = AirlineDimens.colors.delayedBagCountText,
                style = AirlineDimens.fonts.body
            )
        }
    }
}

/**
 * The header appears only when the flag is true and both codes are non-null and non-empty. A
 * single missing or empty code hides the whole block, including the bag counts.
 */
@Composable
private fun renderAirportOriginAndDestination(
    isPnrFlow: MutableState<Boolean>,
    baggageAirportCodes: BaggageAirportCodes,
    airportOriginAndDestination: (String, String) -> String,
    delayedBagCount: Int,
    numberOfBags: Int
) {
    if (isPnrFlow.value) {
        baggageAirportCodes.orgCode?.let { orgCodeNull ->
            if (orgCodeNull.isNotEmpty()) {
                baggageAirportCodes.dstCode?.let { destCodeNull ->
                    if (destCodeNull.isNotEmpty()) {
                        renderAirportLocations(
                            orgCodeNull,
                            destCodeNull,
                            airportOriginAndDestination,
                            numberOfBags,
                            delayedBagCount
                        )
                    }
                }
            }
        }
    }
}

/**
 * The back-to-search button appears only in the PNR flow, while the title and message below it
 * always render.
 */
@Composable
private fun renderDeliveryInfo(onNavigateBackToBaggageSearch: () -> Unit, pnrFlow: MutableState<Boolean>) {
    Column(
        Modifier,
        Arrangement.Absolute.spacedBy(
            AirlineDimens.mediumMargin
        ), Alignment.Start
    ) {
        if (pnrFlow.value) {
            buttonSection {
                SecondaryButton(
                    text = stringResource(
                        StringResources.backToBaggageSearch
                    ), onClick = { onNavigateBackToBaggageSearch() }
                )
            }
        }
        Text(
            text = stringResource(StringResources.deliveryInfoTitle),
            style = AirlineDimens.fonts.body
        )
        Text(
            text = stringResource(StringResources.deliveryInfoMessage),
            style = AirlineDimens.fonts.body
        )
    }
}

/**
 * Builds the tracker model from the first bag's phase and status. A "DELAYED" status replaces both
 * the phase and the subtitle. For example, phase "ENROUTE" with status "DELAYED" yields phase
 * "DELAYED", the delayed subtitle and a middle step of "DELAYED".
 */
@Composable
private fun renderTrackerSection(currentTrackerPhase: String, getTrackerTitle: (String) -> String, getTrackerTime: (String) -> String, bagStatus: String, bagHistory: List<BagStatus>?) {
    // The comparison is exact and case-sensitive, so a status of "delayed" does not count as
    // delayed.
    val isDelayed = bagStatus == "DELAYED"
    // A phase outside the three known values gets an empty subtitle.
    val trackerSubtitle = when (currentTrackerPhase) {
        "ENROUTE" -> stringResource(StringResources.trackerEnroute)
        "ARRIVED" -> stringResource(StringResources.trackerArrived)
        "CHECKED" -> stringResource(StringResources.trackerChecked)
        else -> ""
    }
    // The middle of the three tracker steps reads "ENROUTE" only for an ENROUTE phase that is not
    // delayed. For every other phase, including "CHECKED" and "ARRIVED", it reads "DELAYED".
    BaggageTracker(
        tracker = BaggageTrackerViewModel(
            currentTrackerPhase = if (isDelayed) "DELAYED" else currentTrackerPhase,
            status = if (isDelayed) stringResource(StringResources.trackerDelayed) else trackerSubtitle,
            description = bagHistory?.firstOrNull()?.statusDetails?.let {
                // Description and time come from the first history entry only. A null or empty
                // history, or empty details, yields "" without calling the title lambda.
                if (it.isNotEmpty()) {
                    getTrackerTitle(it.toString())
                } else {
                    ""
                }
            } ?: "",
            time = bagHistory?.firstOrNull()?.statusDate?.let {
                // An empty statusDate yields "" here and never reaches getTrackerTime, so the date
                // parser only sees non-empty text.
                if (it.isNotEmpty()) {
                    getTrackerTime(it.toString())
                } else {
                    ""
                }
            } ?: "",
            bagStates = listOf(
                "CHECKED",
                if (currentTrackerPhase == "ENROUTE" && !isDelayed) "ENROUTE" else "DELAYED",
                "ARRIVED"
            )
        )
    )
}

/**
 * Places one bag's card in a spaced column. currentBagIndex is 1-based, and latestBagEventTime
 * holds the already-formatted times of that bag's history, in history order.
 */
@Composable
private fun renderTrackingForm(latestBagEventTime: List<String>, onNavigateToClaimFileRetrieval: () -> Unit, totalBags: Int, baggageStatusData: BaggageStatusResponse, currentBagIndex: Int, fileReferenceNumber: String, baggageEventDropdownState: MutableState<Boolean>) {
    Column(
        Modifier,
        Arrangement.Absolute.spacedBy(
            AirlineDimens.smallIconSize
        ),
        Alignment.Start
    ) {
        baggageEventView(
            totalBags,
            onNavigateToClaimFileRetrieval,
            baggageStatusData,
            latestBagEventTime,
            currentBagIndex,
            fileReferenceNumber,
            baggageEventDropdownState
        )
    }
}

/**
 * All navigation callbacks default to no-ops, so a caller only supplies the ones it handles.
 */
@Composable
fun renderTrackingView(
    viewModel: BaggageTrackingViewModel,
    onNavigateToFormWizard: () -> Unit = {},
    onWaitForBag: () -> Unit = {},
    onNavigateBackToBaggageSearch: () -> Unit = {},
    onNavigateToClaimFileRetrieval: () -> Unit = {},
    baggageAirportCodes: BaggageAirportCodes = BaggageAirportCodes()
) {

    // Nothing is drawn until uiState has a value, because the early return skips the whole page.
    val uiState = viewModel.uiState.observeAsState().value ?: return

    // Holds the stored search row for this bag. It is read later to decide whether the file-report
    // card shows the waiting state.
    val recentSearchByBagId = viewModel.getRecentSearch().observeAsState()

    // Resolved here because trackerTitleFunction builds a plain lambda that cannot call
    // stringResource itself, so the text has to be captured during composition.
    val delayedBag = stringResource(StringResources.delayedBag)

    // The formatter and route helpers are plain functions that cannot read LocalContext, so the
    // context is captured once and passed to them.
    val context = LocalContext.current

    PageView {
        // Tagging the column with the tracking route's name lets UI tests locate this screen.
        Column(
            modifier = Modifier.testTag(TrackingRoute.route),
            verticalArrangement = Arrangement.Absolute.spacedBy(
                AirlineDimens.smallIconSize
            ),
            horizontalAlignment = Alignment.Start
        ) {

            if (uiState is BaggageTrackingViewState.Success) {
                // Any progress indicator that Loading left open is dismissed whenever the Success
                // branch composes.
                CustomProgress.dismiss()
                val baggageStatusList = viewModel.baggageStatusList
                // The "FAIL" check is case-sensitive (ignoreCase is false), so "fail" passes as
                // success. An empty status list also routes to the error dialog, even when the
                // status is fine.
                if (!uiState.response.status.equals("FAIL", false) && baggageStatusList.isNotEmpty()) {

                    // loadingState is passed as the PNR-flow flag, the same one renderDeliveryInfo
                    // receives below.
                    renderAirportOriginAndDestination(
                        viewModel.loadingState,
                        baggageAirportCodes,
                        airportOriginAndDestinationFunction(context),
                        viewModel.countDelayedBags(),
                        baggageStatusList.size
                    )

                    // The tracker, the delayed flag and allowFileCreation all come from the first
                    // bag alone. Later bags appear only in their own cards.
                    val currentTrackerPhase =
                        baggageStatusList.first().baggageDO?.currentTrackerPhase ?: ""

                    renderTrackerSection(
                        currentTrackerPhase,
                        trackerTitleFunction(viewModel, baggageStatusList, delayedBag),
                        trackerTimeFunction(context),
                        baggageStatusList.first().baggageDO?.bagStatus ?: "",
                        baggageStatusList.first().baggageDO?.bagHistoryList
                    )

                    val isBagDelayed =
                        (baggageStatusList.first().baggageDO?.bagStatus ?: "") == "DELAYED"

                    // A null value means no search row exists, which the report card treats as not
                    // waiting.
                    val isUserWaitingForBag: RecentBagSearch? = recentSearchByBagId.value
                    // toList takes a snapshot copy of the tag numbers for this composition.
                    val bagIds = viewModel.tagNumbers.toList()
                    val allowFileCreation =
                        baggageStatusList.first().baggageDO?.allowFileCreation
                    val bagId = viewModel.bagId

                    renderFileReportButtonSection(
                        onNavigateToFormWizard, onWaitForBag, isBagDelayed, isUserWaitingForBag,
                        bagIds, allowFileCreation, bagId
                    )

                    // Each card receives index + 1, so three bags read 1 of 3, 2 of 3 and 3 of 3.
                    // Every card gets the same world-trace number and the same visibilityState, so
                    // toggling one card's history opens or closes all of them.
                    baggageStatusList.forEachIndexed { index, baggageStatusData ->
                        val baggageEventList = baggageStatusData.baggageDO?.bagHistoryList?.map {
                            formatBagEventTime(
                                it.statusDate.toString(),
                                context
                            )
                        }

                        renderTrackingForm(
                            baggageEventList ?: emptyList(),
                            onNavigateToClaimFileRetrieval, baggageStatusList.size,
                            baggageStatusData, index + 1, viewModel.getWorldTraceNumber(),
                            viewModel.visibilityState
                        )
                    }

                    renderDeliveryInfo(onNavigateBackToBaggageSearch, viewModel.loadingState)

                } else {
                    // This path covers a Success that failed or had no bags. The dialog then shows
                    // the response's own error message.
                    renderNavigateBackOnError(uiState, onNavigateBackToBaggageSearch)
                }
            } else if (uiState is BaggageTrackingViewState.Loading) {
                // Runs during composition with an empty message, and again on each recomposition
                // while the state stays Loading.
                CustomProgress.show(
                    LocalContext.current,
                    "",
                    false
                )
            } else if (uiState is BaggageTrackingViewState.Error) {
                CustomProgress.dismiss()
                // Error states take the message from the error object resolved against the app
                // resources.
                renderNavigateBackOnError(uiState, onNavigateBackToBaggageSearch)
            }
        }
    }
}

/**
 * Builds a throwaway view model for preview, posts a Success holding one delayed bag and renders
 * the screen. The lint suppression covers the mutableStateListOf created outside remember, which
 * means a new list is built on every call.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun previewTrackingView() {
    val baggageViewModel = BaggageTrackingViewModel(
        BaggageRepository(),
        BaggageDataSource(),
        previewDataSource,
        SavedStateHandle(
            mapOf(
                "bagId" to "8006064009",
                "lastName" to "ToLGA",
                "isSearchByTagNumber" to false
            )
        )
    )
    val bagStatusList = BagStatus(
        statusDate = "Mar 27, 2016 01:27:00 PM",
        statusDetails = "Bag Checked-In for DL 861 FAR -MSP Jan 05 DL 1154 MSP -RSW Jan 05",
        geoPosition = GeoPosition(0.0, 0.0),
        extendedFlightInfo = ExtendedFlightInfo()
    )
    // Setting both bagStatus and currentTrackerPhase to "DELAYED" drives the tracker down its
    // delayed path. Because allowFileCreation is false, the file-report card is not drawn.
    val baggageDO = BaggageDO(
        bagTagNumber = "bag",
        bagDetailList = listOf(
            Bag("tag number", "6006064009", "unique bag id")
        ),
        bagDeliveryList = listOf(
            BagDelivery("", "", "", "")
        ),
        bagHistoryList = listOf(
            bagStatusList
        ),
        bagStatus = "DELAYED",
        currentTrackerPhase = "DELAYED",
        allowFileCreation = false
    )
    // Posting Success selects the content branch. The list is also assigned directly, because
    // renderTrackingView draws from baggageStatusList rather than from the posted response.
    baggageViewModel.postUiState(
        BaggageTrackingViewState.Success(
            BaggageStatusResponse(baggageDO, "")
        )
    )
    baggageViewModel.baggageStatusList = mutableStateListOf(
        BaggageStatusResponse(baggageDO, "")
    )
    // Setting the flag to true turns on the PNR-only parts: the route header and the
    // back-to-search button.
    baggageViewModel.loadingState.value = true


    renderTrackingView(baggageViewModel, baggageAirportCodes = BaggageAirportCodes())
}

/**
 * Draws nothing unless allowFileCreation is exactly true, so null and false both hide the card. A
 * user who is waiting sees only the waiting text on its own background. Everyone else sees the
 * error icon, the delayed tag numbers when the first bag is delayed, and the two report buttons.
 */
@Composable
private fun renderFileReportButtonSection(
    onNavigateToFormWizard: () -> Unit,
    onWaitForBag: () -> Unit,
    isBagDelayed: Boolean,
    isUserWaitingForBag: RecentBagSearch?,
    bagIds: List<String>,
    allowFileCreation: Boolean?,
    bagId: String
) {
    if (allowFileCreation == true) {
        // Waiting requires both an existing search row and its isBagWaiting flag.
        val isWaitingForBag = isUserWaitingForBag != null && isUserWaitingForBag.isBagWaiting
        val fileReportBackgroundColor = if (isWaitingForBag) AirlineDimens.colors.waitingForBagBackground else AirlineDimens.colors.fileReportBackground

        primaryCard(backgroundColor = fileReportBackgroundColor) {
            if (isWaitingForBag) {
                Text(
                    text = stringResource(StringResources.waitingForBag),
                    style = AirlineDimens.fonts.body
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    Arrangement.spacedBy(
                        AirlineDimens.smallIconSize
                    ),
                    Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Error,
                        contentDescription = "",
                        modifier = Modifier.size(
                            dimensionResource(
                                DimensionResources.errorIconSize
                            )
                        ),
                        tint = AirlineDimens.colors.errorIcon
                    )
                    // When bagIds is empty, ifEmpty substitutes the single bagId string. Otherwise
                    // the list itself is passed as the format argument.
                    if (isBagDelayed) {
                        Text(
                            text = stringResource(
                                StringResources.delayedBagIds,
                                bagIds.ifEmpty { bagId }
                            ),
                            color = AirlineDimens.colors.delayedBagText
                        )
                    }
                }
                buttonSection {
                    fileReportButtonsContent(onWaitForBag, onNavigateToFormWizard)
                }
            }
        }
    }
}

/**
 * Each call builds a fresh dialog model, picks the message, closes any progress indicator and
 * marks the dialog shown before AlertDialog reads the model.
 */
@Composable
private fun renderNavigateBackOnError(
    uiState: BaggageTrackingViewState,
    onNavigateBackToTrackingScreen: () -> Unit
) {
    val context = LocalContext.current

    val errorMessageDialog =
        AlertDialogModel(
            false,
            stringResource(id = CommonStrings.errorDialogTitle)
        )

    // A Success falls back to the default error text when the response has no message. An Error
    // with a null error, and any other state, shows an empty message.
    val errorMessage = when (uiState) {
        is BaggageTrackingViewState.Success -> {
            uiState.response.errorMessage ?: stringResource(id = CommonStrings.defaultErrorMessage)
        }
        is BaggageTrackingViewState.Error -> {
            uiState.error?.getErrorMessage(context.resources) ?: ""
        }
        else -> ""
    }
    CustomProgress.dismiss()
    // show must run before AlertDialog is composed, so the model is already open when the dialog
    // reads it.
    errorMessageDialog.show()

    AlertDialog(alertDialogModel = errorMessageDialog, content = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = errorMessage)
            buttonSection {
                navigateBackButtons(errorMessageDialog, onNavigateBackToTrackingScreen)
            }
        }
    })
}

/**
 * Parses a history timestamp written in the US-locale pattern "MMM dd, yyyy hh:mm:ss aa" and
 * reformats it through DateFormatter with "MMM dd, yyyy h:mm a" for the given context. For
 * example, "Mar 27, 2016 01:27:00 PM" drops the seconds and the hour's leading zero.
 */
private fun formatBagEventTime(
    latestBagEventTime: String,
    context: Context
): String {
    val bagLastSeenTime =
        DateFormatter.parseCalendar(
            latestBagEventTime,
            "MMM dd, yyyy hh:mm:ss aa", Locale.US
        )
    return DateFormatter.formatDatePatternForContext(
        bagLastSeenTime.time,
        "MMM dd, yyyy h:mm a",
        context
    )
}

/** Describes the route "origin - destination" from the airport database, e.g. for the route header. */
private fun airportOriginAndDestinationFunction(context: Context): (String, String) -> String =
    { originCode, destinationCode -> AirportRouteFormatter.describeRoute(originCode, destinationCode, context) }

/** The tracker title: the newest event's details, or the delayed-bag text when the first bag is delayed. */
private fun trackerTitleFunction(
    viewModel: BaggageTrackingViewModel,
    baggageStatusList: List<BaggageStatusResponse>,
    delayedBag: String,
): (String) -> String = { statusDetails ->
    viewModel.selectStatusText(statusDetails, baggageStatusList.firstOrNull()?.baggageDO?.bagStatus, delayedBag)
}

/** The tracker time: the newest event's time in the screen's date format. */
private fun trackerTimeFunction(context: Context): (String) -> String = { formatBagEventTime(it, context) }

/**
 * One bag's card: "Bag n of total", its tag, the file reference once a report exists (opening the
 * claim file), and its history with each event's time, shown while the dropdown is open.
 */
@Composable
private fun baggageEventView(
    totalBags: Int,
    onNavigateToClaimFileRetrieval: () -> Unit,
    baggageStatusData: BaggageStatusResponse,
    latestBagEventTime: List<String>,
    currentBagIndex: Int,
    fileReferenceNumber: String,
    baggageEventDropdownState: MutableState<Boolean>
) {
    // A null baggageDO leaves the card with an empty history and falls through to the
    // response-level tag.
    val baggageDO = baggageStatusData.baggageDO
    val bagHistory = baggageDO?.bagHistoryList.orEmpty()
    // The tag is the first detail's fullBagTag, then the response's bagTagNumber, then the
    // baggageDO's bagTagNumber, and "" when all three are null.
    val bagTag = baggageDO?.bagDetailList?.firstOrNull()?.fullBagTag
        ?: baggageStatusData.bagTagNumber ?: baggageDO?.bagTagNumber ?: ""
    primaryCard {
        Column(
            Modifier.fillMaxWidth(),
            Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            Alignment.Start
        ) {
            Text(
                text = stringResource(StringResources.bagPositionFormat, currentBagIndex, totalBags),
                style = AirlineDimens.fonts.body
            )
            Text(
                text = stringResource(StringResources.bagIdFormat, bagTag),
                style = AirlineDimens.fonts.body
            )
            // The claim-file button appears only once a file reference exists, meaning the
            // reference is non-empty.
            if (fileReferenceNumber.isNotEmpty()) {
                SecondaryButton(
                    text = stringResource(StringResources.worldTracerNumberFormat, fileReferenceNumber),
                    onClick = { onNavigateToClaimFileRetrieval() }
                )
            }
            // Tapping anywhere in the row flips the shared dropdown flag, which every bag card
            // reads.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { baggageEventDropdownState.value = !baggageEventDropdownState.value },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(StringResources.bagEventsTitle),
                    style = AirlineDimens.fonts.body
                )
                Icon(
                    imageVector = if (baggageEventDropdownState.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = stringResource(StringResources.bagEventsTitle)
                )
            }
            if (baggageEventDropdownState.value) {
                // The formatted times line up with the history by index.
                bagHistory.forEachIndexed { index, bagStatus ->
                    Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
                        Text(text = bagStatus.statusDetails, style = AirlineDimens.fonts.body)
                        // getOrElse returns "" whenever the time list is shorter than the history,
                        // so a length mismatch cannot throw.
                        Text(text = latestBagEventTime.getOrElse(index) { "" }, style = AirlineDimens.fonts.body)
                    }
                }
            }
        }
    }
}

/** The delayed bag's two choices: file a report (opens the form wizard) or wait for the bag. */
@Composable
private fun fileReportButtonsContent(onWaitForBag: () -> Unit, onNavigateToFormWizard: () -> Unit) {
    PrimaryButton(
        text = stringResource(StringResources.fileDelayedBagReport),
        onClick = { onNavigateToFormWizard() }
    )
    SecondaryButton(
        text = stringResource(StringResources.waitForMyBag),
        onClick = { onWaitForBag() }
    )
}

/** Closes the error dialog, then goes back. */
@Composable
private fun navigateBackButtons(errorMessageDialog: AlertDialogModel, onNavigateBackToTrackingScreen: () -> Unit) {
    PrimaryButton(
        text = stringResource(id = StringResources.errorDialogButton),
        onClick = {
            errorMessageDialog.dismiss()
            onNavigateBackToTrackingScreen()
        }
    )
}
