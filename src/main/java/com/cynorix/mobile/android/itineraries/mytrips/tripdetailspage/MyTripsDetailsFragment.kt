/*
 * Shows the details of one trip (PNR) and routes the user's actions from it to other screens. The
 * PNR live data from the data view model drives everything. Each non-null PNR re-initializes the
 * details view model, refreshes the top bar, action bar title and messaging banners, and resets
 * the Compose content. A null PNR pops the back stack. Local broadcasts named "GET_PNR" and
 * "GET_ALL_PNRS" either reload the PNR or hand the refresh result to the details view model.
 * Events from the details view model are observed once the view exists and open activities,
 * navigation routes, dialogs or a JavaScript call.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.asl.AirportStandbyListActivity
import com.cynorix.mobile.android.asl.UpgradeStandbyFlightSelectionActivity
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.viewmodel.navigate
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.Properties
import cart.CartHelper
import com.cynorix.mobile.android.itineraries.FSPMRequestLeg
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.PassengerListActivity
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables.FloatingContextOverflowMenu
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables.TripDetailsView
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel
import com.cynorix.mobile.android.util.DeltaAndroidCityAirportUtilsRepository
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.TripType
import com.cynorix.mobile.trips.domain.ItineraryInfo
import app.aircraft.AircraftInfo
import callback.ResponseCallback
import trip.events.TripEvent
import app.navigation.graphs.GraphDestination
import json.GsonProvider
import topbar.TopBarStates
import mytrips.tracking.MyTripsTracker

/**
 * Trip details screen, rendered with Compose and driven by [TripDetailsViewModel].
 */
class MyTripsDetailsFragment : Hilt_MyTripsDetailsFragment() {

    companion object {
        /**
         * Simple class name, exposed through fragmentTag() so callers can find this fragment by
         * tag.
         */
        private val TAG = MyTripsDetailsFragment::class.java.simpleName

        fun fragmentTag(): String {
            return TAG
        }
    }

    /**
     * Scoped to this fragment by viewModels(); it holds the PNR live data and confirmation number
     * that the observers and event handlers read.
     */
    val tripDetailsDataViewModel: TripsDetailsDataViewModel by viewModels()
    /**
     * Built from each emitted PNR in onCreateView; its pnr and sortedItineraries() are read by the
     * top bar and the event handlers after that.
     */
    private val tripDetailsViewModel: TripDetailsViewModel by viewModels()
    private val tripRequirementsBannerViewModel by viewModels<TripRequirementsBannerViewModel>()

    /**
     * Lazy because requireContext() throws until the fragment is attached, so the tracker cannot
     * be built while properties are initialized at construction.
     */
    private val myTripsOmniture: MyTripsTracker by lazy {
        MyTripsTracker(requireContext())
    }

