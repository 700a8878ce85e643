package com.cynorix.mobile.android.triprequirement.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.trips.cache.TripsStore
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.triprequirements.TripRequirementsDataSource
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementsRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.Error
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.CheckInState
import com.cynorix.mobile.android.triprequirement.TripRequirementsHelper
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.trips.domain.ItineraryInfo
import java.util.Date
import kotlinx.coroutines.launch
import toggles.FeatureFlagChecker

/**
 * What the trip requirements banner of the trip details screen draws, read once a banner is
 * built: the requirements response (handed to the hub), the passenger counts, the first requirement
 * error, the document the Start / Resume buttons open, and that document's title.
 */
data class TripRequirementsBannerData(
    val requirementsResponse: RequirementsResponse? = null,
    val completedCheckInCount: Int = 0,
    val readyToCheckInCount: Int = 0,
    val error: Error? = null,
    val document: Document? = null,
    private val documentTitle: (Context) -> String = { "" }
) {
    /** The title of the document the passenger has started (the partially-started banner's text). */
    fun startedDateMessage(context: Context): String = documentTitle(context)
}

/**
 * The trip requirements banner of the trip details screen (MyTripsDetailsFragment / TripDetailsView).
 *
 * The screen sets [pnrResponse]; [loadTripRequirements] reads the booking's requirements for the
 * first passenger and publishes a [TripRequirementsBannerState] on [state]. Check-in timing comes
 * from the booking's first upcoming itinerary, as on the trip details check-in button: the window
 * opens one day before departure.
 */
