package com.cynorix.mobile.android.checkin.viewmodel

import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.checkin.CheckInValidations
import com.cynorix.mobile.android.checkin.GetTravelDocumentsRequest
import com.cynorix.mobile.android.checkin.TravelDocument
import com.cynorix.mobile.android.checkin.model.OCIResponseWrapper
import com.cynorix.mobile.android.checkin.repository.InternationalCheckInPassportRepository
import com.cynorix.mobile.android.extras.spec.validation.Validation
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import navigation.CheckInNavigator
import com.cynorix.mobile.services.bean.JSONResponseFactory
import com.cynorix.mobile.services.bean.checkin.OCIResponse
import com.cynorix.mobile.services.bean.internationalcheckin.RetrieveTravelDocumentsResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import app.ui.state.Error
import app.ui.state.Loading
import app.ui.state.OciResponseState
import app.ui.state.UiState
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * The navigator may be null; every navigation call here is skipped when it is.
 */
class InternationalCheckInPassportViewModel(
    private val internationalCheckInNavigator: CheckInNavigator?,
    private val repository: InternationalCheckInPassportRepository = InternationalCheckInPassportRepository()
) : ViewModel() {

    companion object {
        private val TAG: String = InternationalCheckInPassportViewModel::class.java.simpleName
    }

    // Passenger resource id from the travel documents response, set while the check-in audit toggle is on.
    var passengerResourceId: String? = null
        private set

    // used to store and represent the state of the UI.
    private val mutableUiState: MutableLiveData<UiState> = MutableLiveData()
    val uiState: LiveData<UiState> = mutableUiState

    private val mutableOciResponse = MutableLiveData<OCIResponse>()
    private val ociResponse: LiveData<OCIResponse> = mutableOciResponse

    /**
     * Read once at construction, so a later change to the record locator is not reflected.
     */
    val confirmationNumber: String = CheckInManager.getInstance().recordLocator

    // Passengers selected in the UI.
    private val mutablePassengers: MutableState<List<Passenger>> = mutableStateOf(emptyList())
    /**
     * Seeded from the checked passengers at construction. After that it changes only through
     * postSelectedPassengers.
     */
    private val mutableSelectedPassengers = MutableLiveData<List<Passenger>>(CheckInManager.getInstance().checkedPassengers)

    val passengers: LiveData<List<Passenger>> = mutableSelectedPassengers

    private var isBackFromPassportForm: Boolean = false
    private var isCheckInAuditToggleOn = false

    /* Validates that the travel documents are complete. */
    private fun validateTravelDocs(data: Intent): Validation {
        return CheckInValidations.validateSinglePassengerComplete(data, passengers.value)
    }

    private fun hasInfantAssociation(passenger: Passenger): Boolean {
        return passenger.infantAssociationInfo != null
    }

    /*
     * Removes the current passenger, and the passenger associated with an infant,
     * unless the passenger number validation passes, then moves to the next step.
     */
    private fun removeInvalidPassenger() {
        val checkInManager: CheckInManager = CheckInManager.getInstance()
        val passenger = checkInManager.currentPassenger
        val validation: Validation = CheckInValidations.passengerNumberMissing(passenger)

        // A passenger without a passenger number stays (removal goes by number), and no navigation happens.
        if (validation.isValid) { return }

        checkInManager.removePassenger(passenger)

        // The passenger associated with an infant is removed too, so neither remains checked
        // without the other.
        if (hasInfantAssociation(passenger)) {
            val associatedPassenger: Passenger =
                passenger.infantAssociationInfo.associatedPassenger as Passenger
            checkInManager.removePassenger(associatedPassenger)
        }

        navigateNextStep()
    }

    /* gets passenger resource id for currentPassenger */
    private fun updatePassengerResourceId(
        passenger: Passenger
    ) {
        // With the toggle off, any earlier passengerResourceId is left as it was.
        if (isCheckInAuditToggleOn) {
            passengerResourceId = findPassengerResourceId(passenger, ociResponse.value)
        }
    }

    private fun travelDocumentMapper(): Mapper<RetrieveTravelDocumentsResponse, TravelDocument> {
        return Mapper { response: RetrieveTravelDocumentsResponse -> response.travelDocument }
    }

    fun openPassportForm(
        passenger: Passenger
    ) {
        val checkInManager: CheckInManager = CheckInManager.getInstance()
        // The document is attached before the form opens, so the form sees it. If setOciResponse
        // was never called, the response is null and nothing is attached.
        checkInManager.currentPassenger = attachTravelDocument(passenger, ociResponse.value)
        updatePassengerResourceId(passenger)
        internationalCheckInNavigator?.showPassportForm()
    }

    // Returns to check-in screen.
    fun returnToCheckIn() = internationalCheckInNavigator?.goBackToCheckIn()

    // Adds the current passenger back to the selected passengers on return from the passport form.
    private fun addPassengerBackFromForm(data: Intent) {
        val checkInManager = CheckInManager.getInstance()
        // The current passenger is read before the early return, but it is only used when the form
        // was not left with Back.
        val passenger = checkInManager.currentPassenger
        if (isBackFromPassportForm) {
            return
        }
        // Only a missing or false "removePassenger" extra re-adds the passenger.
        if (!data.getBooleanExtra("removePassenger", false)) {
            val selectedPassengers: List<Passenger>? = passengers.value
            // Passenger numbers are matched ignoring case. Only a passenger still in the selected
            // list is added.
            val value: Passenger? =
                selectedPassengers?.find { it.passengerNumber.equals(passenger.passengerNumber, ignoreCase = true) }
            // The match is appended only when it is not already selected.
            value?.takeIf { it !in mutablePassengers.value }
                ?.let { mutablePassengers.value = mutablePassengers.value + listOf(it) }
        }
    }

    // Clears the travelers and the emergency contact held by checkInManager.
    fun clearSelectedPassengers() {
        val emptyList: MutableList<Passenger> = ArrayList()
        CheckInManager.getInstance().apply {
            // This replaces travelers with a new empty list rather than clearing the existing one.
            travelers = emptyList as MutableList<Passenger>?
            emergencyContact = null
        }
    }

    // Whether every passenger in the list has been selected in the UI.
    val areAllPassengersSelected: Boolean
        get() = (passengers.value?.size ?: -1) == mutablePassengers.value.size

    /*
     *  Used to verify whether the passenger has been selected in the list.
     */
    fun isPassengerSelected(passenger: Passenger): Boolean {
        return mutablePassengers.value.contains(passenger)
    }

    /*
     Controls navigation to the next step of the international flow.
     Ends the flow when no passengers remain or all documents are complete,
     otherwise posts the remaining passengers.
    */
    private fun navigateNextStep() {
        val checkInManager: CheckInManager = CheckInManager.getInstance()
        val isValid: Boolean = CheckInValidations.noPassengers(checkInManager.checkedPassengers).isValid

        // no passengers remain selected
        if (isValid) {
            internationalCheckInNavigator?.terminateIntlFlowWithOutCompletedDocs()
        } else if (checkInManager.allDocsCompleted()) {
            internationalCheckInNavigator?.terminateIntlFlowWithCompletedDocs()
        } else {
            // passengers still need travel documents
            postSelectedPassengers(checkInManager.checkedPassengers)
        }
    }

    /*
     * Handles data passed back from PassportForm so we can go back
     * to check-in flow after the travel documents complete.
     */
    fun onActivityResult(data: Intent?) {
        data ?: return
        /*
         * The flag `isBackFromPassportForm` tracks whether the user left the PassportForm
         * with the Back button.
         */

        isBackFromPassportForm =
            CheckInValidations.validateBackFromPassportForm(data).isValid

        /*
         * If the travel documents are complete, this returns the screen back to check-in.
         */
        if (validateTravelDocs(data).isValid) {
            // Removal is still checked below, so both returning to check-in and removing a
            // passenger can happen for one result.
            returnToCheckIn()
        } else {
            // Adds the returning passenger to the selected passengers.
            addPassengerBackFromForm(data)
        }

        // Verify that the passenger needs to be removed from the list of passengers.
        val removePassenger: Validation = CheckInValidations.validateRemovePassenger(data)
        if (removePassenger.isValid) {
            removeInvalidPassenger()
        }
    }

    /*
     Finds the passenger resource id of the response matching the passenger's customer id.
     */
    private fun findPassengerResourceId(
        passenger: Passenger, ociResponse: OCIResponse?
    ): String? {
        return ociResponse?.retrieveTravelDocumentResponses
            ?.firstOrNull { it.customerId == passenger.customerId }
            ?.passengerResourceId
    }

    fun updateFirstSelectedPassenger() {
        // Throws if no passengers are checked. Callers must ensure at least one is checked.
        val currentPassenger = CheckInManager.getInstance().checkedPassengers[0]
        CheckInManager.getInstance()
            .setCurrentPassenger(attachTravelDocument(currentPassenger, ociResponse.value))
        updatePassengerResourceId(CheckInManager.getInstance().checkedPassengers[0])
    }

    fun setCheckInAuditToggle(isCheckInAuditToggleOn: Boolean) {
        this.isCheckInAuditToggleOn = isCheckInAuditToggleOn
    }

    private fun attachTravelDocument(
        passenger: Passenger,
        ociResponse: OCIResponse?
    ): Passenger {
        // With the audit toggle on, documents match by customer id. With it off, they match by
        // CheckInValidations.matchesPassengerResponse. Either way the first match wins.
        val optional: Optional<TravelDocument> = if (isCheckInAuditToggleOn) {
            findTravelDocumentForCustomer(passenger, ociResponse)
        } else {
            findTravelDocumentOptional(passenger, ociResponse)
        }
        // The passenger is changed in place. When nothing matches, its existing travel document is
        // kept.
        if (optional.isPresent) {
            passenger.travelDocument = optional.get()
        }
        return passenger
    }

    private fun findTravelDocumentOptional(
        passenger: Passenger,
        ociResponse: OCIResponse?
    ): Optional<TravelDocument> {
        val responses: MutableList<TravelDocument> =
            CollectionUtils2.mapList(
                travelDocumentMapper(),
                CollectionUtils2.filterList(
                    CheckInValidations.matchesPassengerResponse(
                        passenger
                    ), ociResponse?.retrieveTravelDocumentResponses
                )
            )
        return CollectionUtils2.firstOptional(responses)
    }

    private fun findTravelDocumentForCustomer(
        passenger: Passenger,
        ociResponse: OCIResponse?
    ): Optional<TravelDocument> {
        val value: TravelDocument? = ociResponse?.retrieveTravelDocumentResponses
            ?.firstOrNull {
                it.customerId == passenger.customerId
            }?.travelDocument
        return Optional.fromNullable(value) ?: Optional.absent()
    }

    /*
     * Retrieves the travel documents through the repository and publishes
     * the loading, error or OCI response state.
     */
    fun retrieveTravelDocuments(getTravelDocumentsRequest: GetTravelDocumentsRequest) {
        // Loading is shown before the coroutine starts and cleared before the error or response
        // state, so observers see loading end first.
        setUiState(Loading(true))

        // viewModelScope runs on the main dispatcher by default, which setUiState needs because it
        // assigns value directly.
        viewModelScope.launch {
            val result = repository.getTravelDocuments(getTravelDocumentsRequest)
            setUiState(Loading(false))
            when (result) {
                is ErrorResult -> setUiState(Error(result.error as NetworkError))
                is SuccessResult -> {
                    val ociResponse = parseOciResponse(result.data as OCIResponseWrapper)
                    setUiState(OciResponseState(ociResponse))
                }
            }
        }
    }

    fun parseOciResponse(ociResponseData: OCIResponseWrapper): OCIResponse {
        return try {
            // The wrapper is serialized with Gson and reparsed, so the result goes through
            // JSONResponseFactory's OCIResponse parsing.
            val ociResponse = JSONResponseFactory.parseOCIResponse(Gson().toJson(ociResponseData))
            ociResponse
        } catch (iox: IOException) {
            ErrorLogger.log(TAG, iox)
            // On IOException the caller still gets an OCIResponse, carrying the default error,
            // never null.
            OCIResponse().apply {
                setDefaultError()
            }
        }

    }

    fun postSelectedPassengers(passengerList: List<Passenger>) {
        // postValue lets this be called from any thread. The list is applied later on the main
        // thread, so an immediate read of passengers may still show the old list.
        mutableSelectedPassengers.postValue(passengerList)
    }

    fun setOciResponse(ociResponse: OCIResponse) {
        mutableOciResponse.value = ociResponse
    }

    @VisibleForTesting
    fun setUiState(state: UiState) {
        // Direct assignment, so this must be called on the main thread.
        mutableUiState.value = state
    }
}
