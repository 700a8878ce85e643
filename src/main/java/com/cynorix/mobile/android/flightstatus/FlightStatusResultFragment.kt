/*
 * Shows the status of one flight. It reads the airline, flight number, date and optional segment
 * endpoints from the fragment arguments, builds a FlightStatusRequest and passes it to
 * FlightStatusViewModel. It then renders FlightStatusResultView, passing callbacks that send UI
 * events back into this fragment. The view model is assigned in CreateHiltViewModel, and the first
 * request is sent from onHiltViewModelCreated only when the state is not already Success. Other
 * callbacks open gate maps, inbound-flight and aircraft screens, dialogs and push-notification
 * registration. On success the search is saved and the analytics timer ends; on error a dialog
 * pops the back stack.
 */
package com.cynorix.mobile.android.flightstatus

import app.aircraft.AircraftInfo
import app.analytics.AnalyticsFacade
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import callback.ResponseCallback
import com.cynorix.apiclient.SpiceRequestExecutor
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightstatus.composables.FlightStatusResultView
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusState
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager
import com.cynorix.mobile.android.notification.NotificationRequest
import com.cynorix.mobile.android.notification.apiclient.NotificationRegistrar
import com.cynorix.mobile.android.schedules.FlightNotificationCallback
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.services.bean.ErrorResponse
import app.trips.cache.DatabaseHelper
import flight.AirportGateInfo
import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse
import com.cynorix.mobile.android.mirivik.models.FlightDetails2
import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent
import ui.text.FontApplier
import maps.MapActivityHelper
import maps.MapManager
import app.push.PushNotificationHelper
import app.checkin.storage.GcmDeviceIdStore
import analytics.AnalyticsTracker
import uikit.R as UikitR
import venuemap.VenueMapRouter
import java.util.Locale

/**
 * Holds the request last sent, so refreshes and segment switches replace it through
 * callFlightStatusRequest.
 */
class FlightStatusResultFragment : Hilt_FlightStatusResultFragment() {
    private lateinit var trackingObject: AnalyticsFacade
    private lateinit var otnNotifications: PushNotificationHelper
    private lateinit var fcmRepository: GcmDeviceIdStore
    private lateinit var flightStatusRequest: FlightStatusRequest
    private lateinit var flightStatusViewModel: FlightStatusViewModel
    private lateinit var mapManager: MapManager
    /**
     * Segments passed under "flights". When this is non-null and non-empty, a refresh re-requests
     * the segment at flightListSelectedItemPosition instead of the flight named in the arguments.
     */
    private var flightList: ArrayList<Segment>? = null
    /**
     * Index into flightList of the segment last chosen in the view. It starts at 0 and only the
     * segment-selection callback changes it.
     */
    private var flightListSelectedItemPosition: Int = 0

    /**
     * Aircraft types load asynchronously. AircraftLinkCallback picks the aircraft details screen
     * or the aircraft list once the data arrives, and falls back to bundled types on failure.
     */
    private fun airCraftLinkClick(industryCode: String) {
        AircraftInfo.loadAircraftTypes(context, AircraftLinkCallback(industryCode, this))
    }

