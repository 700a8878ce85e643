package com.cynorix.mobile.android.itineraries.mytrips

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.navigation.graphs.GraphDestination
import app.trips.cache.TripsStore
import com.cynorix.bridge.Launcher
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.asl.AirportStandbyListActivity
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto
import android.os.Bundle
import com.cynorix.mobile.android.baggage.BaggageTrackingManager
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment
import com.cynorix.mobile.android.bso.baggage.composables.BaggageTrackingDto
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.frequentflier.FrequentFlyerNumber
import com.cynorix.mobile.android.itinerarieslegacy.UpgradeRequestActivity
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsActivity
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode
import com.cynorix.mobile.android.preselectmeal.models.MealTripModel
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuActivity
import com.cynorix.mobile.android.receipts.views.MyTripReceiptDetailsActivity
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration
import com.cynorix.mobile.android.ssrs.SSRActivity
import com.cynorix.mobile.android.ssrs.model.SpecialServicesExtraDto
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.android.triprequirement.TripRequirementsHubFragment
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.util.AirportCityNames
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * The screens that My Trips, the trip details page and trip support open, and the intents they
 * pass. Extras are the ones the opened screens read (see the legacy FlightDetailsPolaris and
 * TripUtils, which open the same screens).
 */
object MyTripsNavigationHelper {

    private const val PNR = "com.cynorix.mobile.android.pnr"
    private const val SEGMENT_ID = "com.cynorix.mobile.android.segmentId"
    private const val FIRST_NAME = "com.cynorix.mobile.android.firstName"
    private const val LAST_NAME = "com.cynorix.mobile.android.lastName"
    private const val LOAD_URL_TYPE = "loadUrl_Type"
    private const val EMBEDDED_WEB_URL = "com.cynorix.mobile.android.embeddedWebUrl"
    private const val POST_DATA = "com.cynorix.mobile.android.webview.postData"
    private const val IROP_EXTRA = "com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity."
    private const val BAGGAGE_LINK = 20
    private const val SSR_LINK_SOURCE = 600

    /** Java callers of the older companion form (`MyTripsNavigationHelper.Companion.navigate`). */
    object Companion {
        @JvmStatic
        fun navigate(params: MyTripNavigationParams) = navigateToTrip(params)
    }