class TripRequirementsBannerViewModel(
    private val requirementsDataSource: TripRequirementsDataSource,
    private val countryData: CountryData,
    private val tripsStore: TripsStore,
    private val featureFlagChecker: FeatureFlagChecker
) : ViewModel() {

    /** The booking on screen; set by the trip details view on each composition. */
    var pnrResponse: GetPNRResponse? = null

    private val mutableState = MutableLiveData<TripRequirementsBannerState>()
    val state: LiveData<TripRequirementsBannerState> = mutableState

    /** Counts, error and document of the last loaded response; empty until one is loaded. */
    var requirementsHelper = TripRequirementsBannerData()
        private set

    private var countries: List<Country>? = null

    /** Passengers of the booking already checked in. */
    val checkedInPassengerCount: Int
        get() = pnrResponse?.passengers?.count { it.isCheckedIn } ?: 0

    /** Days until check-in opens (one day before departure); 0 once fewer than 24 hours remain. */
    val daysUntilDeparture: Int
        get() = hoursUntilCheckInOpens() / 24

    /** Hours until check-in opens; negative once it is open. */
    val hoursUntilDeparture: Int
        get() = hoursUntilCheckInOpens()

    val checkInState: CheckInState
        get() {
            val passengerCount = pnrResponse?.passengers?.size ?: 0
            val checkedIn = checkedInPassengerCount
            val hours = hoursUntilCheckInOpens()
            return when {
                checkedIn > 0 && checkedIn == passengerCount -> CheckInState.CHECKED_IN
                checkedIn > 0 -> CheckInState.CHECK_IN_PARTIAL
                upcomingItinerary()?.isWithinCheckinWindow == true -> CheckInState.CHECK_IN
                hours / 24 > 0 -> CheckInState.CHECK_IN_DAYS
                hours > 0 -> CheckInState.CHECK_IN_HOURS
                hours == 0 -> CheckInState.CHECK_WITH_IN_HOUR
                else -> CheckInState.CHECK_IN
            }
        }

    /** A banner is shown for every state but [NoBannerState]; nothing is shown before the first load. */
    fun shouldShowBanner(): Boolean = state.value.let { it != null && it != NoBannerState }

    fun hasAllPassengersCheckedIn(): Boolean {
        val passengers = pnrResponse?.passengers ?: return false
        return passengers.isNotEmpty() && passengers.all { it.isCheckedIn }
    }

    /** Whether the last loaded requirements hold an upcoming, unflown trip with an international segment. */
    fun hasUpcomingInternationalTrip(): Boolean =
        requirementsHelper.requirementsResponse?.travelRequirements?.trips?.any { trip ->
            TripRequirementsHelper.isUpcomingUnflownTrip(trip, null)
        } == true

    /**
     * Reads the requirements of the booking in [pnrResponse] (record locator and first passenger's
     * name) and publishes the banner state. Without a booking or a name, no banner is shown.
     */
    fun loadTripRequirements() {
        val pnr = pnrResponse
        val confirmationNumber = pnr?.recordLocator
        val passenger = pnr?.firstPassenger
        val firstName = passenger?.firstName
        val lastName = passenger?.lastName
        if (confirmationNumber.isNullOrEmpty() || firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
            mutableState.value = NoBannerState
            return
        }
        mutableState.value = LoadingState
        viewModelScope.launch {
            if (countries == null) {
                countries = runCatching { countryData.getCountryData().countryCodes }.getOrNull()
            }
            val result = requirementsDataSource.getRequirements(
                RequirementsRequest(confirmationNumber, firstName, lastName),
                brownOut = featureFlagChecker.isFeatureEnabled(TOGGLE_BROWN_OUT_ENDPOINT),
                bustCache = true
            )
            val response = (result as? SuccessResult)?.data
            if (response == null) {
                requirementsHelper = TripRequirementsBannerData()
                mutableState.value = NoBannerState
            } else {
                updateRequirements(response)
            }
        }
    }

    /** Applies a requirements response (loaded here, or handed back by the hub) to the banner. */
    fun updateRequirements(response: RequirementsResponse) {
        val helper = TripRequirementsHelper(response, countries, tripsStore)
        if (!helper.refreshCheckInStatus()) {
            // No upcoming international trip in the response.
            requirementsHelper = TripRequirementsBannerData(requirementsResponse = response)
            mutableState.value = NoBannerState
            return
        }
        val passengerCount = helper.getPassengerCount()
        val eligibleCount = helper.getCheckInEligibleCount()
        val allMet = helper.isAllRequirementsMet()
        val singlePassenger = !helper.hasMultiplePassengers()
        // Fills the helper's current document; only a single passenger's banner offers one.
        if (singlePassenger) helper.hasPendingDocumentAction()
        requirementsHelper = TripRequirementsBannerData(
            requirementsResponse = response,
            completedCheckInCount = if (allMet) passengerCount else eligibleCount,
            readyToCheckInCount = eligibleCount,
            error = helper.getError(),
            document = helper.getCurrentDocument(),
            documentTitle = { context -> helper.getDisplayTitle(context) }
        )
        mutableState.value = bannerState(helper, allMet, eligibleCount, singlePassenger, response)
    }

    private fun bannerState(
        helper: TripRequirementsHelper,
        allMet: Boolean,
        eligibleCount: Int,
        singlePassenger: Boolean,
        response: RequirementsResponse
    ): TripRequirementsBannerState {
        helper.getError()?.let { return ErrorBannerState(it.statusDescription ?: "") }
        val checkInOpen = when (checkInState) {
            CheckInState.CHECK_IN, CheckInState.CHECK_IN_PARTIAL, CheckInState.CHECKED_IN -> true
            else -> false
        }
        return if (checkInOpen) {
            when {
                checkedInPassengerCount > 0 -> CheckInOpenState
                allMet && singlePassenger -> CheckInAvailableState
                allMet -> CheckInCompletedState
                eligibleCount > 0 -> NoActionState
                else -> CheckInAllPassengersToCompleteState
            }
        } else {
            when {
                allMet -> PassportBannerState
                !singlePassenger -> NoRequirementsState
                hasStartedRequirements(response) -> RandomKeyState()
                else -> PassportNeededState
            }
        }
    }

    /** Whether the first passenger has any requirement already given (present, pending or approved). */
    private fun hasStartedRequirements(response: RequirementsResponse): Boolean =
        response.travelRequirements?.passengers?.firstOrNull()
            ?.advancePassengerInformation?.firstOrNull()
            ?.passengerTripHealthRequirements.orEmpty()
            .flatMap { it.requirementCategories.orEmpty() }
            .flatMap { it.requirements.orEmpty() }
            .any { it.status?.code in STARTED_STATUSES }

    /** The booking's first itinerary that has not departed yet, or its first one. */
    private fun upcomingItinerary(): Itinerary? {
        val itineraries = pnrResponse?.itineraries ?: return null
        val now = Date().time
        return itineraries.firstOrNull { itinerary ->
            runCatching { ItineraryInfo.parseDateMinusOneDay(itinerary.departureDateTimeString) }
                .getOrNull()?.let { it + DAY_MILLIS > now } == true
        } ?: itineraries.firstOrNull()
    }

    private fun hoursUntilCheckInOpens(): Int {
        val itinerary = upcomingItinerary() ?: return -1
        return runCatching {
            DateUtil.hoursBetween(Date(), Date(ItineraryInfo.parseDateMinusOneDay(itinerary.departureDateTimeString)))
        }.getOrDefault(-1)
    }

    private companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
        val STARTED_STATUSES = setOf("PRESENT", "PENDING", "APPROVED", "VERIFIED")
    }
}
