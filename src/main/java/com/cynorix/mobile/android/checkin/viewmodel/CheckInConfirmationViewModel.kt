/*
 * Backs the check-in confirmation screen: it reads a check-in response and the shared check-in
 * manager at construction, derives the checked-in passenger list, a total passenger count and
 * flags, and exposes them through getters. Some state is filled only as a side effect of calls the
 * screen makes: buildSeatDescriptions records departure data from the first segment seen,
 * buildPassengerCountTitle sets the partial-check-in flag, and countPendingBags adds to a running
 * bag total. When the global_messaging feature is on and a context exists, construction also
 * starts a message fetch whose banner arrives through uiState. Button clicks go to the optional
 * listener and do nothing when it is null.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cynorix.mobile.android.AppResources
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.core.domain.checkin.response.Passenger
import com.cynorix.mobile.android.core.domain.checkin.response.TripSegment
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.bean.checkin.ProcessBaggageResponse
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import checkinconfirmation.CheckInPassengerListener
import zaltafen.ZaltaFenUserService
import globalmessagingmodels.ZaltaFenFlightModelMapper
import itinerary.ItineraryManager
import logging.AppLogger
import uistate.BannerUiState
import uistate.InitialUiState
import uistate.UiState

import java.util.TimeZone

class CheckInConfirmationViewModel(
    private val checkInConfirmationInterface: CheckInPassengerListener?,
    private val checkInResponse: CheckInResponse?,
    private val environmentsManager: EnvironmentsManager,
    private val sessionManager: UserSessionManager
) : ViewModel() {
    /**
     * Shared singleton; the bag status map, the full passenger list and the itinerary passengers
     * below are each read from it once during construction.
     */
    private val checkInDataManager: CheckInManager = CheckInManager.getInstance()
    /**
     * Bag status per passenger number, used by countPendingBags when no baggage response list is
     * passed.
     */
    private val bagStatusByPassenger = checkInDataManager.getBagStatusByPassenger()
    private val context = DeltaApplication.getAppContext()
    private val corporateRecognitionText = checkInResponse?.corporateRecognitionText
    private val dotMandateLegalMessage = checkInResponse?.dotMandateLegalMessage
    private var departureAirportCode: String? = null
    private var departureTimeZone: TimeZone? = null
    private var estimatedDepartureDateTimeUtc: String? = null
    private var pendingBagTotal = 0
    private var partialCheckIn = false

    private val mutableBooleanState = MutableLiveData(false)
    val booleanState: LiveData<Boolean>
        get() = mutableBooleanState
    /**
     * Kotlin initializes properties in declaration order, so this must stay above passengerCount,
     * whose getNumberOfPassengers reads this list.
     */
    private val checkedInPassengers = collectCheckedInPassengers()

    private val mutableUiState = MutableLiveData<UiState>(InitialUiState)
    val uiState: LiveData<UiState>
        get() = mutableUiState

    /**
     * Set only when the feature is enabled and a context exists; otherwise no user model is
     * requested.
     */
    private var zaltaFenClient: ZaltaFenUserService? = null

    /**
     * Runs after mutableUiState exists, which matters because the message fetch posts banners into
     * it; properties declared below this block are not yet set while it runs.
     */
    init {
        if (context != null && environmentsManager.isFeatureEnabled("global_messaging")) {
            zaltaFenClient = ZaltaFenUserService.getInstance(context)
            loadZaltaFen(context)
        }
    }

    private fun collectCheckedInPassengers(): List<Passenger> {
        // Keeps response order and only passengers whose checkedIn flag is true; a null response
        // or null passenger list gives an empty list.
        val passengers = mutableListOf<Passenger>()
        checkInResponse?.let { response ->
            response.passengers?.forEach { passenger ->
                if (passenger.checkedIn) {
                    passengers.add(passenger)
                }
            }
        }
        return passengers
    }

    private fun captureFirstSegment(tripSegment: TripSegment?) {
        // Only a call with all three still null records anything; readTimeZone never returns null,
        // so after one call later segments are ignored, even if the first one lacked an airport
        // code or departure time.
        if (departureAirportCode == null && departureTimeZone == null && estimatedDepartureDateTimeUtc == null) {
            departureAirportCode = readDepartureAirportCode(tripSegment)
            departureTimeZone = readTimeZone(tripSegment)
            estimatedDepartureDateTimeUtc = readEstimatedDepartureUtc(tripSegment)
        }
    }

    private fun readDepartureAirportCode(tripSegment: TripSegment?): String? {
        return tripSegment?.departureAirportCode
    }

    private fun readTimeZone(tripSegment: TripSegment?): TimeZone {
        // A missing segment or time zone string falls back to GMT; TimeZone.getTimeZone also
        // returns GMT for an ID it does not recognize.
        return tripSegment?.timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getTimeZone("GMT")
    }

    private fun readEstimatedDepartureUtc(tripSegment: TripSegment?): String? {
        return tripSegment?.estimatedDepartureDateTimeUTC
    }

    private fun hasBoardingPassPaxData(): Boolean {
        val boardingPassPaxDataList =
            if (checkInResponse != null) checkInResponse.boardingPassData?.boardingPassPaxData else null
        // True whenever the pax data object is present, even if it holds no entries; a null
        // response gives false.
        return boardingPassPaxDataList != null
    }

    private val hasBoardingPassData = hasBoardingPassPaxData()

    private val passengerCount = getNumberOfPassengers()

    private val itineraryPassengers = checkInDataManager.getItineraryPassengers()

    private fun makeZaltaFenCall(
        context: Context,
        userSessionTierModel: ZaltaFenUserRequestModel?
    ) {
        // Only the first stored itinerary feeds the flight model; with no itineraries no messages
        // are requested.
        val pnr = CollectionUtils.findFirst(
            ItineraryManager.getInstance(
                context
            ).getItineraries()
        )

        if (!pnr.isPresent) return

        val pnrDataOfCurrentFlight = pnr.get() as GetPNRResponse

        val flightStatusModel = ZaltaFenFlightModelMapper.map(pnrDataOfCurrentFlight, context)

        // Banners are published with postValue, which may be called from any thread and delivers
        // to observers on the main thread; link taps open an embedded web container.
        ZaltaFenManager().fetchGlobalMessages(
            context = context,
            positionId = "fda-checkin-confirmation",
            flightModel = flightStatusModel,
            userRequestModel = userSessionTierModel,
            environmentsManager = environmentsManager,
            onLinkClick = {
                openZaltaFenLink(context, it)
            },
            onBannerReceived = { bannerModel, targetResponse ->
                mutableUiState.postValue(BannerUiState(bannerModel, targetResponse))
            }
        )
    }

    private fun openZaltaFenLink(context: Context, link: Link) {
        val intent = DeltaEmbeddedWeb.getZaltaFenWebContainer(context, link)
        ContextCompat.startActivity(context, intent, null)
    }

    private fun loadZaltaFen(context: Context) {
        // Without a session messages are fetched with no user model; with one, the fetch waits for
        // the user model and still proceeds with null if that request fails.
        if (sessionManager.isUserSessionAvailable()) {
            zaltaFenClient?.fetchUserRequestModel()
                ?.subscribe(object : ResponseObserver<ZaltaFenUserRequestModel>() {
                    override fun onNext(userRequestModel: ZaltaFenUserRequestModel) {
                        super.onNext(userRequestModel)
                        makeZaltaFenCall(
                            context,
                            userRequestModel
                        )
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        AppLogger.logError(
                            CheckInConfirmationViewModel::class.java.simpleName, e
                        )
                        makeZaltaFenCall(
                            context,
                            null
                        )
                    }
                })
        } else {
            makeZaltaFenCall(
                context,
                null
            )
        }
    }

    private fun getNumberOfPassengers(): Int {
        // Starts from the response's checked-in passengers and adds each manager passenger who is
        // checked in but whose passengerNumber matches none of them, ignoring case; e.g. response
        // A, B checked in and manager a, C checked in, D not gives 2 + 1 = 3. A null manager list
        // returns the response count alone.
        var counter = checkedInPassengers.size
        (checkInDataManager.getAllPassengers() ?: return counter).forEach {
            if (checkedInPassengers.none { checkedIn ->
                    it.passengerNumber.equals(checkedIn.passengerNumber, ignoreCase = true)
                } && it.isCheckedIn
            ) {
                counter++
            }
        }
        return counter
    }

    fun formatCheckedBags(passenger: Passenger, checkedBags: String?): String {
        // Infants always show the localized infant text instead of a number; otherwise a null
        // count shows as 0.
        return if (passenger.isInfant()) {
            context.getString(AppResources.infant_checked_bags)
        } else checkedBags ?: "0"
    }

    fun getCheckedInPassengers(): List<Passenger> {
        return checkedInPassengers
    }

    fun getCorporateRecognitionText(): String? {
        return corporateRecognitionText
    }

    /**
     * Like the departure airport code and time zone, this stays null until buildSeatDescriptions
     * has processed a passenger with trip segments.
     */
    fun getEstimatedDepartureDateTimeUtc(): String? {
        return estimatedDepartureDateTimeUtc
    }

    fun getDotMandateLegalMessage(): String? {
        return dotMandateLegalMessage
    }

    fun getPendingBagTotal(): Int {
        return pendingBagTotal
    }

    fun getCheckInDataManager(): CheckInManager {
        return checkInDataManager
    }

    fun getDepartureAirportCode(): String? {
        return departureAirportCode
    }

    fun getDepartureTimeZone(): TimeZone? {
        return departureTimeZone
    }

    fun getFirstPassenger(): Passenger? {
        return checkInResponse?.passengers?.firstOrNull()
    }

    fun getPassengerCount(): Int {
        return passengerCount
    }

    fun getItineraryPassengers(): List<com.cynorix.mobile.services.bean.itineraries.Passenger> {
        return itineraryPassengers
    }

    fun buildSeatDescriptions(passenger: Passenger, context: Context): List<String> {
        val seatDescriptions = mutableListOf<String>()
        // A passenger with null trip segments yields an empty list and records no departure data.
        val tripSegments = passenger.tripSegments ?: return seatDescriptions

        tripSegments.mapNotNull { firstOrNull ->
            captureFirstSegment(firstOrNull)
            val seatId = firstOrNull.seatId
            // Segments lacking a seat or either airport code are dropped; e.g. seat 12A from ATL
            // to JFK becomes one string built from seat, departure and arrival in that order.
            if (seatId.isNullOrEmpty() || firstOrNull.arrivalAirportCode.isNullOrEmpty() || firstOrNull.departureAirportCode.isNullOrEmpty()) {
                return@mapNotNull null
            }
            context.getString(
                AppResources.seat_departure_arrival,
                seatId,
                firstOrNull.departureAirportCode,
                firstOrNull.arrivalAirportCode
            )
        }.forEach {
            seatDescriptions.add(it)
        }
        return seatDescriptions
    }

    fun hasBoardingPassData(): Boolean {
        return hasBoardingPassData
    }

    fun buildPassengerCountTitle(passengerCount: Int, allPassInItinerary: Int): String {
        var checkInTitle = context.getString(AppResources.check_in_successful_all_passengers_title_case)
        val partialCheckInTitle = context.getString(AppResources.check_in_successful_title_case)
        // Equal counts pick the single-passenger title for exactly one passenger and the
        // all-passengers title otherwise; unequal counts, e.g. 2 of 3, use the count title with 2
        // and 3 and mark the check-in as partial.
        if (passengerCount == allPassInItinerary) {
            checkInTitle =
                if (allPassInItinerary == 1) partialCheckInTitle else checkInTitle
            partialCheckIn = false
        } else {
            checkInTitle = context.getString(
                AppResources.check_in_passenger_count_title_case,
                passengerCount,
                allPassInItinerary
            )
            partialCheckIn = true
        }
        return checkInTitle
    }

    /**
     * False until buildPassengerCountTitle has run, then reflects its most recent call.
     */
    fun isPartialCheckIn(): Boolean {
        return partialCheckIn
    }

    fun onReviewMobileStepsClick() = checkInConfirmationInterface?.reviewMobileStepsLinkClick()

    /**
     * The listener receives a new itinerary Passenger carrying only the customerId.
     */
    fun onViewBoardingPassClick(passenger: Passenger) = checkInConfirmationInterface?.viewBoardingPassButtonClick(
        com.cynorix.mobile.services.bean.itineraries.Passenger().apply {
            customerId = passenger.customerId
        }
    )

    fun onViewChangeSeatsClick() = checkInConfirmationInterface?.viewChangeSeatsButtonClick()

    fun onCheckInRemainingPassengersClick() =
        checkInConfirmationInterface?.checkInRemainingPassengersButtonClick()

    fun onDoneClick() = checkInConfirmationInterface?.doneButtonClick()

    fun countPendingBags(
        passenger: Passenger,
        processBaggageResponseList: List<ProcessBaggageResponse>?
    ): String {
        // pendingBagTotal accumulates over every call and is not reset here, so counting a
        // passenger twice adds their bags twice; e.g. passengers with 1 and 2 pending give a total
        // of 3.
        var pendingBagStatus: String? = null

        // A null list selects the cached status map keyed by passengerNumber; its count is a
        // string that is both returned and parsed into the total.
        if (null == processBaggageResponseList) {
            bagStatusByPassenger?.let {
                val bagStatus = it[passenger.passengerNumber]
                bagStatus?.apply {
                    pendingBagStatus = bagStatus.numberOfPendingBags
                    pendingBagTotal += bagStatus.numberOfPendingBags.toInt()
                }
            }
        } else {
            // Every entry for this passenger with a baggage status adds to the total, while the
            // returned text keeps only the last match's count.
            processBaggageResponseList.forEach {
                val baggageStatus = it.baggageStatus
                if (baggageStatus != null && passenger.passengerNumber == it.passengerNumber) {
                    val numberOfPendingBags = baggageStatus.numberOfPendingBags
                    pendingBagStatus = numberOfPendingBags.toString()
                    pendingBagTotal += numberOfPendingBags
                }
            }
        }
        // A passenger with no match returns 0, or the infant text for infants.
        return formatCheckedBags(
            passenger,
            pendingBagStatus
        )
    }
}