    /** Opens the trip details page; its view model reads the confirmation number and the flags. */
    @JvmStatic
    fun navigateToTrip(params: MyTripNavigationParams) {
        val intent = Intent(params.context, MyTripsDetailsActivity::class.java)
            .putExtra(PNR, params.confirmationNumber)
            .putExtra("com.cynorix.mobile.android.booking", params.isFromBooking)
            .putExtra("com.cynorix.mobile.android.enrollment", params.isFromEnrollment)
            .putExtra("com.cynorix.mobile.android.registerForNotifications", params.registerForNotifications)
            .putExtra("com.cynorix.mobile.android.isUMNR", params.isUMNR)
            .putExtra("com.cynorix.mobile.android.fromIROPBanner", params.fromIROPBanner)
        params.tripIdentifier?.let { intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", it) }
        val activity = params.context as? Activity
        if (params.isNavigateForResult && activity != null) {
            activity.startActivityForResult(intent, 0)
        } else {
            if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            params.context.startActivity(intent)
        }
    }

    /** The intent the trip page was opened with: its booking and enrollment flags say where to go back. */
    fun getTripOverviewIntent(activity: Activity): Intent = activity.intent ?: Intent()

    fun navigateToSeatPurchase(
        context: Context, confirmationNumber: String, segmentId: String?, passenger: Passenger?, fromCheckIn: Boolean
    ) {
        passenger ?: return
        val configuration = SeatMapFlowConfiguration.fromMyTrips(
            confirmationNumber, segmentId.orEmpty(), passenger, PaymentMode.getDefaultPaymentMode()
        )
        // The trips seat map reads the flight from the stored trip, as SeatMapLauncher hands it on.
        if (fromCheckIn) Launcher.launchSeatMapFlow(context, configuration)
        else Launcher.launchTripsSeatMapFlow(context, SeatMapFlowConfiguration.getTripsSeatMapFlowConfiguration(
            context, confirmationNumber, segmentId.orEmpty(), passenger.firstName, passenger.lastName
        ))
    }

    fun navigateToSeatMap(context: Context, confirmationNumber: String, segmentId: String?, passenger: Passenger) =
        navigateToSeatPurchase(context, confirmationNumber, segmentId, passenger, false)

    /** Opens trip requirements; the result comes back to [launcher] with the updated response. */
    fun navigateToTripRequirements(
        activity: Activity,
        requirementsResponse: RequirementsResponse?,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        document: Document? = null
    ) {
        val intent = Intent(activity, BottomSheetContainerActivity::class.java)
            .putExtra("DESTINATION", GraphDestination.TripRequirementsHubDestination.route)
            .putExtra(TripRequirementsHubFragment.REQUIREMENTS_RESPONSE, requirementsResponse)
        document?.let { intent.putExtra(TripRequirementsHubFragment.FORM_TO_OPEN, it) }
        launcher.launch(intent)
    }

    /** Opens the web page of a link type (privacy policy, baggage and services, ...). */
    fun launchLink(context: Context, linkType: Int) {
        context.startActivity(Intent(context, DeltaEmbeddedWeb::class.java).putExtra(LOAD_URL_TYPE, linkType))
    }


    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(context, DeltaEmbeddedWeb::class.java).putExtra(EMBEDDED_WEB_URL, url))
    }

    /** A trip link with optional post data; nothing opens without a url. */
    fun openDeepLink(context: Context, url: String?, postDataJson: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(context, DeltaEmbeddedWeb::class.java).putExtra(EMBEDDED_WEB_URL, url)
        postDataJson?.let { intent.putExtra(POST_DATA, it) }
        context.startActivity(intent)
    }

    fun openAirportInfo(context: Context, airportCode: String, airportName: String?) {
        // The today graph holds the city details: a running container navigates there on the new
        // intent, a fresh one (trips tab) starts on that graph and then runs the action.
        val intent = Intent(context, BottomSheetContainerActivity::class.java)
            .putExtra("DESTINATION", GraphDestination.MiriVikDestination.route)
            .setAction(BottomSheetContainerActivity.ACTION_NAVIGATE_TO_ARRIVAL_CITY_DETAILS)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("com.cynorix.mobile.andorid.airportFullName",
                airportName ?: AirportCityNames.getAirportName(context, airportCode))
            .putExtra("com.cynorix.mobile.android.airportCode", airportCode)
        context.startActivity(intent)
    }

    /**
     * The passenger's frequent flyer number: added when the passenger has none, else edited or removed, with the
     * extras that the flight details' SkyMiles link hands the same screen.
     */
    fun openFrequentFlyer(context: Context, confirmationNumber: String, passenger: Passenger) {
        val account = passenger.loyaltyAccounts?.lastOrNull()
        val extra = "com.cynorix.mobile.android.itineraries.passenger."
        context.startActivity(
            Intent(context, FrequentFlyerNumber::class.java)
                .putExtra(PNR, confirmationNumber)
                .putExtra(FIRST_NAME, passenger.firstName)
                .putExtra(LAST_NAME, passenger.lastName)
                .putExtra(extra + "firstNIN", passenger.firstNIN)
                .putExtra(extra + "lastNIN", passenger.lastNIN)
                .putExtra(extra + "addSkymiles",
                    if (account == null) FrequentFlyerNumber.ADD_SKYMILES else FrequentFlyerNumber.EDIT_DELETE_SKYMILES)
                .putExtra(extra + "SkymilesNumber", account?.id)
                .putExtra(extra + "loyaltyinfo", account?.airlineCode)
        )
    }

    fun openUpgradeRequest(context: Context, flight: Flight, confirmationNumber: String) {
        context.startActivity(
            Intent(context, UpgradeRequestActivity::class.java)
                .putExtra(PNR, confirmationNumber)
                .putExtra(SEGMENT_ID, flight.segmentId)
                .putExtra("com.cynorix.mobile.android.flightNumber", flight.flightNo)
        )
    }

    /** The leg's standby request: only the date part of its departure is kept. */
    fun buildUpgradeStandbyRequest(confirmationNumber: String, passenger: Passenger?, flight: Flight): FlightLegDetailDto {
        val departing = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(
            flight.departureDateTime.replace("T", " "), "yyyy-MM-dd HH:mm:ss"
        )
        val date = DeltaAndroidDateTimeUtils.getFormattedDateString(departing.time, "yyyy-MM-dd")
        return FlightLegDetailDto(flight, date, passenger, confirmationNumber)
    }

    fun navigateToStandby(context: Context, confirmationNumber: String, leg: Flight, passenger: Passenger?) {
        context.startActivity(
            Intent(context, AirportStandbyListActivity::class.java)
                .putExtra(AirportStandbyListActivity.FLIGHT_DETAILS_EXTRA, buildUpgradeStandbyRequest(confirmationNumber, passenger, leg))
        )
    }

    /** Adds the flights of the stored trip's itinerary that leaves from [origin] to the calendar. */
    fun addToCalendar(context: Context, recordLocator: String, origin: String, departureDateTime: String, segmentId: String) {
        val pnr = TripsStore.create(context).getCachedPnr(recordLocator) ?: return
        val itinerary = pnr.itineraries.firstOrNull {
            it.departureDateTimeString == departureDateTime || it.flights.any { f -> f.segmentId == segmentId }
        } ?: pnr.itineraries.firstOrNull { it.originAirportCode() == origin } ?: return
        TripUtils.addFlightsToCalendarEditor(pnr, itinerary, context)
    }

    fun navigateToCheckIn(
        context: Context, confirmationNumber: String, originCode: String?, dateTimeString: String?, primarySegmentId: String
    ) = TripUtils.startCheckIn(context, confirmationNumber, originCode, dateTimeString, primarySegmentId)

    fun openCheckIn(
        context: Context, confirmationNumber: String, originCode: String?, dateTimeString: String?, segmentId: String?,
        isTodayCheckIn: Boolean
    ) = TripUtils.startCheckInWithFlag(context, confirmationNumber, originCode, dateTimeString, segmentId, isTodayCheckIn)

    /** Check-in for the trip's first itinerary. */
    fun openCheckIn(activity: Activity, pnrResponse: GetPNRResponse) {
        val itinerary = pnrResponse.itineraries.firstOrNull() ?: return
        TripUtils.startCheckIn(
            activity, pnrResponse.recordLocator, itinerary.originAirportCode(),
            itinerary.departureDateTimeString, itinerary.flights.firstOrNull()?.segmentId.orEmpty()
        )
    }

    /** Already checked in: the check-in flow opens on its confirmation for the trip. */
    fun navigateToCheckedIn(context: Context, confirmationNumber: String, originCode: String?, destinationCode: String?) {
        val intent = Intent(context, com.cynorix.mobile.android.checkin.CheckInPolaris::class.java)
            .putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber)
            .putExtra("com.cynorix.mobile.android.pnr.originAirportCode", originCode)
            .putExtra("com.cynorix.mobile.android.pnr.destinationAirportCode", destinationCode)
        context.startActivity(intent)
    }



    /** Meal pre-selection opens the in-flight menu on the first meal leg, as the flight details' meal cell does. */
    fun navigateToMealSelection(context: Context, mealTripModel: MealTripModel, confirmationNumber: String) {
        val leg = mealTripModel.mealFlightLegs.firstOrNull() ?: return
        context.startActivity(
            Intent(context, InFlightMenuActivity::class.java)
                .putExtra("forPreselect", true)
                .putExtra("pnr", confirmationNumber)
                .putExtra("segmentId", leg.segmentId)
                .putExtra("legId", leg.legId)
        )
    }


    fun launchIropAlternateItineraries(
        context: Context, activityClass: Class<*>, firstName: String?, lastName: String?, recordLocator: String?,
        iropType: String?, isIropItineraryCleaned: Boolean, originCode: String?, destinationCode: String?,
        iropMessage: String?, fareBasisCode: String?
    ) {
        context.startActivity(
            Intent(context, activityClass)
                .putExtra(IROP_EXTRA + "firstName", firstName)
                .putExtra(IROP_EXTRA + "lastName", lastName)
                .putExtra(IROP_EXTRA + "recordLocator", recordLocator)
                .putExtra("iropType", iropType)
                .putExtra(IROP_EXTRA + "isIropItineraryCleaned", isIropItineraryCleaned)
                .putExtra(IROP_EXTRA + "originCode", originCode)
                .putExtra(IROP_EXTRA + "destinationCode", destinationCode)
                .putExtra(IROP_EXTRA + "iropMessage", iropMessage)
                .putExtra(IROP_EXTRA + "fareBasisCode", fareBasisCode)
        )
    }


    fun navigateToReceipt(context: Context, firstName: String, lastName: String, ticketNumber: String, issueDate: String) {
        context.startActivity(
            Intent(context, MyTripReceiptDetailsActivity::class.java)
                .putExtra("firstName", firstName)
                .putExtra("lastName", lastName)
                .putExtra("ticketNumber", ticketNumber)
                .putExtra("issueDate", issueDate)
        )
    }

    /** The refresh error; OK dismisses and then runs [onDismiss]. */
    fun showRefreshError(activity: Activity, message: String, onDismiss: () -> Unit) {
        TitleCaseAlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(activity.getString(StringResources.ok)) { dialog, _ ->
                dialog.dismiss()
                onDismiss()
            }
            .show()
    }

    /** Add bags opens the baggage web page of the trip. */
    fun openAddBags(context: Context, confirmationNumber: String, originAirportCode: String, departureDate: String, segmentId: String) {
        context.startActivity(
            Intent(context, DeltaEmbeddedWeb::class.java)
                .putExtra(LOAD_URL_TYPE, BAGGAGE_LINK)
                .putExtra(PNR, confirmationNumber)
                .putExtra("com.cynorix.mobile.android.pnr.originAirportCode", originAirportCode)
                .putExtra("com.cynorix.mobile.android.departureTime", departureDate)
                .putExtra(SEGMENT_ID, segmentId)
        )
    }

    /**
     * Tracks the bags of the trip's passengers in [bagsResponse] on the bag service screens, as
     * BaggageResultObserver opens them: one passenger with bags opens their tracking, several the
     * passenger list.
     */
    fun openTrackBags(appStateViewModel: SharedScreenViewModel, pnr: GetPNRResponse, bagsResponse: GetBagsResponse) {
        val passengerBags = bagsResponse.bagsPassengers.orEmpty().filter { !it.bagTags.isNullOrEmpty() }.map { bagsPassenger ->
            val passenger = pnr.getPassenger(bagsPassenger.firstNIN, bagsPassenger.lastNIN) ?: pnr.firstPassenger
            BaggageTrackingDto(
                passenger?.firstName.orEmpty(), passenger?.lastName.orEmpty(), bagsPassenger.bagTags,
                bagsResponse.originCode, bagsResponse.destinationCode, true
            )
        }
        if (passengerBags.isEmpty()) return
        val key = if (passengerBags.size == 1) BaggageServiceFragment.SINGLE_PASSENGER_BAG_DTO else BaggageServiceFragment.PASSENGER_BAG_LIST
        val fragment = BaggageServiceFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(key, ArrayList(passengerBags)) }
        }
        BaggageTrackingManager.navigateToFragment(fragment, appStateViewModel)
    }

    /** Special service requests for a passenger, on the flights of the trip (or of one segment). */
    fun openAccessibleServices(context: Context, passenger: Passenger?, segmentId: String?, pnr: GetPNRResponse) {
        passenger ?: return
        val flights = pnr.itineraries.flatMap { it.flights }
            .filter { segmentId.isNullOrEmpty() || it.segmentId == segmentId }
        val extra = SpecialServicesExtraDto().apply {
            linkSource = SSR_LINK_SOURCE
            confirmationNumber = pnr.recordLocator
            firstName = passenger.firstName
            lastName = passenger.lastName
            passengerFirstNIN = passenger.firstNIN
            passengerLastNIN = passenger.lastNIN
            flightNumbers = ArrayList(flights.map { it.flightNo })
        }
        context.startActivity(
            Intent(context, SSRActivity::class.java)
                .putExtra(SSRActivity.EXTRA_SPECIAL_SERVICES, extra)
                .putExtra(PNR, pnr.recordLocator)
                .putExtra(FIRST_NAME, passenger.firstName)
                .putExtra(LAST_NAME, passenger.lastName)
        )
    }

    /**
     * Travel documents are asked for on trips that leave or reach another country. The flights of
     * the PNR hold no per-passenger document data, so the same answer holds for each passenger.
     */
    fun requiresTravelDocuments(itineraries: List<Itinerary>, paxProfId: String?): Boolean =
        itineraries.any { itinerary -> itinerary.flights != null && itinerary.hasInternationalFlight() }

    /** True once any passenger of the PNR has completed their travel documents. */
    fun hasSubmittedTravelDocuments(pnrResponse: GetPNRResponse): Boolean =
        pnrResponse.passengers.any { it.isHasCompletedDocs }

    /**
     * Opens the trip requirements hub (the native travel documents flow), which loads the
     * requirements of the trip itself from the confirmation number and the passenger's names.
     */
    fun launchTravelDocuments(context: Context, confirmationNumber: String, firstName: String?, lastName: String?) {
        val intent = Intent(context, BottomSheetContainerActivity::class.java)
            .putExtra("DESTINATION", GraphDestination.TripRequirementsHubDestination.route)
            .putExtra(TripRequirementsHubFragment.CONFIRMATION_NUMBER, confirmationNumber)
            .putExtra(TripRequirementsHubFragment.GIVEN_NAMES, firstName)
            .putExtra(TripRequirementsHubFragment.SURNAME, lastName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
