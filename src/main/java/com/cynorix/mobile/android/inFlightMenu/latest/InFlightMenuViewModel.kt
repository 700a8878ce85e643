/*
 * Loads the in-flight meal menu for one flight and its passengers, keeps each passenger's chosen
 * meal as Compose state, and saves those choices through the repository. makeRequest builds a
 * one-segment request, publishes a loading state, then an error or a content state on uiState. The
 * content state holds a map from each passenger to a MutableState that the UI edits directly.
 * After a load and after a successful save, the current picks are copied into a baseline, and
 * hasUnsavedChanges compares against that baseline to decide whether dismissing needs a discard
 * prompt. saveSelection and the discard helpers act only while uiState holds a ContentState, which
 * only a successful load puts there.
 */
package com.cynorix.mobile.android.inFlightMenu.latest

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.core.domain.inflightmenu.InFlightMenuDataSource
import com.cynorix.mobile.android.core.domain.inflightmenu.request.FlightSegment
import com.cynorix.mobile.android.core.domain.inflightmenu.request.InFlightMenuRequest
import com.cynorix.mobile.android.core.domain.inflightmenu.request.SavePreSelectMealRequestBody
import com.cynorix.mobile.android.core.domain.inflightmenu.response.InFlightMenuResponse
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuType
import com.cynorix.mobile.android.core.domain.inflightmenu.response.SavePreSelectMeal
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.trips.helper.TripIdentifier
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * The constructor's preSelectMenuToggleState is read only by getInitialSelections. The request
 * builders and saveSelection use the toggle passed to each call instead.
 */