    /**
     * Listens for the two PNR broadcasts registered in onCreate; both actions are handled in the
     * same way.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            when (intent?.action) {
                "GET_PNR" -> {
                    // When the extra says itineraries were already refreshed, the PNR is reloaded
                    // from the data view model. Otherwise the whole intent goes to
                    // onPnrRefreshResult. In both cases the progress indicator is hidden after.
                    if (intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false)) {
                        tripDetailsDataViewModel.refreshPnr()
                    } else {
                        tripDetailsViewModel.onPnrRefreshResult(intent, requireActivity())
                    }
                    tripDetailsViewModel.hideProgress()
                }

                "GET_ALL_PNRS" -> {
                    // Same handling as "GET_PNR": reload when the refreshed flag is true, else
                    // pass the intent on, then hide progress.
                    if (intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false)) {
                        tripDetailsDataViewModel.refreshPnr()
                    } else {
                        tripDetailsViewModel.onPnrRefreshResult(intent, requireActivity())
                    }
                    tripDetailsViewModel.hideProgress()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Puts the top bar into its initial state before any PNR arrives; updateTopAppBar replaces
        // it once data is observed.
        updateTopAppBarState(TopBarStates.INITIAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate and unregistered in onDestroy, so the receiver lives for the
        // fragment's whole life, not just the view's.
        LocalBroadcastManager.getInstance(requireContext()).apply {
            registerReceiver(broadcastReceiver, IntentFilter("GET_PNR"))
            registerReceiver(broadcastReceiver, IntentFilter("GET_ALL_PNRS"))
        }
        // Carts are cleared every time the fragment is created unless the
        // "disable_onprem_clear_cart" toggle is on.
        if (!togglesManager.isFeatureEnabled("disable_onprem_clear_cart"))
            CartHelper.clearCarts(requireContext().applicationContext)
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer is bound to viewLifecycleOwner, so it is re-registered for each new view.
        // Each PNR emission re-runs initialize and setContent on the same ComposeView.
        return ComposeView(requireContext()).also { view ->
            tripDetailsDataViewModel.pnrLiveData().observe(
                viewLifecycleOwner,
                LiveDataFunctionObserver {
                    // The view model is initialized first because the top bar, title and banners
                    // below all read its state.
                    if (it != null) {
                        tripDetailsViewModel.initialize(
                            it,
                            this::navigateToPassengerList,
                            this::openEmbeddedMessagingLink
                        )
                        updateTopAppBar()
                        updateMessagingBanners()
                        val activity = this.activity as? AppCompatActivity
                        activity?.supportActionBar?.let { actionBar ->
                            val itineraries = tripDetailsViewModel.sortedItineraries()
                            // Also sets the support action bar title when the host is an
                            // AppCompatActivity; without one this step is skipped.
                            actionBar.title = actionBarTitle(itineraries, it.tripType)
                        }
                        view.setContent {
                            AirlineTheme {
                                Scaffold(floatingActionButton = {
                                    FloatingContextOverflowMenu(
                                        requireActivity(),
                                        tripDetailsViewModel,
                                        this::onRemoveTrip
                                    )
                                }) {
                                    TripDetailsView(
                                        tripDetailsViewModel,
                                        tripRequirementsBannerViewModel
                                    )

                                    // Runs inside composition, so it can run again on
                                    // recomposition; shouldTrackPageView() decides whether this
                                    // pass sends the page-view event.
                                    if (tripDetailsViewModel.shouldTrackPageView()) {
                                        tripDetailsViewModel.trackTripDetails(
                                            myTripsOmniture,
                                            tripRequirementsBannerViewModel.hasUpcomingInternationalTrip()
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Data got cleared so we should navigate back.
                        if (appStateViewModel.hasNavController()) {
                            // Popping requires a nav controller, so nothing happens when none is
                            // present.
                            appStateViewModel.navController.popBackStack()
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns the action bar title using the specified parameters.
     *
     * @return Title as a string.
     */
    private fun actionBarTitle(itineraries: List<ItineraryInfo>, tripType: TripType): String {
        // Required because reduce throws on an empty list.
        if (itineraries.isEmpty()) return ""

        // Folds the origin codes pairwise with airportPairFormat. For origins [A, B, C] the result
        // is format(format(A, B), C).
        var title = itineraries.map { itinerary -> itinerary.originCode }.reduce { acc, code ->
            getString(ResourceIds3.airportPairFormat, acc, code)
        }
        // For trips that are not round trips, the last itinerary's destination is appended. A
        // single one-way itinerary from A to B gives format(A, B). A single round-trip itinerary
        // gives just A.
        if (tripType != TripType.ROUND_TRIP) {
            title = getString(ResourceIds3.airportPairFormat, title, itineraries.lastOrNull()?.destinationCode)
        }

        return title
    }