    /**
     * Fonts are applied to the whole inflated view tree before the dialog is built. The close icon
     * dismisses the dialog through DialogHelper, and tapping outside it also cancels it because
     * cancelable is true.
     */
    internal fun amenitiesDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.amenities_explanation_dialog, null)
        builder.setView(layout)
        builder.setCancelable(true)
        val fontApplier = FontApplier(context)
        fontApplier.applyFonts(layout as ViewGroup)
        val closeIcon = layout.findViewById<ImageView>(R.id.close_icon)
        val alertDialog = builder.create()
        closeIcon.setOnClickListener { DialogHelper.dismissDialog(alertDialog) }
        alertDialog.show()
    }

    private fun callFlightStatusRequest(flightNumber: String?, flightDate: String, airlineCode: String?, flightSegmentOrigin: String, flightSegmentDestination: String) {
        // Defaults to true when the arguments or the key are missing. Only inBoundFlightLinkClick
        // writes false, so only a screen opened from an inbound link ends up with isLinkable
        // false.
        val isInboundFlightLinkStatus = arguments?.getBoolean(INBOUND_FLIGHT_LINK_STATUS, true) ?: true
        val isThroughFlightStatus = arguments?.getBoolean("throughFlight", false) ?: false
        val isCOGFlight = arguments?.getBoolean("cogFlight", false) ?: false
        // Change-of-gauge and through flights are requested for the specific segment
        val isFlightStatus = isCOGFlight || isThroughFlightStatus
        // Example: with cogFlight true and origin "ATL", destination "LAX", both codes go into the
        // request. Otherwise only airline, number and date are sent. Null airline or number
        // becomes "" through orEmpty.
        flightStatusRequest = if (isFlightStatus) FlightStatusRequest(airlineCode.orEmpty(), flightNumber.orEmpty(), flightDate, originAirportCode = flightSegmentOrigin, destinationAirportCode = flightSegmentDestination)
        else FlightStatusRequest(airlineCode.orEmpty(), flightNumber.orEmpty(), flightDate)
        // flightStatusViewModel is lateinit, so this must run after CreateHiltViewModel has
        // assigned it or the access throws. The feature toggle is read again on every call.
        flightStatusViewModel.makeRequest(requireContext(), flightStatusRequest, togglesManager.isFeatureEnabled("brown_out_flight_status_details"))
        flightStatusViewModel.setSegment(flightSegmentOrigin, flightSegmentDestination)
        // The date is compared in yyyy-MM-dd form, which matches the converted segment dates and
        // the date argument.
        val compareWithToday = DateFormatter.compareWithToday(flightDate, "yyyy-MM-dd")
        trackingObject.trackFlightView(flightNumber, compareWithToday)
        // This timer name must match the end calls in the success callback and in showError, which
        // close it.
        AnalyticsTracker.start("Flight Status-Flight Number")
        flightStatusViewModel.isLinkable = isInboundFlightLinkStatus
        flightStatusViewModel.setActive(togglesManager.isFeatureEnabled("zulu_flightstatus_enhancements"))
    }

    /**
     * MapManager receives the location as a map of the airport code, the fixed type "GATE" and the
     * gate value. The wayfinding progress is shown before the request is made.
     */
    private fun gateTerminalLinkClick(gateTerminal: AirportGateInfo) {
        val gateTerminalInfo: MutableMap<String, Any?> = HashMap()
        gateTerminalInfo["locationCode"] = gateTerminal.airportCode
        gateTerminalInfo["locationType"] = "GATE"
        gateTerminalInfo["locationVal"] = gateTerminal.airportGate
        CustomProgress.showProgress(context, getString(R.string.loading_wayfinding), false)
        mapManager.showLocation(gateTerminalInfo)
    }

    /**
     * Push v2 path. The departure date is converted from the "EEE, MMM dd, yyyy" display form to
     * yyyy-MM-dd before registering.
     */
    private fun handleFlightPushNotification(flightDetails: FlightDetails2) {
        val notificationImpl = FlightPushNotificationServiceManager(requireContext())
        notificationImpl.registerForFlight("VS", flightDetails.flightNumber, DateFormatter.convertDateFormat(flightDetails.departureDate, "EEE, MMM dd, yyyy", "yyyy-MM-dd"))
    }

    /**
     * Legacy path. It shows a progress indicator and wraps a single NotificationRequest in a list,
     * using the same date conversion as the v2 path. It sends the list with the device id through
     * NotificationRegistrar, and the result goes to FlightNotificationCallback.
     */
    private fun handleNotificationRegistrations(deviceId: String, flightDetails: FlightDetails2) {
        CustomProgress.showProgress(context, getString(R.string.registering), false)
        val notificationRequestList = ArrayList<NotificationRequest>()
        notificationRequestList.add(NotificationRequest.create(flightDetails.departureAirportCode, DateFormatter.convertDateFormat(flightDetails.departureDate, "EEE, MMM dd, yyyy", "yyyy-MM-dd"), "VS", flightDetails.flightNumber, deviceId))
        val applicationContext = activity?.applicationContext
        val spiceRequestExecutor = SpiceRequestExecutor(applicationContext)
        NotificationRegistrar(applicationContext, spiceRequestExecutor).register(notificationRequestList, FlightNotificationCallback(context))
    }

    /**
     * Opens this same destination for the inbound flight with only airline, number and date. The
     * new screen has no origin, destination or flights list, so it takes the plain-request path
     * for both loading and refresh. The false flag marks that screen as not linkable.
     */
    private fun inBoundFlightLinkClick(inBoundFlightDetails: InboundFlightClickEvent) {
        val bundle = Bundle()
        bundle.putString("com.cynorix.mobile.android.airlineCode", inBoundFlightDetails.airlineCode)
        bundle.putString("com.cynorix.mobile.android.flightNumber", inBoundFlightDetails.flightNumber)
        bundle.putString("com.cynorix.mobile.android.flightDate", inBoundFlightDetails.flightDate)
        bundle.putBoolean(INBOUND_FLIGHT_LINK_STATUS, false)
        appStateViewModel.navController.navigateWithBundle(AppDestination.FlightStatusResultDestination.route(), bundle)
    }

    internal fun infoIconClick() {
        DialogHelper.showAlert(context, getString(R.string.schedules_consistent_details_title), R.string.schedules_consistent_details, R.string.ok)
    }

    /**
     * Looks up stored notifications by flight number and returns true if any of them has the same
     * local date. The departure date is converted to yyyy-MM-dd first so that both sides compare
     * in one format.
     */
    private fun isFlightRegisteredForNotifications(flightDetails: FlightDetails2): Boolean {
        val db = DatabaseHelper(context)
        val flightNotifications = db.getNotificationByFlightNumber(flightDetails.flightNumber)
        val flightDate = DateFormatter.convertDateFormat(flightDetails.departureDate, "EEE, MMM dd, yyyy", "yyyy-MM-dd")
        var isRegistered = false
        for (flightNotification in flightNotifications) {
            if (flightNotification.localFlightDate == flightDate) {
                isRegistered = true
            }
        }
        db.close()
        return isRegistered
    }

    /**
     * The single switch for the flight-status progress indicator, used by the view's loading
     * callback, by segment selection and by refresh.
     */
    private fun loader(isLoading: Boolean) {
        if (isLoading) {
            CustomProgress.showProgress(activity, getString(R.string.loading_flight_status), false)
        } else {
            CustomProgress.hideProgress()
        }
    }

    internal fun navigateToAircraftDetails(bundle: Bundle) {
        appStateViewModel.navController.navigateWithBundle(AppDestination.AircraftDetailsDestination.route(), bundle, null)
    }

    internal fun navigateToAircraftList() {
        appStateViewModel.navController.navigateToRoute(AppDestination.AircraftDestination.route())
    }

    /**
     * Saves only responses that have at least one leg. Nothing is saved when context is null, as
     * happens after the fragment detaches.
     */
    private fun saveSearchToDatabase(customFlightStatusResponse: CustomFlightStatusResponse?) {
        if (customFlightStatusResponse!!.legs.isNotEmpty()) {
            context?.let {
                flightStatusViewModel.saveFlightStatusRecord(it, customFlightStatusResponse)
            }
        }
    }

    /**
     * Covers three cases. With no device id it asks the user to enable push. If the flight is
     * already registered on that date it says so. Otherwise the Yes button registers through the
     * v2 or legacy path, and in that branch gcmId is known to be non-null.
     */
    private fun setFlightNotification(flightDetails: FlightDetails2) {
        val fcmManager = GcmDeviceIdStore(context)
        val gcmId = fcmManager.gcmDeviceId
        val builder = TitleCaseAlertDialog.Builder(activity)
        if (gcmId == null) {
            builder.setMessage(R.string.schedules_enable_push).setCancelable(false).setPositiveButton(R.string.ok) { dialog, _ -> DialogHelper.dismissAny(dialog) }
        } else if (isFlightRegisteredForNotifications(flightDetails)) {
            builder.setMessage(R.string.already_registered_alert_message).setCancelable(false).setPositiveButton(R.string.ok) { dialog, _ -> DialogHelper.dismissAny(dialog) }
        } else {
            builder.setMessage(R.string.schedules_flymenotifications).setCancelable(false).setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int ->
                if (otnNotifications.isPushV2Active()) {
                    handleFlightPushNotification(flightDetails)
                } else {
                    handleNotificationRegistrations(gcmId, flightDetails)
                }
            }.setNegativeButton(R.string.no) { dialog, _ -> DialogHelper.dismissAny(dialog) }
        }
        builder.show()
    }

    /**
     * Arguments are positional, so their order must match FlightStatusResultView's parameter list.
     * The view model is passed twice, in two parameter slots.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    private fun setUpFlightStatusResultView() {
        val fragmentManager = activity?.supportFragmentManager
        val cxt = context
        val displayNotificationOption = shouldDisplayNotificationsOption()
        FlightStatusResultView(
            { isLoading -> loader(isLoading) },
            flightStatusViewModel,
            { gateTerminalInfo -> gateTerminalLinkClick(gateTerminalInfo) },
            { inBoundFlightDetails -> inBoundFlightLinkClick(inBoundFlightDetails) },
            { this.infoIconClick() },
            { industryCode -> airCraftLinkClick(industryCode) },
            fragmentManager,
            flightStatusViewModel,
            cxt,
            displayNotificationOption,
            { flightDetails -> setFlightNotification(flightDetails) },
            { this.amenitiesDialog() },
            flightList,
            { index, segment ->
                val airlineCode = arguments?.getString("com.cynorix.mobile.android.airlineCode") ?: ""
                // Segment-selection callback. The airline code always comes from the arguments,
                // and the segment date is converted from "EEE, MMM d, yyyy" with Locale.US so that
                // English day and month names parse whatever the device locale is.
                val flightNumber = segment.flightNumber
                val date = DateFormatter.getConvertedDateString(segment.departureDate, "EEE, MMM d, yyyy", "yyyy-MM-dd", Locale.US)
                callFlightStatusRequest(flightNumber, date, airlineCode, segment.segmentOrigin, segment.segmentDestination)
                // Stored so that a later refresh re-requests this same segment.
                flightListSelectedItemPosition = index
                loader(true)
            },
            { errorState ->
                val errorMessage = errorState.error ?: getString(R.string.tech_diff_error)
                // When the error state has no message, the generic tech_diff_error string is shown
                // instead.
                showError(errorMessage)
            },
            { successState ->
                saveSearchToDatabase(successState.response)
                // Ends the timer started in callFlightStatusRequest; showError ends it on the
                // failure path.
                AnalyticsTracker.end("Flight Status-Flight Number")
            }
        )
    }

    /**
     * Initial load. It reads the same keys as the fallback branch of refreshFlightStatusRequest,
     * and any missing value becomes "".
     */
    private fun setupFlightStatusRequest() {
        val flightNumber = arguments?.getString("com.cynorix.mobile.android.flightNumber") ?: ""
        val flightDate = arguments?.getString("com.cynorix.mobile.android.flightDate") ?: ""
        val airlineCode = arguments?.getString("com.cynorix.mobile.android.airlineCode") ?: ""
        val flightSegmentOrigin = arguments?.getString("origin") ?: ""
        val flightSegmentDestination = arguments?.getString("destination") ?: ""
        callFlightStatusRequest(flightNumber, flightDate, airlineCode, flightSegmentOrigin, flightSegmentDestination)
    }

    /**
     * Shown only when either push mode is active and a device id is stored, so
     * setFlightNotification rarely reaches its no-device-id branch from this screen.
     */
    private fun shouldDisplayNotificationsOption(): Boolean {
        return (otnNotifications.isLegacyPushActive() || otnNotifications.isPushV2Active())
                && fcmRepository.getGcmDeviceId() != null
    }

    /**
     * The refresh action checks connectivity first and shows an info dialog instead of sending a
     * request when offline. The back action pops the navigation stack.
     */
    private fun updateTopBar() {
        val actions = mutableListOf<TopAppBarAction>()
        actions.add(
            TopBarActionUtils.getTopBarRefreshAction(requireContext()) {
                if (DeltaApplication.isConnectedToInternet()) {
                    refreshFlightStatusRequest()
                } else {
                    DialogHelper.showInfoDialog(requireActivity())
                }
            }
        )
        updateTopAppBarState(R.string.flight_status, { appStateViewModel.navController.popBackStack() }, actions)
    }

    /**
     * Must run before the root composable and onHiltViewModelCreated, since both read the lateinit
     * view model.
     */
    @Composable
    override fun CreateHiltViewModel() {
        flightStatusViewModel = hiltViewModel()
    }

    @Composable
    override fun RootViewComposable() {
        setUpFlightStatusResultView()
    }

    /**
     * The top bar is set when the fragment attaches, before any view model or request exists. The
     * refresh lambda only reads state when it is tapped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        updateTopBar()
    }

    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingObject = AnalyticsFacade(context)
        otnNotifications = PushNotificationHelper()
        fcmRepository = GcmDeviceIdStore(context)
        val mapActivityHelper = MapActivityHelper(requireActivity())
        val venueMapRouter = VenueMapRouter(mapActivityHelper)
        mapManager = MapManager(mapActivityHelper, venueMapRouter)
        flightList = arguments?.getParcelableArrayList("flights")
    }

    /**
     * A view model already in Success, such as one kept across recreation, keeps its loaded result
     * instead of sending a new request.
     */
    override fun onHiltViewModelCreated() {
        if (flightStatusViewModel.uiState.value !is FlightStatusState.Success) {
            setupFlightStatusRequest()
        }
    }

    /**
     * Shows the loader before building the request. With a flights list it re-requests the
     * selected segment, converting that segment's date the same way as the selection callback.
     * Otherwise it repeats the request built from the arguments.
     */
    fun refreshFlightStatusRequest() {
        loader(true)
        val airlineCode = arguments?.getString("com.cynorix.mobile.android.airlineCode") ?: ""
        if (flightList != null && flightList!!.isNotEmpty()) {
            val selectedFlightSegment = flightList!![flightListSelectedItemPosition]
            val flightNumber = selectedFlightSegment.flightNumber
            val date = DateFormatter.getConvertedDateString(selectedFlightSegment.departureDate, "EEE, MMM d, yyyy", "yyyy-MM-dd", Locale.US)
            callFlightStatusRequest(flightNumber, date, airlineCode, selectedFlightSegment.segmentOrigin, selectedFlightSegment.segmentDestination)
        } else {
            val flightNumber = arguments?.getString("com.cynorix.mobile.android.flightNumber") ?: ""
            val flightDate = arguments?.getString("com.cynorix.mobile.android.flightDate") ?: ""
            val flightSegmentOrigin = arguments?.getString("origin") ?: ""
            val flightSegmentDestination = arguments?.getString("destination") ?: ""
            callFlightStatusRequest(flightNumber, flightDate, airlineCode, flightSegmentOrigin, flightSegmentDestination)
        }
    }

    /**
     * When online, the given message is shown and tracked. When offline, the no-internet string
     * replaces it in both the dialog and the tracking call. Closing the dialog pops back off this
     * screen.
     */
    fun showError(errorMessage: String) {
        AnalyticsTracker.end("Flight Status-Flight Number")
        val message: String
        if (isConnectedToInternet()) {
            message = errorMessage
            trackingObject.trackErrorMessage("flight_status", message)
        } else {
            message = getString(UikitR.string.uikit_no_internet_error)
            trackingObject.trackErrorMessage("flight_status", getString(UikitR.string.uikit_no_internet_error))
        }
        DialogHelper.showCancelableDialog(context, message, getString(UikitR.string.search_failed_msg), R.string.ok, false
        ) { appStateViewModel.navController.popBackStack() }
    }

    /**
     * On failure it retries with bundled aircraft types and this same callback, so onSuccess
     * handles both sources. If the aircraft is found, its id goes to the details screen; otherwise
     * the aircraft list opens. The progress indicator is hidden in both branches.
     */
    class AircraftLinkCallback(private val industryCode: String, private val fragment: FlightStatusResultFragment) : ResponseCallback<AircraftInfo, ErrorResponse> {
        override fun onFailure(exception: ErrorResponse) {
            AircraftInfo.loadBundledTypes(fragment.context, this)
        }

        override fun onSuccess(aircraftInfo: AircraftInfo?) {
            val `object` = aircraftInfo?.findAircraftByIndustry(industryCode)
            if (`object` != null) {
                val bundle = Bundle()
                bundle.putString(
                    "com.cynorix.mobile.android.id", aircraftInfo!!.getId(`object`))
                fragment.navigateToAircraftDetails(bundle)
            } else {
                fragment.navigateToAircraftList()
            }
            CustomProgress.hideProgress()
        }

    }

    companion object {
        const val FLIGHT_STATUS_RESULT = "FlightStatusResult"
        /**
         * Arguments key read in callFlightStatusRequest and written as false by
         * inBoundFlightLinkClick.
         */
        const val INBOUND_FLIGHT_LINK_STATUS = "inbound_flight_link_status"

    }
}