class InFlightMenuViewModel(
    private val repository: InFlightMenuDataSource,
    private val flight: Flight,
    private val confirmationNumber: String,
    val passengers: List<Passenger>,
    val isPreSelectMenuFlow: Boolean,
    private val itineraryManager: ItineraryManager,
    private val preSelectMenuToggleState: Boolean,
) : ViewModel() {

    /**
     * Holds one of the loading, error or content states; every change replaces the whole value.
     */
    private val _uiState = MutableLiveData<InFlightMenuUiState>()
    val uiState: LiveData<InFlightMenuUiState> = _uiState

    /**
     * A Compose flag that is separate from uiState and is switched only by showLoading and
     * hideLoading.
     */
    private val _showLoading = mutableStateOf(false)
    val loadingState: MutableState<Boolean> = _showLoading

    /**
     * The baseline of each passenger's pick. It is written by recordBaseline and read by
     * hasUnsavedChanges.
     */
    private val initialSelections = mutableMapOf<Passenger, MenuItem?>()

    fun makeRequest(
        cabinCode: String?,
        classOfService: String?,
        preSelectMenuToggleState: Boolean,
        firstName: String,
        lastName: String,
        enableAPIBrownout: Boolean
    ) {
        // Set on the calling thread before the coroutine starts, so the UI shows loading at once.
        updateState(InFlightMenuUiState.LoadingState(true))

        val request = buildRequest(
            flight = flight,
            cabinCode = cabinCode,
            classOfService = classOfService,
            recordLocatorId = confirmationNumber,
            preSelectMenuToggleState = preSelectMenuToggleState,
            firstName = firstName,
            lastName = lastName
        )

        viewModelScope.launch {
            when (
                val result = repository.getInFlightMenuResponse(
                    request, preSelectMenuToggleState, enableAPIBrownout
                )
            ) {
                is ErrorResult -> {
                    // Loading is cleared before the error is set, so the error state is the last
                    // value observers see.
                    updateState(InFlightMenuUiState.LoadingState(false))
                    updateState(InFlightMenuUiState.ErrorState(result.error))
                }

                is SuccessResult2 -> {
                    updateState(InFlightMenuUiState.LoadingState(false))

                    // When several flight menus come back, only the second one is shown
                    val response = result.data?.let { res ->
                        if (res.flightMenus.size > 1) {
                            // With three menus, only the one at index 1 is kept, which leaves a
                            // one-element list. A single menu passes through unchanged.
                            res.copy(flightMenus = listOf(res.flightMenus[1]))
                        } else {
                            res
                        }
                    }
                    // If the response carries no data, no content state is posted and uiState
                    // stays at loading false.
                    response?.let {
                        val selections = getInitialSelections(it)
                        val isPreSelectFlow = this@InFlightMenuViewModel.isPreSelectMenuFlow
                        val dineAndRest = buildDineAndRest(it)
                        updateState(
                            InFlightMenuUiState.ContentState(
                                isModalForPreSelectMenuFlow = isPreSelectFlow,
                                passengers = passengers,
                                menuResponse = it,
                                selections = selections,
                                dineAndRest = dineAndRest
                            )
                        )
                        // The baseline is taken from the same selections that were just published,
                        // so hasUnsavedChanges is false right after a load.
                        recordBaseline(selections)
                    }
                }
            }
        }
    }

    /**
     * With unsaved edits, raises both discard flags so the UI can ask first. Without edits, goes
     * straight to hideLoading.
     */
    fun onDismissRequested() {
        val state = _uiState.value
        if (hasUnsavedChanges()) {
            if (state is InFlightMenuUiState.ContentState) {
                _uiState.value = state.copy(showDiscardPrompt = true, showDiscardDialog = true)
            }
        } else {
            hideLoading()
        }
    }

    fun dismissDiscardPrompt() {
        val state = _uiState.value
        if (state is InFlightMenuUiState.ContentState) {
            _uiState.value = state.copy(showDiscardPrompt = false)
        }
    }

    /**
     * A passenger missing from the baseline reads as null, so an unset pick counts as unchanged.
     * For example, a baseline of A→null and a current pick of A→item X returns true.
     */
    fun hasUnsavedChanges(): Boolean {
        val state = _uiState.value
        if (state !is InFlightMenuUiState.ContentState) return false
        return state.selections.any { (passenger, currentState) ->
            initialSelections[passenger] != currentState.value
        }
    }

    fun saveSelection(preSelectMenuToggleState: Boolean, enableAPIBrownout: Boolean) {
        val state = _uiState.value
        if (state is InFlightMenuUiState.ContentState) {
            _uiState.value = state.copy(showDiscardPrompt = false, isSaving = true)
            viewModelScope.launch {
                val requests = mutableListOf<SavePreSelectMealRequestBody>()
                // Both orderId and menuTypes come from the first flight menu; after makeRequest
                // trimmed the list, that is the only menu in the state.
                val orderId = state.menuResponse.flightMenus.firstOrNull()?.menuTypes?.first()?.orderId
                val menuTypes = state.menuResponse.flightMenus.firstOrNull()?.menuTypes
                val isDineAndRestMap = state.dineAndRest
                for ((passenger, mutableState) in state.selections) {
                    val selected = mutableState.value
                    // A passenger with no pick sends no body. If nobody has picked, the save call
                    // still goes out with an empty list.
                    if (selected != null) {
                        val builder = SavePreSelectMealRequestBody.Builder()
                        builder.withPassengerFistName(passenger.firstName)
                            .withPassengerLastName(passenger.lastName)
                            .withMealCode(selected.ssrCode)
                            .withRecordLocator(confirmationNumber)
                            .withOrigin(flight.originCode)
                            .withDestination(flight.destCode)
                            .withCarrierCode(flight.operatingAirlineCode)
                            .withLegId(flight.legId)
                            .withSegmentId(flight.segmentId)
                        // Offer fields are added only when the toggle is on and the chosen item
                        // has an offerItemId. Otherwise the body carries just the meal code and
                        // flight fields.
                        if (preSelectMenuToggleState) {
                            val offerItemId = selected.offerItemId
                            if (offerItemId != null) {
                                // With no matching offer, findOfferId gives an empty string, which
                                // is sent as the offer id.
                                builder.withOrderId(orderId)
                                    .withOfferId(if (menuTypes != null) findOfferId(menuTypes, offerItemId) else null)
                                    .withOfferItemId(offerItemId)
                                    .withMealCode(selected.ssrCode)
                                    .withDineAndRestEligible(
                                        if (selected.ssrCode != "NOML" && isDineAndRestMap[passenger] == true) "Y"
                                        else "N"
                                    )
                            }
                        }
                        requests.add(builder.build())
                    }
                }

                // Runs inside the coroutine launched above, after the state was already switched
                // to isSaving.
                when (val resultSave = repository.savePreselectMeals(requests, preSelectMenuToggleState, enableAPIBrownout)) {
                    is SuccessResult2 -> {
                        val failedMeals = mutableListOf<SavePreSelectMeal>()
                        val savedMeals = mutableListOf<SavePreSelectMeal>()
                        resultSave.data?.savePreSelectMealList?.forEach {
                            // Only an exact "FAIL" status counts as failed; any other status,
                            // including null, goes to savedMeals.
                            if ("FAIL" == it.status) {
                                failedMeals.add(it)
                            } else {
                                savedMeals.add(it)
                            }
                        }
                        // The copy is built from the snapshot taken when saving began, so UI flag
                        // changes made during the save are overwritten.
                        _uiState.value = state.copy(
                            showDiscardPrompt = false,
                            isSaving = false,
                            failedMeals = failedMeals,
                            savedMeals = savedMeals,
                        )
                        // Resets the baseline to what was just sent, so a later dismiss does not
                        // prompt. This runs even if some meals came back as failed.
                        recordBaseline(state.selections)
                        // Runs only after a successful save response.
                        itineraryManager.refreshPnrAndTrips(confirmationNumber, TripIdentifier.PNR)
                    }
                    is ErrorResult -> {
                        // The error replaces the whole content state, so selections and the
                        // isSaving flag are dropped with it.
                        _uiState.value = InFlightMenuUiState.ErrorState(resultSave.error)
                    }
                }
            }
        }
    }

    /**
     * Also marks an existing content state as modal; with no content state, only the flag changes.
     */
    fun showLoading() {
        _showLoading.value = true
        val state = _uiState.value
        if (state is InFlightMenuUiState.ContentState) {
            _uiState.value = state.copy(isModalForPreSelectMenuFlow = true)
        }
    }

    /**
     * Clears the modal flag and the discard prompt together with the loading flag.
     */
    fun hideLoading() {
        _showLoading.value = false
        val state = _uiState.value
        if (state is InFlightMenuUiState.ContentState) {
            _uiState.value = state.copy(isModalForPreSelectMenuFlow = false, showDiscardPrompt = false)
        }
    }

    /**
     * Copies each current value, not the MutableState itself, so later UI edits do not move the
     * baseline.
     */
    private fun recordBaseline(selections: Map<Passenger, MutableState<MenuItem?>>) {
        selections.forEach { (passenger, state) ->
            initialSelections[passenger] = state.value
        }
    }

    /**
     * Reads the constructor's toggle, not the one passed to makeRequest.
     */
    private fun getInitialSelections(menuResponse: InFlightMenuResponse): Map<Passenger, MutableState<MenuItem?>> {
        val result = mutableMapOf<Passenger, MutableState<MenuItem?>>()
        passengers.forEach {
            // With the toggle on, an item is picked when its mealIdSelected flag reads true. With
            // it off, an item is picked when its ssrCode equals the mealId of the passenger's
            // first selected meal, or null if that passenger has none.
            val predicate: (MenuItem) -> Boolean = if (preSelectMenuToggleState) {
                { menuItem -> menuItem.mealIdSelected.toBoolean() }
            } else {
                { menuItem -> menuItem.ssrCode == it.selectedMeals?.firstOrNull()?.mealId }
            }
            // Searches the items BaggageReportService.instance.menuItemsFor returns for every menu
            // item type of every menu. The first match wins, and no match leaves the pick null.
            val selectedMealItem =
                (menuResponse.flightMenus
                    .flatMap { flight -> flight.menuTypes }
                    .flatMap { menuTypes -> menuTypes.menuServices }
                    .flatMap { menuTypes -> menuTypes.menuItemTypes }
                    .flatMap { menuType ->
                        BaggageReportService.instance.menuItemsFor(menuType, it)
                    }.find(predicate))
            result[it] = mutableStateOf(selectedMealItem)
        }
        return result
    }

    /**
     * A passenger is eligible when any of their items has isDineAndRestEligible equal to true; a
     * null value counts as false.
     */
    private fun buildDineAndRest(menuResponse: InFlightMenuResponse): MutableMap<Passenger, Boolean> {
        return passengers.associateWith { passenger ->
            menuResponse.flightMenus
                .flatMap { it.menuTypes }
                .flatMap { it.menuServices }
                .flatMap { it.menuItemTypes }
                .flatMap { menuType ->
                    BaggageReportService.instance.menuItemsFor(menuType, passenger)
                }.any { it.isDineAndRestEligible == true }
        }.toMutableMap()
    }

    /**
     * Passenger names go into the request only when the toggle is on; otherwise both are null.
     */
    private fun buildRequest(
        flight: Flight,
        cabinCode: String?,
        classOfService: String?,
        recordLocatorId: String,
        preSelectMenuToggleState: Boolean,
        firstName: String,
        lastName: String,
    ): InFlightMenuRequest {
        val segment = buildSegment(flight, cabinCode, classOfService, preSelectMenuToggleState)
        return InFlightMenuRequest(
            listOf(segment),
            recordLocatorId,
            if (preSelectMenuToggleState) firstName else null,
            if (preSelectMenuToggleState) lastName else null
        )
    }

    /**
     * The marketing carrier and flight number are sent only with the toggle on.
     */
    private fun buildSegment(
        flight: Flight,
        cabinCode: String?,
        classOfService: String?,
        preSelectMenuToggleState: Boolean,
    ): FlightSegment = FlightSegment(
        flight.segmentId,
        flight.originCode,
        flight.destCode,
        flight.operatingAirlineCode,
        flight.flightNo,
        ZonedDateTime
            // The trips' other readers of this time parse it with "Z" ("-0500"); the offset may also come as "-05:00".
            .parse(flight.scheduledDepartureDateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]"))
            .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
        cabinCode,
        null,
        classOfService,
        if (preSelectMenuToggleState) flight.marketingAirlineCode else null,
        if (preSelectMenuToggleState) flight.marketingFlightNumber else null
    )

    /**
     * Returns the offerId of the menu service that holds the first passenger item whose
     * offerItemId matches, searching types, then services, then item types in order. It returns an
     * empty string when nothing matches.
     */
    private fun findOfferId(menuTypes: List<MenuType>, selectedOfferItemId: String?): String {
        return menuTypes
            .flatMap { menuType ->
                menuType.menuServices.flatMap { menuService ->
                    menuService.menuItemTypes.flatMap { menuItemType ->
                        menuItemType.passengerDetails
                            .orEmpty()
                            .flatMap { passengerDetail ->
                                passengerDetail.menuItems
                                    .filter { it.offerItemId == selectedOfferItemId }
                                    .map { menuService.offerId }
                            }
                    }
                }
            }
            .firstOrNull().orEmpty()
    }

    /**
     * Replaces the whole state. makeRequest goes through it, while the other methods set _uiState
     * directly.
     */
    @VisibleForTesting
    fun updateState(state: InFlightMenuUiState) {
        _uiState.value = state
    }

    companion object
}