    private fun updateTopAppBar() {
        // The title comes from the same helper as the action bar. The back action pops the nav
        // stack, and refresh is the only action.
        updateTopAppBarState(
            actionBarTitle(tripDetailsViewModel.sortedItineraries(), tripDetailsViewModel.pnr.tripType),
            { appStateViewModel.navController.popBackStack() },
            mutableListOf<TopAppBarAction>().apply {
                add(
                    TopBarActionUtils.getTopBarRefreshAction(requireContext()) { refreshTripDetails() }
                )
            }
        )
    }

    private fun updateMessagingBanners() {
        // Both banner requests are made only when the "global_messaging" toggle is on.
        if (togglesManager.isFeatureEnabled("global_messaging")) {
            tripDetailsViewModel.requestFlightDetailsBanner(requireContext())
            tripDetailsViewModel.requestTripAffiliateBanner(requireContext())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver is not left registered after
        // destroy.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    private fun observeEvents() {
        // Called from onViewCreated, where viewLifecycleOwner is available, so events are observed
        // once per view.
        tripDetailsViewModel.events.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver { event ->
                when (event) {
                    is TripEvent.UpgradeStandbyClicked -> {
                        myTripsOmniture.trackAslUpgradeLinkTap()
                        val eligibleUpgradeStandbyFlightDetails = event.flightLegDetailDtoList
                        // Exactly one eligible flight opens its standby list directly. Any other
                        // count, zero included, opens the flight selection screen with the list
                        // and the trip departure time.
                        startActivity(if (eligibleUpgradeStandbyFlightDetails.size == 1) {
                            (Intent(
                                requireContext(),
                                AirportStandbyListActivity::class.java
                            ))
                                .putExtra(AirportStandbyListActivity.FLIGHT_DETAILS_EXTRA, eligibleUpgradeStandbyFlightDetails.first())
                        } else {
                            (Intent(
                                requireContext(),
                                UpgradeStandbyFlightSelectionActivity::class.java
                            ))
                                .putParcelableArrayListExtra(UpgradeStandbyFlightSelectionActivity.ELIGIBLE_FLIGHTS_EXTRA, eligibleUpgradeStandbyFlightDetails)
                                .putExtra(UpgradeStandbyFlightSelectionActivity.DEPARTURE_TIME_EXTRA, event.tripDepartureDate)
                        })
                    }

                    is TripEvent.UpgradeRequestClicked -> {
                        myTripsOmniture.trackUpgradeRequestTap()
                        // The flight from the event is opened for upgrade request together with
                        // the confirmation number held by the data view model.
                        MyTripsNavigationHelper.openUpgradeRequest(
                            requireContext(), event.flight, tripDetailsDataViewModel.confirmationNumber
                        )
                    }

                    is TripEvent.AddBagClicked -> {
                        myTripsOmniture.trackAddBagsTap()
                        // A missing segmentId is passed as an empty string.
                        MyTripsNavigationHelper.openAddBags(
                            requireContext(),
                            tripDetailsDataViewModel.confirmationNumber,
                            event.originAirportCode,
                            event.departureDate,
                            event.segmentId ?: ""
                        )
                    }

                    is TripEvent.TrackBagClicked -> {
                        // Opens bag tracking with the current PNR and the bags response carried by
                        // the event.
                        MyTripsNavigationHelper.openTrackBags(
                            appStateViewModel, tripDetailsViewModel.pnr, bagsResponse = event.bagsResponse
                        )
                    }

                    is TripEvent.AccessibleServicesClicked -> {
                        // Accessible services open for the PNR's first passenger on the event's
                        // segment.
                        val pnr = tripDetailsViewModel.pnr
                        myTripsOmniture.trackServicesTap()
                        MyTripsNavigationHelper.openAccessibleServices(
                            context = requireContext(), passenger = pnr.firstPassenger, segmentId = event.segmentId, pnr = pnr
                        )
                    }

                    is TripEvent.AmenitiesIconsClicked -> {
                        // The application must be initialized before getRhino is called below.
                        val deltaApplication = requireContext().applicationContext as DeltaApplication
                        deltaApplication.initializeRhino(requireContext())
                        val dataList = ArrayList<String>()
                        // The position of the tapped flight in the list goes first; indexOf gives
                        // -1 if it is not in the list.
                        val index: Int = event.flightList.indexOf(event.flight)
                        dataList.add(index.toString())
                        // Each leg is then added as JSON of an FSPMRequestLeg. With three flights
                        // and the second tapped, the array is ["1", json0, json1, json2].
                        event.flightList.forEach { legDetailDto ->
                            val gson = GsonProvider.getGson()
                            val fspmLeg =
                                FSPMRequestLeg(legDetailDto, requireContext(), DeltaAndroidCityAirportUtilsRepository())
                            dataList.add(gson.toJson(fspmLeg))
                        }
                        val rhino = deltaApplication.getRhino(requireActivity())
                        // The array is handed to the named JavaScript function as its arguments.
                        rhino.callJsFunction(
                            "delta.showFSPMInMyTripsFlow",
                            dataList.toTypedArray()
                        )
                    }

                    is TripEvent.AddToCalendarClicked -> {
                        addCalendarEvents(event.pnr)
                    }

                    is TripEvent.NavigateToTripReceiptDetailsFragment -> {
                        val navBundle = Bundle().apply {
                            putString("firstName", event.firstName)
                            putString("lastName", event.lastName)
                            putString("pnr", event.pnr)
                        }
                        navigate(
                            navController = appStateViewModel.navController,
                            route = AppDestination.MyTripReceiptDetailsDestination.route(),
                            bundle = navBundle
                        )
                    }

                    is TripEvent.NavigateToAirCraft -> {
                        // On failure, the bundled types are loaded with the same callback, so
                        // onSuccess handles either source.
                        AircraftInfo.loadAircraftTypes(context, object :
                            ResponseCallback<AircraftInfo, ErrorResponse> {
                            override fun onFailure(response: ErrorResponse) {
                                AircraftInfo.loadBundledTypes(context, this)
                            }

                            override fun onSuccess(response: AircraftInfo) {
                                // The lookup tries deltaCode first and falls back to industryCode.
                                val aircraft = event.equipment
                                    .run {
                                        response.findAircraftByIndustry(deltaCode)
                                            ?: response.findAircraftByIndustry(industryCode)
                                    }

                                val bundle = Bundle()
                                // With no match, the generic aircraft route is used with an empty
                                // bundle. A match switches to the details route and passes the
                                // aircraft id.
                                var route = AppDestination.AircraftDestination.route()

                                if (aircraft != null) {
                                    route = AppDestination.AircraftDetailsDestination.route()
                                    val id = response.getId(aircraft)
                                    bundle.putString("com.cynorix.mobile.android.id", id)
                                }
                                navigateToAircraft(route, bundle)
                            }
                        })
                    }

                    is TripEvent.AmenitiesTermsClicked -> {
                        val fareTitle = event.cabin
                        val merchTermsTitle = getString(ResourceIds3.merchTermsTitle)
                        // Each term string becomes one Properties entry of the bottom sheet model;
                        // the event's cabin is shown as the brand name.
                        val subTitleDescriptionList = event.terms.map { merchTerm ->
                            Properties(text = merchTerm)
                        }
                        val intent = Intent(context, BottomSheetContainerActivity::class.java).apply {
                            // The bottom sheet activity picks its screen from the "DESTINATION"
                            // route extra.
                            putExtra("DESTINATION", GraphDestination.MerchTermsConditionsDestination.route())
                            putExtra("merchTermsConditionModel", FlightFareMerchCardModel(
                                properties = subTitleDescriptionList,
                                merchTnCTitle = merchTermsTitle,
                                brandName = fareTitle
                            ))
                        }
                        startActivity(intent)
                    }

                    // A null event is ignored.
                    null -> Unit
                }
            }
        )
    }

