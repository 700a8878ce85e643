/*
 * Backs the trip requirements hub screen. It takes a requirements response, either passed in or
 * fetched by confirmation number and name, turns it into trip requirements through
 * TripRequirementsHelper, and publishes them through a state flow plus holders for states, upload
 * progress and submit outcomes. The stored response and the helper are the shared state that most
 * methods read, and updateTripRequirements replaces both. The submit methods follow one order:
 * post loading, read requirementsResourceId from the stored response, call the data source, then
 * either post success and refresh from the returned response or route the result through
 * handleSubmitError. Uploads run in two steps: selectFileForUpload copies the picked file into the
 * cache directory, then fetchPresignedUrlAndSubmit obtains an upload URL and sends that file. Each
 * refresh also reports preparedness for the first trip and, behind two flags, updates
 * ZaltaFenTravelDocsCache per confirmation number.
 */
package com.cynorix.mobile.android.triprequirement.viewmodel

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tripstates.SubmitEvent
import tripstates.SubmitFailedState
import tripstates.SubmitLoadingState
import tripstates.SubmitSuccessState
import tripstates.ContactInformationFormLoaded
import tripstates.ContactInformationFormLoading
import tripstates.ContactInformationViewState
import tripstates.TripRequirementErrorState
import tripstates.TripRequirementsErrorUiState
import tripstates.TripRequirementsInitialState
import tripstates.TripRequirementsLoaded
import tripstates.TripRequirementsUiState
import tripstates.UploadErrorState
import tripstates.UploadNoFileState
import tripstates.UploadSuccessState
import tripstates.UploadUiState
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.checkin.TravelDocument
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.addressfields.request.AddressFieldsRequest
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.triprequirements.TripRequirementsDataSource
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCRequestInformation
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCSubmitRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.DocumentForm
import com.cynorix.mobile.android.core.domain.triprequirements.request.EmergencyContactFormRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.GovernmentFormUploadUrlRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementFormRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementsRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.ReturnOnwardDateSubmitRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.AddressInfo
import com.cynorix.mobile.android.core.domain.triprequirements.response.ContactInformation
import com.cynorix.mobile.android.core.domain.triprequirements.response.Country
import com.cynorix.mobile.android.core.domain.triprequirements.response.EmailInfo
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link
import com.cynorix.mobile.android.core.domain.triprequirements.response.OFACInfo
import com.cynorix.mobile.android.core.domain.triprequirements.response.Passengers
import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.cynorix.mobile.android.core.domain.triprequirements.response.Requirements
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.TripRequirementsHelper
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.model.Passenger
import com.cynorix.mobile.android.triprequirement.model.TripRequirement
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount
import com.cynorix.mobile.android.gms.ZaltaFenTravelDocsCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import requestlogmodels.LoggedRequest
import requestlog.RequestLogger
import app.trips.cache.TripsStore
import toggles.FeatureFlagChecker

/**
 * Feature flags come from two collaborators: environmentsManager gates the travel docs cache
 * update and the address fields variant, while togglesManager gates the brown-out argument of the
 * requirements fetch.
 */