    private fun addCalendarEvents(pnr: GetPNRResponse) {
        val context = requireContext()
        // -1 marks that no primary calendar was found. If several accounts are primary, the last
        // one read wins.
        var primaryCalendarId = -1L
        CalendarAccountReader.queryCalendarAccounts(context).forEach { account ->
            if (account.isPrimary) primaryCalendarId = account.calID
        }

        if (primaryCalendarId == -1L) {
            TitleCaseAlertDialog.Builder(requireActivity())
                .setMessage(ResourceIds3.noPrimaryCalendarMessage)
                .setPositiveButton(ResourceIds3.dialogPositiveButton, null)
                .show()
        } else {
            // Counts the flights that addFlightsToCalendar reports as added. Each call gets the
            // total flight count and a 1-based position.
            val outcome = pnr.flights.withIndex().count { (idx, flight) ->
                TripUtils.addFlightsToCalendar(
                    pnr,
                    pnr.itineraryWithSegmentId(flight.segmentId),
                    requireActivity(),
                    primaryCalendarId,
                    pnr.flights.size,
                    idx + 1,
                    flight.flightNo
                )
            }

            // With 3 flights and 2 added, the "not all added" message is shown. A PNR with no
            // flights counts 0 of 0, so it shows the success message.
            val resourceId = if (outcome == pnr.flights.size) {
                ResourceIds3.calendarEventsAddedMessage
            } else {
                ResourceIds3.calendarEventsNotAllAddedMessage
            }
            TitleCaseAlertDialog.Builder(requireActivity())
                .setMessage(resourceId)
                .setPositiveButton(ResourceIds3.dialogPositiveButton, null)
                .show()
        }
    }

    /**
     * Passed to the details view model as a callback in initialize and called from there with the
     * tapped segment, leg and optional passenger.
     */
    private fun navigateToPassengerList(segmentId: String, legId: String, passengerIndex: Int?) {
        val context = requireContext()

        myTripsOmniture.trackLinkTap(
            "my_trips:trip details",
            "more details:view passenger"
        )

        val intent = Intent(context, PassengerListActivity::class.java)
            .putExtra("com.cynorix.mobile.android.pnr", tripDetailsDataViewModel.confirmationNumber)
            .putExtra("com.cynorix.mobile.android.segmentId", segmentId)
            .putExtra("com.cynorix.mobile.android.legId", legId)
        // The passenger index extra is only set when one is given, so the receiving activity can
        // tell that it is absent.
        if (passengerIndex != null) {
            intent.putExtra("com.cynorix.mobile.android.passengerIndex", passengerIndex)
        }
        context.startActivity(intent)
    }

    /**
     * Given to the floating overflow menu; after a trip is removed, the screen is left by popping
     * the nav stack.
     */
    fun onRemoveTrip() {
        appStateViewModel.navController.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
    }

    fun onPNRRefreshComplete(isSuccessful: Boolean) {
        // Reloads only after a successful refresh and when a confirmation number is known.
        if (isSuccessful && tripDetailsDataViewModel.confirmationNumber.isNotEmpty()) {
            tripDetailsDataViewModel.refreshPnr()
        }
    }

    fun navigateToAircraft(destination: String, bundle: Bundle) {
        // Called from the aircraft lookup callback with either the list route or the details
        // route.
        navigate(navController = appStateViewModel.navController, route = destination, bundle = bundle)
    }

    fun openEmbeddedMessagingLink(link: Link) {
        // Opens the banner link in the embedded web container; this is passed to the view model as
        // a callback in initialize.
        val intent = DeltaEmbeddedWeb.getZaltaFenWebContainer(requireContext(), link)
        startActivity(intent)
    }

    private fun refreshTripDetails() {
        // When online, the refresh goes through the details view model with the refreshing
        // message. When offline, only an info dialog is shown.
        if (DeltaApplication.isConnectedToInternet()) {
            tripDetailsViewModel.refreshPnr(ResourceIds3.refreshingTripMessage)
        } else {
            DialogHelper.showInfoDialog(requireActivity())
        }
    }
}