class TripRequirementsHubViewModel(
    private val countryData: CountryData,
    private val addressFieldsDataSource: AddressFieldsDataSource,
    private val environmentsManager: ToggleManager,
    private val requirementsDataSource: TripRequirementsDataSource,
    private val pnrDatabaseHelper: TripsStore,
    private val tripRequirementsOmniture: TripRequirementsTracker,
    private val togglesManager: FeatureFlagChecker
) : ViewModel() {
    /**
     * The last response stored or received. Submit methods read requirementsResourceId from it,
     * and passenger, trip and contact lookups read it too. While it is null, each submit method
     * posts SubmitFailedState without making a request.
     */
    private var response: RequirementsResponse? = null

    private var selectedDocument: Document? = null

    /**
     * Rebuilt from the latest response by updateTripRequirements. It supplies the trip list and
     * the passenger count that all completion and status tallies compare against. While it is
     * null, those comparisons are made against null and never match.
     */
    private var helper: TripRequirementsHelper? = null

    /**
     * Set by selectFileForUpload after the copy into the cache directory.
     * fetchPresignedUrlAndSubmit reads it and fails with UploadNoFileState while it is null.
     */
    private var uploadedFile: File? = null

    /**
     * Held for the screens; getLink searches this list by linkId.
     */
    private var links: List<Link>? = null

    private var country: Country? = null

    /**
     * Starts at TripRequirementsInitialState. It moves to TripRequirementsLoaded or
     * TripRequirementsErrorUiState through loadTripRequirements, fetchTripRequirementsData and
     * updateTripRequirements.
     */
    private val uiState = MutableStateFlow<TripRequirementsUiState>(TripRequirementsInitialState)

    /**
     * Read-only view handed out by getUiState, so callers can observe but not emit.
     */
    private val uiStateFlow: StateFlow<TripRequirementsUiState> = uiState

    /**
     * Compose state holding the country list. Each new helper receives it, and
     * loadTripRequirements defers rendering while it is empty.
     */
    private val countries = mutableStateOf(emptyList<com.cynorix.mobile.android.core.commons.model.Country>())

    /**
     * Holds the state or province values for the contact form. It starts as a loaded empty list,
     * and only fetchStates changes it in this class.
     */
    private val statesLiveData = MutableLiveData<ContactInformationViewState>(ContactInformationFormLoaded(emptyList()))

    private val exposedStatesLiveData: MutableLiveData<ContactInformationViewState> = statesLiveData

    /**
     * Starts at UploadSuccessState. Failures post UploadNoFileState or UploadErrorState, and
     * resetUploadState returns it to success.
     */
    private val uploadStateLiveData = MutableLiveData<UploadUiState>(UploadSuccessState)

    private val exposedUploadStateLiveData = uploadStateLiveData

    /**
     * Carries one-off submit outcomes: loading, success, failure, or TripRequirementErrorState
     * when the error status is TRANSACTION_FAILED.
     */
    private val submitEvent = SingleEvent<SubmitEvent>()

    private val exposedSubmitEvent = submitEvent

    private val selectedCount = mutableStateOf(0)

    /**
     * Cleared on each updateTripRequirements and handed out as a Compose snapshot list by
     * getPassengers.
     */
    private val passengers = mutableStateListOf<Passenger>()

    fun getUiState(): StateFlow<TripRequirementsUiState> {
        return uiStateFlow
    }

    /**
     * Loads the country list first, then renders any response already stored. This pairs with
     * loadTripRequirements, which stores a given response but postpones rendering while the
     * country list is still empty.
     */
    init {
        viewModelScope.launch {
            setCountries(countryData.getCountryData().countryCodes)
            getRequirementsResponse()?.let {
                updateTripRequirements(it)
            }
        }
    }

    /**
     * Only replaces the list. It does not re-render the stored response; in this class only init
     * follows it with updateTripRequirements.
     */
    fun setCountries(list: List<com.cynorix.mobile.android.core.commons.model.Country>) {
        countries.value = list
    }

    fun getCountries(): List<com.cynorix.mobile.android.core.commons.model.Country> {
        return countries.value
    }

    fun setUploadedFile(file: File?) {
        uploadedFile = file
    }

    fun getUploadedFile() = uploadedFile

    fun setSelectedDocument(document: Document?) {
        selectedDocument = document
    }

    fun getSelectedDocument() = selectedDocument

    fun setLinks(links: List<Link>?) {
        this.links = links
    }

    fun getLinks() = links

    fun setCountry(country: Country?) {
        this.country = country
    }

    fun getCountry() = country

    /**
     * Finds the passenger by resource id and returns the first contact information of its first
     * advance passenger information entry. The result is null when the response or passenger is
     * missing, or when either list is null or empty.
     */
    fun getContactInformation(passengerResourceId: String): ContactInformation? {
        val dynamicStorageServices = response?.travelRequirements
        val orElsePassenger =
            dynamicStorageServices?.passengers?.firstOrNull { it.passengerResourceId == passengerResourceId }
        return orElsePassenger?.advancePassengerInformation?.firstOrNull()?.contactInformation?.firstOrNull()
    }

    /**
     * Stores the given trip requirements response, or fetches it when none is given.
     */
    fun loadTripRequirements(
        response: RequirementsResponse?,
        confirmationNumber: String?,
        givenNames: String?,
        surName: String?
    ) {
        // A supplied response is stored at once so that lookups and submits can use it. Rendering
        // needs the helper, which is built with the country list, so it waits until that list is
        // loaded.
        if (response != null) {
            this.response = response
            if (getCountries().isNotEmpty()) {
                updateTripRequirements(response)
            }
        } else {
            // Fetching needs all three identifiers. If any one is null, the screen goes to the
            // error state without a request.
            if (confirmationNumber != null && givenNames != null && surName != null) {
                fetchTripRequirementsData(
                    RequirementsRequest(
                        confirmationNumber = confirmationNumber,
                        firstName = givenNames,
                        lastName = surName
                    )
                )
            } else {
                uiState.value = TripRequirementsErrorUiState
            }
        }
    }

    /**
     * Performs a network api call to fetch trip requirements for passenger and update data store with the response.
     */
    private fun fetchTripRequirementsData(tripRequirementsRequest: RequirementsRequest) {
        viewModelScope.launch {
            // brownOut follows the TOGGLE_BROWN_OUT_ENDPOINT flag, and bustCache is always true
            // for this call. An error result, a success with no data and any other result type all
            // end in the error state.
            when (
                val result = requirementsDataSource.getRequirements(
                    tripRequirementsRequest,
                    brownOut = togglesManager.isFeatureEnabled(TOGGLE_BROWN_OUT_ENDPOINT),
                    bustCache = true
                )
            ) {
                is ErrorResult -> uiState.value = TripRequirementsErrorUiState
                is SuccessResult -> {
                    val response = result.data
                    if (response != null) {
                        updateTripRequirements(response)
                    } else {
                        uiState.value = TripRequirementsErrorUiState
                    }
                }

                else -> uiState.value = TripRequirementsErrorUiState
            }
        }
    }

    /**
     * Updates data store with trip requirements response from the API.
     */
    fun updateTripRequirements(response: RequirementsResponse) {
        // Cleared on each refresh, before the new response and helper replace the old ones.
        passengers.clear()
        this.response = response
        // A new helper is built for each response from the current country list and the trips
        // store. initializeDataForHub is called on it before getTripRequirements is read.
        helper = TripRequirementsHelper(
            response,
            getCountries(),
            pnrDatabaseHelper
        )
        helper?.initializeDataForHub()
        // If the helper returns a null list, no state is emitted and the previous ui state stays.
        // An empty list is treated as an error.
        helper?.getTripRequirements()?.let { trips ->
            if (trips.isEmpty()) {
                uiState.value = TripRequirementsErrorUiState
            } else {
                uiState.value = TripRequirementsLoaded(helper?.getTripRequirements())
                // Only the first trip is tracked and pushed to the travel docs cache. The cache
                // update needs both the dc_native_travel_docs and the optimize_sdk flags on.
                trips.firstOrNull()?.let { firstTrip ->
                    trackTripRequirements(firstTrip)
                    if (environmentsManager.isFeatureEnabled("dc_native_travel_docs") &&
                        environmentsManager.isFeatureEnabled("optimize_sdk")
                    ) {
                        updateZaltaFenTravelDocs(firstTrip)
                    }
                }
            }
        }
    }

    /**
     * Gathers every trip sharing this trip's pnr and checks whether all of them are ready, but
     * acts only when this trip itself is ready. Example: a pnr has trip A, which is ready, and
     * trip B, which is not. Called with A, allTripsReady is false, so B's arrival city is written.
     * Called with B, nothing happens.
     */
    @VisibleForTesting(otherwise = 2)
    fun updateZaltaFenTravelDocs(tripRequirement: TripRequirement) {
        val trips = getTripsForPnr(tripRequirement.pnr)

        val allTripsReady = areAllTripsReady(trips)

        if (!isTripReady(tripRequirement)) {
            return
        }

        updateTravelDocsForPnr(tripRequirement.pnr, allTripsReady, trips)
    }

    /**
     * Filters the helper's trip list by exact pnr match and keeps the list order. Returns an empty
     * list while no helper exists.
     */
    @VisibleForTesting(otherwise = 2)
    fun getTripsForPnr(pnr: String): List<TripRequirement> {
        val trips: MutableList<TripRequirement> = mutableListOf<TripRequirement>()

        val allTrips = helper?.getTripRequirements()

        if (allTrips != null) {
            for (trip in allTrips) {
                if (trip.pnr == (pnr)) {
                    trips.add(trip)
                }
            }
        }
        return trips
    }

    /**
     * A trip passes when its count of passengers with allRequirementsComplete equals the helper's
     * passenger count; the same total is used for every trip. An empty list gives true. Example:
     * with a helper count of 2, trips with 2 and 1 complete passengers give true && false, so
     * false.
     */
    @VisibleForTesting(otherwise = 2)
    fun areAllTripsReady(trips: List<TripRequirement>): Boolean {
        var didAllTripsPassRequirements = true

        for (trip in trips) {
            var passengerWithRequirementsCompletedCount = 0

            for (passenger in trip.passengers) {
                if (passenger.allRequirementsComplete) {
                    passengerWithRequirementsCompletedCount++
                }
            }

            val isPassengersRequirementsSuccess =
                passengerWithRequirementsCompletedCount == helper?.getPassengerCount()
            didAllTripsPassRequirements =
                didAllTripsPassRequirements && isPassengersRequirementsSuccess
        }
        return didAllTripsPassRequirements
    }

    /**
     * Applies the same count test as areAllTripsReady to a single trip. With no helper, the count
     * is compared against null and the result is false.
     */
    @VisibleForTesting(otherwise = 2)
    fun isTripReady(tripRequirement: TripRequirement): Boolean {
        var passengerWithRequirementsCompletedCount = 0
        val tripPassengers = tripRequirement.passengers
        for (passenger in tripPassengers) {
            if (passenger.allRequirementsComplete) {
                passengerWithRequirementsCompletedCount++
            }
        }

        return passengerWithRequirementsCompletedCount == helper?.getPassengerCount()
    }

    /**
     * Reads lastArrivalLocalDate from the last trip of the raw response. Null when there is no
     * response or no trips.
     */
    fun getLastArrivalLocalDate(): String? {
        val dynamicStorageServices = response?.travelRequirements
        val lastTrip = dynamicStorageServices?.trips?.lastOrNull()
        return lastTrip?.lastArrivalLocalDate
    }

    /**
     * Finds the passenger by resource id, takes its first advance passenger information entry, and
     * picks the health requirement whose tripId matches. It then searches only the first
     * requirement category for the first requirement of type PASSPORT. Null if any step is
     * missing.
     */
    fun getPassportRequirement(passengerResourceId: String, tripId: String): Requirements? {
        val dynamicStorageServices = response?.travelRequirements
        val orElsePassenger =
            dynamicStorageServices?.passengers?.firstOrNull { it.passengerResourceId == passengerResourceId }
        return orElsePassenger?.advancePassengerInformation?.firstOrNull()?.passengerTripHealthRequirements?.firstOrNull {
            it.tripId == tripId
        }?.requirementCategories?.firstOrNull()?.requirements?.firstOrNull { it.requirementType == REQUIREMENT_TYPE_PASSPORT }
    }

    fun getPassengers(): SnapshotStateList<Passenger> {
        return passengers
    }

    /**
     * Copies the selected passenger into a new itinerary Passenger and sets it as the current
     * passenger on the CheckInManager singleton. A missing loyalty number gives an empty
     * skymilesNumber, but the list still holds that one account.
     */
    fun setCheckInPassenger(selectedPassenger: Passengers?, documentStatus: DocumentStatus) {
        val passenger = com.cynorix.mobile.services.bean.itineraries.Passenger()
        val loyaltyAccount = LoyaltyAccount().apply {
            skymilesNumber = selectedPassenger?.loyaltyAccount?.number ?: ""
        }

        val loyaltyAccounts: MutableList<LoyaltyAccount> = mutableListOf<LoyaltyAccount>()
        loyaltyAccounts.add(loyaltyAccount)
        passenger.loyaltyAccounts = loyaltyAccounts
        passenger.setFirstName(selectedPassenger?.givenNames)
        passenger.setLastName(selectedPassenger?.surname)

        // Builds the travel document from the first travel document of the first advance passenger
        // information entry, paired with the status passed in.
        passenger.setTravelDocument(
            TravelDocument.fromTRMTravelDoc(
                selectedPassenger?.advancePassengerInformation?.firstOrNull()?.travelDocuments?.firstOrNull(),
                documentStatus
            )
        )

        CheckInManager.getInstance().setCurrentPassenger(passenger)
    }

    /**
     * Reports one preparedness event built from the status helpers below. The arguments are
     * positional, so their order must match trackPreparedness. The passenger count is sent as the
     * text null when no helper exists.
     */
    fun trackTripRequirements(tripRequirement: TripRequirement) {
        tripRequirementsOmniture.trackPreparedness(
            getPaxStatus(tripRequirement),
            tripRequirement.inCheckInWindow,
            getCheckInStatus(tripRequirement),
            getDocumentStatus(
                tripRequirement,
                DocumentType.PASSPORT
            ),
            getDocumentStatus(
                tripRequirement,
                DocumentType.VISA
            ),
            getFormsStatus(tripRequirement),
            getDocumentStatus(
                tripRequirement,
                DocumentType.CONTACT_TRACING
            ),
            getDestinationAirportCode(tripRequirement),
            getDaysUntilTravel(tripRequirement),
            helper?.getPassengerCount()?.toString() ?: "null"
        )
    }

    /**
     * Returns an empty string when dateOfTravel does not parse. Otherwise it divides the hours
     * DateUtil.hoursBetween gives from now to the travel date by 24.
     */
    private fun getDaysUntilTravel(tripRequirement: TripRequirement): String {
        val parsedDate: Date = DateFormatter.parseDate(tripRequirement.dateOfTravel) ?: return ""
        val currentDate: Date = Date()
        val diffInHours =
            parsedDate.let {
                DateUtil.hoursBetween(
                    currentDate,
                    Date(parsedDate.time)
                )
            }
        val diffInDays = diffInHours / 24

        return diffInDays.toString()
    }

    private fun getDestinationAirportCode(tripRequirement: TripRequirement): String {
        return tripRequirement.destinationAirportCode
    }

    /**
     * When every trip on the confirmation number is ready, the cache entry is marked complete.
     * Otherwise the destination is set to the arrival city of the first trip that is still
     * incomplete.
     */
    @VisibleForTesting(otherwise = 2)
    fun updateTravelDocsForPnr(
        pnr: String,
        allTripsReady: Boolean,
        tripsForPnr: List<TripRequirement>
    ) {
        if (allTripsReady) {
            ZaltaFenTravelDocsCache.updateDestination(
                pnr,
                isComplete = true
            )
        } else {
            updateTravelDocsDestination(pnr, tripsForPnr)
        }
    }

    @VisibleForTesting(otherwise = 2)
    fun updateTravelDocsDestination(confirmationNumber: String, trips: List<TripRequirement>) {
        val tripWithHighestDestinationPassengerCount: TripRequirement? =
            findFirstIncompleteTrip(trips)

        if (tripWithHighestDestinationPassengerCount == null) {
            return
        }

        val destinationName: String? =
            getDestinationCityName(
                tripWithHighestDestinationPassengerCount.tripId
            )

        if (destinationName == null) {
            return
        }

        updateDestinationIfChanged(
            confirmationNumber,
            destinationName
        )
    }

    /**
     * Matches the trip by id in the raw response and returns its arrival station's city name.
     */
    private fun getDestinationCityName(tripId: String): String? {
        return response?.travelRequirements?.trips?.firstOrNull { it.id == tripId }?.arrivalStation?.city?.name
    }

    /**
     * Reads the cached entry for this confirmation number and writes only when the destination
     * differs. A missing entry reads as null, which also counts as a change.
     */
    private fun updateDestinationIfChanged(pnr: String, newDestination: String) {
        val oldDestination: String? =
            ZaltaFenTravelDocsCache.listTravelDocs().firstOrNull { it.confirmationNumber == pnr }?.destinationName

        if (oldDestination != newDestination) {
            ZaltaFenTravelDocsCache.updateDestination(
                pnr,
                newDestination
            )
        }
    }

    /**
     * Returns the first trip in which not every passenger has completed all requirements.
     */
    private fun findFirstIncompleteTrip(trips: List<TripRequirement>): TripRequirement? {
        for (trip in trips) {
            var passengerWithRequirementsCompletedCount = 0

            for (passenger in trip.passengers) {
                if (passenger.allRequirementsComplete) {
                    passengerWithRequirementsCompletedCount++
                }
            }

            // Completion is judged against the helper's passenger count, not trip.passengers.size.
            // With no helper, no trip counts as complete, so the first trip in the list is
            // returned.
            val allRequirementsComplete =
                passengerWithRequirementsCompletedCount ==
                    helper?.getPassengerCount()

            if (allRequirementsComplete) {
                continue
            } else {
                return trip
            }
        }
        return null
    }

    /**
     * Counts, for one document type, passengers without the document and passengers whose document
     * is VERIFIED, NOT_VERIFIED or ADDED. The result is checked in order: Not Required, Complete,
     * Not Started, Partial, each against the helper's passenger count. Example: a count of 3, with
     * two VERIFIED passports and one passenger without a passport, gives 1 and 2, so Partial.
     */
    private fun getDocumentStatus(tripRequirement: TripRequirement, documentType: DocumentType): String {
        var documentsWithUploadStatusCount = 0
        var documentsUploadedAndCompletedCount = 0

        for (passenger in tripRequirement.passengers) {
            // Typed Any? because it holds either a DocumentStatus or the text Not Required. The
            // text is used when the passenger has no document of this type or its status is null.
            val documentStatus: Any? =
                passenger.documents.firstOrNull { it.documentType ==
                    (documentType) }?.documentStatus ?: "Not Required"

            if (documentStatus == "Not Required") {
                documentsWithUploadStatusCount++
            }

            if (documentStatus == DocumentStatus.VERIFIED ||
                documentStatus == DocumentStatus.NOT_VERIFIED ||
                documentStatus == DocumentStatus.ADDED
            ) {
                documentsUploadedAndCompletedCount++
            }
        }

        return when {
            documentsWithUploadStatusCount ==
                helper?.getPassengerCount() -> "Not Required"

            documentsUploadedAndCompletedCount ==
                helper?.getPassengerCount() -> "Complete"

            documentsUploadedAndCompletedCount == 0 -> "Not Started"

            else -> "Partial"
        }
    }

    /**
     * Considers only OFAC, government health and self-declaration forms. Unlike getDocumentStatus,
     * NOT_VERIFIED does not count as done here.
     */
    private fun getFormsStatus(tripRequirement: TripRequirement): String {
        var documentCountWithStatusNotRequired = 0
        var documentCountWithStatusUploadedAndCompleted = 0

        for (passenger in tripRequirement.passengers) {
            val requiredDocuments: MutableList<Document> = mutableListOf<Document>()
            var uploadCompleteCount = 0

            for (document in passenger.documents) {
                if (document.documentType ==
                    (DocumentType.OFAC_FORM) ||
                    document.documentType ==
                    (DocumentType.GOVERNMENT_HEALTH_FORM) ||
                    document.documentType ==
                    (DocumentType.SELF_DECLARATION_FORM)
                ) {
                    requiredDocuments.add(document)
                    if (document.documentStatus == DocumentStatus.VERIFIED ||
                        document.documentStatus == DocumentStatus.ADDED
                    ) {
                        uploadCompleteCount++
                    }
                }
            }

            // A passenger counts toward "Complete" when its VERIFIED or ADDED form count equals
            // the number of its forms. A passenger with no forms counts toward both totals.
            // Example: one VERIFIED OFAC form plus a passport gives 1 against 1, so the passenger
            // is counted as complete.
            if (requiredDocuments.isEmpty()) documentCountWithStatusNotRequired++
            if (uploadCompleteCount == requiredDocuments.size) documentCountWithStatusUploadedAndCompleted++
        }

        // Not Required is tested before Complete. Example: with a count of 2, one passenger with
        // no forms and one with an ADDED form give 1 not-required and 2 complete, so the result is
        // Complete.
        return when {
            documentCountWithStatusNotRequired ==
                helper?.getPassengerCount() -> "Not Required"

            documentCountWithStatusUploadedAndCompleted ==
                helper?.getPassengerCount() -> "Complete"

            documentCountWithStatusUploadedAndCompleted == 0 -> "Not Started"

            else -> "Partial"
        }
    }

    /**
     * The passenger-count branch is tested before 0, so with a count of 0 and nobody checked in
     * the result is All. With no helper, 0 checked in gives None.
     */
    private fun getCheckInStatus(tripRequirement: TripRequirement): String {
        var checkedInCount = 0

        for (passenger in tripRequirement.passengers) {
            if (passenger.checkedIn) {
                checkedInCount++
            }
        }

        return when (checkedInCount) {
            helper?.getPassengerCount() -> "All"
            0 -> "None"
            else -> "Partial"
        }
    }

    /**
     * Builds a two-part label such as Multi Pax:Partial. Single versus multi uses the trip's own
     * passenger list size, while Ready compares against the helper's count. Example: two
     * passengers, one complete, helper count 2, gives Multi Pax:Partial.
     */
    private fun getPaxStatus(tripRequirement: TripRequirement): String {
        val paxMarketConfig =
            String.format(
                "%s:%s",
                if (tripRequirement.passengers.size == 1) "Single Pax"
                else "Multi Pax",
                when {
                    isTripFullyComplete(tripRequirement) -> "Ready"
                    isTripPartiallyComplete(tripRequirement) -> "Partial"
                    else -> "Not Started"
                }
            )

        return paxMarketConfig
    }

    private fun isTripFullyComplete(tripRequirement: TripRequirement): Boolean {
        var passengerWithRequirementsCompletedCount = 0

        for (passenger in tripRequirement.passengers) {
            if (passenger.allRequirementsComplete) {
                passengerWithRequirementsCompletedCount++
            }
        }

        return passengerWithRequirementsCompletedCount == helper?.getPassengerCount()
    }

    /**
     * True when at least one passenger is complete. getPaxStatus asks it only after
     * isTripFullyComplete has failed.
     */
    private fun isTripPartiallyComplete(tripRequirement: TripRequirement): Boolean {
        var passengerWithRequirementsCompletedCount = 0

        for (passenger in tripRequirement.passengers) {
            if (passenger.allRequirementsComplete) {
                passengerWithRequirementsCompletedCount++
            }
        }

        return passengerWithRequirementsCompletedCount != 0
    }

    /**
     * Returns resource ids in response order, including null ones, or an empty list when no
     * response is stored. The apply-to-all return date request and the all-passengers contact
     * tracing request both iterate this list.
     */
    fun getPassengerResourceIds(): List<String?> {
        val passengerResourceIds: MutableList<String?> = mutableListOf<String?>()
        val dynamicStorageServices =
            response?.travelRequirements

        dynamicStorageServices?.passengers?.forEach { passenger ->
            passengerResourceIds.add(passenger.passengerResourceId)
        }

        return passengerResourceIds
    }

    fun getSelectedCount(): MutableState<Int> {
        return selectedCount
    }

    fun getStatesLiveData(): MutableLiveData<ContactInformationViewState> {
        return exposedStatesLiveData
    }

    /**
     * Sends the same phone info as an EMERGENCY_CONTACT requirement, either for each passenger of
     * the matching trip in the helper or for one passenger. If no trip matches tripId, the request
     * goes out with an empty list. Loading is set only after the list is built, and onSuccess runs
     * after the refresh only when isFromCheckin is true.
     */
    fun submitEmergencyContact(
        tripId: String,
        passengerResourceId: String,
        selectAllPassengers: Boolean,
        phoneInfo: PhoneInfo,
        isFromCheckin: Boolean = false,
        onSuccess: () -> Unit = {}
    ) {
        viewModelScope.launch {
            // A missing stored response fails the submission before any request is built.
            val requirementsResourceId: String =
                getRequirementsResponse()?.requirementsResourceId ?: run {
                    submitEvent.setValue(SubmitFailedState)
                    return@launch
                }
            val requirementFormRequestList = mutableListOf<RequirementFormRequest>()
            if (selectAllPassengers) {
                helper?.getTripRequirements()?.firstOrNull { it.tripId == tripId }?.passengers?.forEach {
                    requirementFormRequestList.add(
                        RequirementFormRequest(
                            passengerResourceId = it.passengerId,
                            tripId = tripId,
                            requirementType = "EMERGENCY_CONTACT",
                            phoneInfo = arrayListOf(phoneInfo)
                        )
                    )
                }
            } else {
                requirementFormRequestList.add(
                    RequirementFormRequest(
                        passengerResourceId = passengerResourceId,
                        tripId = tripId,
                        requirementType = "EMERGENCY_CONTACT",
                        phoneInfo = arrayListOf(phoneInfo)
                    )
                )
            }
            submitEvent.setValue(SubmitLoadingState)
            when (
                val result = requirementsDataSource.submitEmergencyContact(
                    requirementsResourceId,
                    EmergencyContactFormRequest(requirementFormRequestList)
                )
            ) {
                is SuccessResult -> {
                    val response = result.data
                    response?.let {
                        submitEvent.setValue(SubmitSuccessState)
                        updateTripRequirements(it)
                        if (isFromCheckin) {
                            onSuccess()
                        }
                    }
                        ?: submitEvent.setValue(SubmitFailedState)
                }

                else -> handleSubmitError(result)
            }
        }
    }

    /**
     * Resolves the MIME type from the file extension and maps only JPEG, PDF and PNG to the client
     * ContentType. Anything else, including an extension MimeTypeMap does not know, gives null.
     * Example: scan.png resolves to image/png and becomes PNG.
     */
    private fun getContentType(file: File): ContentType? {
        val extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        return when (extension) {
            org.apache.hc.core5.http.ContentType.IMAGE_JPEG.mimeType -> ContentType.JPEG
            org.apache.hc.core5.http.ContentType.APPLICATION_PDF.mimeType -> ContentType.PDF
            org.apache.hc.core5.http.ContentType.IMAGE_PNG.mimeType -> ContentType.PNG
            else -> null
        }
    }

    /**
     * Second step of the upload, called by fetchPresignedUrlAndSubmit with the URL and client id
     * it obtained. An unsupported file type fails before any network call, with the same three
     * signals as the other upload failures.
     */
    private suspend fun uploadFile(
        uploadUrl: String,
        file: File,
        passengerResourceId: String,
        tripId: String,
        linkId: String,
        email: String,
        clientId: String
    ) {
        val contentType = getContentType(file)
        if (contentType == null) {
            uploadStateLiveData.postValue(UploadNoFileState)
            tripRequirementsOmniture.trackGovFormUploadFailed()
            submitEvent.postValue(SubmitFailedState)
            return
        }
        val requirementsResourceId: String = response?.requirementsResourceId ?: ""

        when (
            requirementsDataSource.upload(
                uploadUrl,
                file,
                contentType,
                passengerResourceId,
                tripId,
                requirementsResourceId,
                email,
                clientId
            )
        ) {
            is SuccessResult -> {
                // The helper marks the requirement uploaded and returns a new response, which is
                // rendered and logged with status 200. If the helper is missing or returns null,
                // nothing is refreshed or logged, but success is still posted.
                helper?.markRequirementUploaded(
                    response,
                    passengerResourceId,
                    tripId,
                    linkId,
                    file.name.orEmpty()
                )?.let { updatedResponse ->
                    updateTripRequirements(updatedResponse)
                    logUploadRequest(STATUS_CODE_SUCCESS, uploadUrl)
                }
                submitEvent.postValue(SubmitSuccessState)
            }

            else -> {
                // Any non-success result posts UploadNoFileState, records the failure, posts
                // SubmitFailedState and logs status 500. handleSubmitError is not used here.
                uploadStateLiveData.postValue(UploadNoFileState)
                tripRequirementsOmniture.trackGovFormUploadFailed()
                submitEvent.postValue(SubmitFailedState)
                logUploadRequest(STATUS_CODE_ERROR, uploadUrl)
            }
        }
    }

    /**
     * Records a PUT to the upload URL with the given status code in the application's request log.
     * An IOException from the logger is logged through ErrorLogger and goes no further.
     */
    @VisibleForTesting
    fun logUploadRequest(statusCode: Int, uploadUrl: String) {
        val logRequest = LoggedRequest.Builder()
            .url(uploadUrl)
            .method(HttpMethod.PUT.name)
            .statusCode(statusCode)
            .build()
        try {
            RequestLogger.getInstance(DeltaApplication.getInstance()).record(logRequest)
        } catch (e: IOException) {
            ErrorLogger.logError(TripRequirementsHubViewModel::class.java.simpleName, e)
        }
    }

    /**
     * Returns the same object as getUploadStateLiveData.
     */
    fun getUploadState(): MutableLiveData<UploadUiState> {
        return exposedUploadStateLiveData
    }

    fun getSubmitEvent(): SingleEvent<SubmitEvent> {
        return exposedSubmitEvent
    }

    fun getUploadStateLiveData(): MutableLiveData<UploadUiState> {
        return uploadStateLiveData
    }

    /**
     * Uses postValue, so the reset reaches observers asynchronously.
     */
    fun resetUploadState() {
        uploadStateLiveData.postValue(UploadSuccessState)
    }

    /**
     * Copies the content at uri into the app cache directory under fileName, on the given
     * dispatcher, which is IO by default. A null dispatcher skips the whole operation and posts no
     * state.
     */
    fun selectFileForUpload(
        context: Context,
        uri: Uri,
        fileName: String,
        dispatcher: CoroutineDispatcher? = Dispatchers.IO
    ) {
        dispatcher?.let {
            viewModelScope.launch(it) {
                val result = runCatching {
                    // Both paths are canonicalized before the prefix check, so a name such as
                    // ../other.pdf resolves outside the cache directory and is rejected. The
                    // appended separator also rejects a sibling directory whose name merely begins
                    // with the cache path.
                    val cacheDir = context.cacheDir.canonicalFile
                    val file = File(cacheDir, fileName).canonicalFile
                    if (!file.path.startsWith(cacheDir.path + File.separator)) {
                        throw IOException("File name resolves outside of the cache directory")
                    }
                    // If the resolver returns no stream, the output file is still created, empty,
                    // and returned as the result.
                    val input = context.contentResolver.openInputStream(uri)
                    input.use { FileOutputStream(file).use { output -> input?.copyTo(output) } }
                    file
                }
                // Any exception inside runCatching, including the rejection above or an I/O error,
                // yields null and therefore UploadErrorState.
                selectedFileResult(result.getOrNull(), fileName)
            }
        }
    }

    /**
     * Stores the result even when it is null, so a failed selection clears any previously selected
     * file before the error state is posted.
     */
    private fun selectedFileResult(result: File?, fileName: String) {
        setUploadedFile(result)

        if (getUploadedFile() == null) {
            getUploadStateLiveData().postValue(UploadErrorState(fileName))
        } else {
            getUploadStateLiveData().postValue(UploadSuccessState)
        }
    }

    /**
     * Needs a selected file and a stored response. It requests an upload URL for the file's name
     * and MIME type, then passes the URL and client id to uploadFile. Each failure posts
     * UploadNoFileState and records the upload failure. All branches except ErrorResult then post
     * SubmitFailedState; the ErrorResult branch goes through handleSubmitError.
     */
    fun fetchPresignedUrlAndSubmit(
        email: String,
        tripId: String,
        passengerResourceId: String,
        linkId: String
    ) {
        viewModelScope.launch {
            // Loading is posted before the checks, so observers see it even for failures that
            // happen at once.
            submitEvent.postValue(SubmitLoadingState)
            val fileToUpload = getUploadedFile()
            if (fileToUpload == null) {
                getUploadStateLiveData().postValue(UploadNoFileState)
                tripRequirementsOmniture.trackGovFormUploadFailed()
                submitEvent.postValue(SubmitFailedState)
                return@launch
            }
            val requirementsResourceId: String =
                getRequirementsResponse()?.requirementsResourceId ?: run {
                    getUploadStateLiveData().postValue(UploadNoFileState)
                    tripRequirementsOmniture.trackGovFormUploadFailed()
                    submitEvent.postValue(SubmitFailedState)
                    return@launch
                }

            when (
                val result = requirementsDataSource.getGovernmentFormUploadUrl(
                    requirementsResourceId,
                    GovernmentFormUploadUrlRequest(
                        passengerResourceId = passengerResourceId,
                        tripId = tripId,
                        fileName = getUploadedFile()?.name.orEmpty(),
                        fileContentType = getUploadedFile()?.let {
                            // The MIME type here comes straight from the extension, so a type that
                            // getContentType later rejects still gets an upload URL before the
                            // upload fails.
                            MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(
                                    fileToUpload.extension
                                )
                        }
                            .orEmpty(),
                        email = email
                    )
                )
            ) {
                is SuccessResult -> {
                    // Both url and ociClientId must be present. Either one missing ends the flow
                    // as a failed upload.
                    val uploadUrl =
                        result.data?.url ?: run {
                            getUploadStateLiveData().postValue(UploadNoFileState)
                            tripRequirementsOmniture.trackGovFormUploadFailed()
                            submitEvent.postValue(SubmitFailedState)
                            return@launch
                        }
                    val ociClientId =
                        result.data?.ociClientId ?: run {
                            getUploadStateLiveData().postValue(UploadNoFileState)
                            tripRequirementsOmniture.trackGovFormUploadFailed()
                            submitEvent.postValue(SubmitFailedState)
                            return@launch
                        }

                    uploadFile(
                        uploadUrl,
                        fileToUpload,
                        passengerResourceId,
                        tripId,
                        linkId,
                        email,
                        ociClientId
                    )
                }

                is ErrorResult -> {
                    getUploadStateLiveData().postValue(UploadNoFileState)
                    tripRequirementsOmniture.trackGovFormUploadFailed()
                    handleSubmitError(result)
                }

                else -> {
                    getUploadStateLiveData().postValue(UploadNoFileState)
                    tripRequirementsOmniture.trackGovFormUploadFailed()
                    submitEvent.postValue(SubmitFailedState)
                }
            }
        }
    }

    /**
     * Marks a SELF_DECLARATION_FORM requirement as done for one passenger and trip. The request is
     * stamped with the current time in ISO format and carries the given link with digital
     * verification off.
     */
    fun submitSelfAttestedGovernmentForm(
        link: Link,
        tripId: String,
        passengerResourceId: String
    ) {
        viewModelScope.launch {
            submitEvent.postValue(SubmitLoadingState)
            val requirementsResourceId: String =
                getRequirementsResponse()?.requirementsResourceId ?: run {
                    submitEvent.postValue(SubmitFailedState)
                    return@launch
                }
            when (
                val result = requirementsDataSource.submitRequirement(
                    requirementsResourceId,
                    RequirementFormRequest(
                        passengerResourceId = passengerResourceId,
                        tripId = tripId,
                        requirementType = "SELF_DECLARATION_FORM",
                        status = true,
                        statusDate = DateFormatter.formatIsoDate(
                            Date()
                        ),
                        documentForm = DocumentForm(digitalVerificationEligible = false, link)
                    )
                )
            ) {
                is SuccessResult -> {
                    val response = result.data
                    response?.let {
                        submitEvent.postValue(SubmitSuccessState)
                        updateTripRequirements(it)
                    }
                        ?: submitEvent.postValue(SubmitFailedState)
                }

                else -> handleSubmitError(result)
            }
        }
    }

    /**
     * Posts loading, then either reuses a local list or fetches address fields for the country
     * code.
     */
    fun fetchStates(
        countryCode: String,
        localStatesList: List<AddressFieldLineValues>?
    ) {
        viewModelScope.launch {
            statesLiveData.postValue(ContactInformationFormLoading)
            when {
                // Only the US code can reuse the local list. Any other code, or a null or empty
                // local list, goes to the network.
                countryCode == "US" && localStatesList?.isNotEmpty() == true -> {
                    statesLiveData.postValue(ContactInformationFormLoaded(localStatesList))
                }

                else -> {
                    val result =
                        if (environmentsManager.isFeatureEnabled(TOGGLE_ZULU_FOR_AWS_RETURN_TO_US_WITH_EXPANDED_EMERGENCY_FORM)) {
                            addressFieldsDataSource.getAddressFieldsAWSData(AddressFieldsRequest(countryCode))
                        } else {
                            addressFieldsDataSource.getAddressFields(AddressFieldsRequest(countryCode))
                        }
                    // An error yields an empty loaded list rather than an error state. On success,
                    // addressLine7 values are preferred, then addressLine5 values, then an empty
                    // list.
                    when (result) {
                        is ErrorResult -> statesLiveData.postValue(ContactInformationFormLoaded(emptyList()))
                        is SuccessResult -> statesLiveData.postValue(
                            ContactInformationFormLoaded(
                                result.data?.addressFields?.addressLine7?.values ?: result.data?.addressFields?.addressLine5?.values ?: emptyList()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Linear search of the held links. Null when links were never set or no linkId matches.
     */
    fun getLink(linkId: String): Link? {
        return links?.find { it.linkId == linkId }
    }

    /**
     * The two Compose states are read when the request is built inside the coroutine, so their
     * values at that moment are what gets sent.
     */
    fun submitReturnOnwardDate(
        isApplyAllChecked: MutableState<Boolean>,
        isReturnOnwardDateUnknown: MutableState<Boolean>,
        selectedDate: Date?,
        passengerResourceId: String
    ) {
        viewModelScope.launch {
            submitEvent.postValue(SubmitLoadingState)

            val requirementsResourceId: String =
                getRequirementsResponse()?.requirementsResourceId ?: run {
                    submitEvent.postValue(SubmitFailedState)
                    return@launch
                }
            when (
                val result =
                    requirementsDataSource.submitReturnOnwardDate(
                        requirementsResourceId,
                        buildReturnOnwardDateRequest(
                            isApplyAllChecked,
                            isReturnOnwardDateUnknown,
                            selectedDate,
                            passengerResourceId
                        )
                    )
            ) {
                is SuccessResult -> {
                    val response = result.data
                    response?.let {
                        submitEvent.postValue(SubmitSuccessState)
                        updateTripRequirements(response)
                    }
                        ?: submitEvent.postValue(SubmitFailedState)
                }

                else -> handleSubmitError(result)
            }
        }
    }

    /**
     * Builds RETURNDATE requirements without a trip id. With apply-all, it adds one entry per
     * non-null passenger resource id; otherwise it adds only the given passenger. When the date is
     * unknown, the entry carries isReturnDateUnknown instead of a returnDate. Example: ids a, null
     * and b, apply-all and a known date give two entries with the same ISO date.
     */
    @VisibleForTesting(otherwise = 2)
    private fun buildReturnOnwardDateRequest(
        isApplyAllChecked: MutableState<Boolean>,
        isReturnOnwardDateUnknown: MutableState<Boolean>,
        selectedDate: Date?,
        passengerResourceId: String
    ): ReturnOnwardDateSubmitRequest {
        val requestList: MutableList<RequirementFormRequest> = mutableListOf<RequirementFormRequest>()
        if (isApplyAllChecked.value) {
            getPassengerResourceIds().forEach {
                if (it != null) {
                    requestList.add(
                        if (isReturnOnwardDateUnknown.value) {
                            RequirementFormRequest(
                                passengerResourceId = it,
                                requirementType = REQUIREMENT_TYPE_RETURN_ON_WARD,
                                status = true,
                                isReturnDateUnknown =
                                isReturnOnwardDateUnknown.value
                            )
                        } else {
                            RequirementFormRequest(
                                passengerResourceId = it,
                                requirementType = REQUIREMENT_TYPE_RETURN_ON_WARD,
                                status = true,
                                returnDate = DateFormatter.formatIsoDate(
                                    selectedDate
                                )
                            )
                        }
                    )
                }
            }
        } else {
            requestList.add(
                if (isReturnOnwardDateUnknown.value) {
                    RequirementFormRequest(
                        passengerResourceId = passengerResourceId,
                        requirementType = REQUIREMENT_TYPE_RETURN_ON_WARD,
                        status = true,
                        isReturnDateUnknown =
                        isReturnOnwardDateUnknown.value
                    )
                } else {
                    RequirementFormRequest(
                        passengerResourceId = passengerResourceId,
                        requirementType = REQUIREMENT_TYPE_RETURN_ON_WARD,
                        status = true,
                        returnDate =
                        DateFormatter.formatIsoDate(
                            selectedDate
                        )
                    )
                }
            )
        }
        return ReturnOnwardDateSubmitRequest(requestList)
    }

    /**
     * Sends the contact tracing data built by buildCTCSubmitRequest through submitCTCInfo, then
     * follows the common success and error handling.
     */
    fun submitDorveVex(ctcRequestInformation: CTCRequestInformation) {
        viewModelScope.launch {
            submitEvent.postValue(SubmitLoadingState)

            val requirementsResourceId: String =
                getRequirementsResponse()?.requirementsResourceId ?: run {
                    submitEvent.postValue(SubmitFailedState)
                    return@launch
                }
            when (
                val result = requirementsDataSource.submitCTCInfo(
                    requirementsResourceId,
                    buildCTCSubmitRequest(
                        ctcRequestInformation
                    )
                )
            ) {
                is SuccessResult -> {
                    val response = result.data
                    response?.let {
                        submitEvent.postValue(SubmitSuccessState)
                        updateTripRequirements(it)
                    }
                        ?: submitEvent.postValue(SubmitFailedState)
                }

                else -> handleSubmitError(result)
            }
        }
    }

    /**
     * One ContactInformation list is built once and shared by all passengers' requests. An email
     * that StringUtils2.isEmpty rejects is sent as an EmailInfo without an address. In-transit
     * travellers send no address; otherwise street, state, city and zip go with the country fixed
     * to USA. With the all-passengers option checked, a request goes to each resource id in the
     * response; otherwise only the selected passenger gets one.
     */
    @VisibleForTesting(otherwise = 2)
    fun buildCTCSubmitRequest(ctcRequestInformation: CTCRequestInformation): CTCSubmitRequest {
        val emailInfo =
            if (StringUtils2.isEmpty(ctcRequestInformation.email)) {
                EmailInfo(false, true)
            } else {
                EmailInfo(false, false, ctcRequestInformation.email)
            }
        val emailList = arrayListOf(emailInfo)
        val phoneInfoList = buildPhoneInfoList(ctcRequestInformation)
        val transitOrUsAddressInfo =
            if (ctcRequestInformation.isInTransit) {
                null
            } else {
                AddressInfo(
                    false,
                    false,
                    ctcRequestInformation.streetAddress,
                    "USA",
                    ctcRequestInformation.state,
                    ctcRequestInformation.city,
                    ctcRequestInformation.zipCode
                )
            }
        val contactInfo =
            arrayListOf(ContactInformation(null, transitOrUsAddressInfo, emailList, phoneInfoList))
        val requirementsRequestList: ArrayList<RequirementFormRequest> = arrayListOf<RequirementFormRequest>()
        val passengers: List<String?> = getPassengerResourceIds()
        if (ctcRequestInformation.isContactForAllPassengersChecked) {
            passengers.forEach {
                requirementsRequestList.add(
                    RequirementFormRequest(
                        passengerResourceId = it!!,
                        tripId = ctcRequestInformation.tripId,
                        requirementType = REQUIREMENT_TYPE_CONTACT_TRACING,
                        contactInformation = contactInfo
                    )
                )
            }
        } else {
            requirementsRequestList.add(
                RequirementFormRequest(
                    passengerResourceId = ctcRequestInformation.selectedPassengerResourceId,
                    tripId = ctcRequestInformation.tripId,
                    requirementType = REQUIREMENT_TYPE_CONTACT_TRACING,
                    contactInformation = contactInfo
                )
            )
        }
        return CTCSubmitRequest(requirementsRequestList)
    }

    /**
     * The primary number always comes first, and a SECONDARY entry follows only when the secondary
     * option is checked. Both entries are typed MOBILE.
     */
    private fun buildPhoneInfoList(ctcInfo: CTCRequestInformation): ArrayList<PhoneInfo> {
        val phoneInfoList = arrayListOf(
            PhoneInfo(
                false,
                phoneNumber = ctcInfo.primaryPhoneNumber,
                phoneType = PHONE_TYPE_PRIMARY,
                phoneDeviceType = "MOBILE",
                phoneCountryCode = ctcInfo.primaryPhoneCode
            )
        )
        if (ctcInfo.isSecondaryPhoneNumberChecked) {
            phoneInfoList.add(
                PhoneInfo(
                    false,
                    phoneNumber = ctcInfo.secondaryPhoneNumber,
                    phoneType = PHONE_TYPE_SECONDARY,
                    phoneDeviceType = "MOBILE",
                    phoneCountryCode = ctcInfo.secondaryPhoneCode
                )
            )
        }
        return phoneInfoList
    }

    /**
     * If any listed passenger has an empty emergency contact list, this submits a placeholder
     * PhoneInfo for all passengers of the trip, and onSuccess runs only after that request
     * succeeds. Otherwise onSuccess runs at once. passengers.first() is reached only for a
     * non-empty list, because an empty list is never reported as missing.
     */
    fun submitEmergencyContactIfMissing(
        onSuccess: () -> Unit,
        passengers: List<Passenger>,
        trip: TripRequirement
    ) {
        if (isEmergencyContactMissing(passengers)) {
            submitEmergencyContact(
                trip.tripId,
                passengers.first().passengerId,
                true,
                PhoneInfo(true, phoneDeviceType = "PRIMARY"),
                true,
                onSuccess
            )
        } else {
            onSuccess()
        }
    }

    /**
     * A passenger not found in the response, or whose emergency contact list is null, is not
     * counted as missing; only an empty list is.
     */
    private fun isEmergencyContactMissing(documentPassengers: List<Passenger>): Boolean {
        documentPassengers.forEach { documentPassenger ->
            val passenger = response?.travelRequirements?.passengers?.firstOrNull {
                it.passengerResourceId == documentPassenger.passengerId
            }
            if (passenger?.advancePassengerInformation?.firstOrNull()?.emergencyContact?.isEmpty() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Submits an OFAC requirement for one passenger and trip with the given OFAC information,
     * stamped with the current ISO time.
     */
    fun submitOfac(
        tripId: String,
        passengerResourceId: String,
        ofacInfo: OFACInfo
    ) {
        viewModelScope.launch {
            submitEvent.postValue(SubmitLoadingState)
            val requirementsResourceId: String =
                getRequirementsResponse()?.requirementsResourceId ?: run {
                    submitEvent.postValue(SubmitFailedState)
                    return@launch
                }
            when (
                val result =
                    requirementsDataSource.submitRequirement(
                        requirementsResourceId,
                        RequirementFormRequest(
                            passengerResourceId = passengerResourceId,
                            tripId = tripId,
                            requirementType = REQUIREMENT_TYPE_OFAC,
                            status = true,
                            statusDate = DateFormatter.formatIsoDate(Date()),
                            ofacInformation = ofacInfo
                        )
                    )
            ) {
                is SuccessResult -> {
                    val response = result.data
                    response?.let {
                        submitEvent.postValue(SubmitSuccessState)
                        updateTripRequirements(
                            it
                        )
                    }
                        ?: submitEvent.postValue(SubmitFailedState)
                }

                else -> handleSubmitError(result)
            }
        }
    }

    /**
     * Submits the visa link as a SECONDARY_DOC requirement, stamped with the current ISO time and
     * carrying the chosen country, which may be null.
     */
    fun submitVisaForm(
        link: Link,
        tripId: String,
        passengerResourceId: String,
        country: com.cynorix.mobile.android.core.domain.triprequirements.request.Country?
    ) {
        viewModelScope.launch {
            submitEvent.postValue(SubmitLoadingState)
            val requirementsResourceId: String =
                getRequirementsResponse()?.requirementsResourceId ?: run {
                    submitEvent.postValue(SubmitFailedState)
                    return@launch
                }
            when (
                val result = requirementsDataSource.submitRequirement(
                    requirementsResourceId,
                    RequirementFormRequest(
                        passengerResourceId = passengerResourceId,
                        tripId = tripId,
                        requirementType = REQUIREMENT_TYPE_SECONDARY_DOC,
                        status = true,
                        statusDate = DateFormatter.formatIsoDate(
                            Date()
                        ),
                        documentForm = DocumentForm(digitalVerificationEligible = false, link),
                        country = country
                    )
                )
            ) {
                is SuccessResult -> {
                    val response = result.data
                    response?.let {
                        submitEvent.postValue(SubmitSuccessState)
                        updateTripRequirements(it)
                    }
                        ?: submitEvent.postValue(SubmitFailedState)
                }

                else -> handleSubmitError(result)
            }
        }
    }

    /**
     * Only an ErrorResult whose error status equals TRANSACTION_FAILED becomes a
     * TripRequirementErrorState carrying that error. Any other result, including an ErrorResult
     * with no error body, posts SubmitFailedState.
     */
    private fun handleSubmitError(result: ApiResult<*, TripRequirementError>) {
        if (result is ErrorResult && getTripRequirementError(
                result
            )?.status ==
            TRANSACTION_FAILED
        ) {
            submitEvent.postValue(TripRequirementErrorState(getTripRequirementError(result)))
        } else {
            submitEvent.postValue(SubmitFailedState)
        }
    }

    private fun getTripRequirementError(result: ErrorResult<TripRequirementError>): TripRequirementError? {
        return result.error
    }

    /**
     * The submit methods read requirementsResourceId through this getter, and it returns the same
     * value as the response field.
     */
    fun getRequirementsResponse(): RequirementsResponse? = response
}

/**
 * Flag key read in fetchStates to choose the address fields call.
 */
internal const val TOGGLE_ZULU_FOR_AWS_RETURN_TO_US_WITH_EXPANDED_EMERGENCY_FORM = "zulu_address_fields"

/**
 * Flag key whose value is passed as the brownOut argument of the requirements fetch.
 */
internal const val TOGGLE_BROWN_OUT_ENDPOINT = "brown_out_trip_requirements"

private const val REQUIREMENT_TYPE_PASSPORT = "PASSPORT"

internal const val REQUIREMENT_TYPE_OFAC = "OFAC"

internal const val REQUIREMENT_TYPE_SECONDARY_DOC = "SECONDARY_DOC"

/**
 * Requirement type sent for return or onward date entries.
 */
internal const val REQUIREMENT_TYPE_RETURN_ON_WARD = "RETURNDATE"

internal const val REQUIREMENT_TYPE_CONTACT_TRACING = "CONTACT_TRACING"

const val PHONE_TYPE_PRIMARY = "PRIMARY"

const val PHONE_TYPE_SECONDARY = "SECONDARY"

/**
 * Error status compared in handleSubmitError.
 */
internal const val TRANSACTION_FAILED = "travelrequirement_011_001"

/**
 * Status codes written only to the request log for the upload PUT; they are chosen from the result
 * branch, not read from the server.
 */
private const val STATUS_CODE_SUCCESS = 200

private const val STATUS_CODE_ERROR = 500
