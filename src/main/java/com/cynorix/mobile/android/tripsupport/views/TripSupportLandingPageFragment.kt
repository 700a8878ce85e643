/*
 * Shows the trip-support landing screen for a disrupted trip and turns the view model's events
 * into navigation, dialer or browser launches, and IROP keep or accept calls. CreateHiltViewModel
 * assigns the view model during composition. onHiltViewModelCreated then refreshes it and attaches
 * observers for the UI state, which drives the progress dialog, and for one-shot events. When the
 * "irop_mode_android_refresh" toggle is on, a single PnrRefreshController is built lazily and
 * driven by a compose lifecycle observer. Rx subscriptions are collected in compositeDisposable,
 * which is cleared in onDestroyView.
 */
package com.cynorix.mobile.android.tripsupport.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cynorix.bridge.Launcher
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.BaggageTrackingManager
import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.RefreshableView
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryBroadcastHandler
import com.cynorix.mobile.android.itinerarieslegacy.PnrRefreshController
import com.cynorix.mobile.android.mydelta.MyDeltaTabs
import com.cynorix.mobile.android.payment.PaymentModel
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration
import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel
import com.cynorix.mobile.android.tripsupport.views.composables.TripSupportLandingScreenContent
import com.cynorix.mobile.android.tripsupport.views.composables.TripSupportLandingScreenWithManualRefresh
import com.cynorix.mobile.android.tripsupport.views.events.TripSupportLandingScreenEvent
import com.cynorix.mobile.android.tripsupport.views.states.TripSupportLandingUiState
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.manager.IropManager
import com.cynorix.mobile.services.util.ServicesConstants
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.irop.view.IropAlternateItinerariesActivity
import dagger.hilt.android.AndroidEntryPoint
import strings.StringIds
import app.rennoria.IropHelper
import app.navigation.graphs.GraphDestination
import maps.MapActivityHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import networkerror.NetworkErrorParser
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * Acts as the RefreshableView for its own PnrRefreshController, which receives this fragment as
 * its first argument.
 */
@AndroidEntryPoint
class TripSupportLandingPageFragment : Hilt_TripSupportLandingPageFragment(), RefreshableView {
    /**
     * Created on first use and holds the subscriptions from PNR refreshes, keep or accept calls
     * and bag tracking. clear() disposes them and leaves the container reusable for a later view.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Assigned in CreateHiltViewModel, so it must be composed before onHiltViewModelCreated or any
     * event handler reads it; an earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TripSupportLandingPageViewModel

    /**
     * Used only for the keep-original-flight and accept-protection requests.
     */
    @Inject
    lateinit var iropRequestManager: IropManager

    /**
     * Starts PNR and trip refreshes in refreshPNR and refreshPNRWithObservable.
     */
    @Inject
    lateinit var itineraryManager: ItineraryManager

    //Lifecycle
    @Composable
    private fun ComposableLifecycle() {
        // Keying the effect on this owner makes a new owner remove the old observer and register a
        // fresh one.
        val lifecycleOwner = LocalLifecycleOwner.current

        // Each branch calls initializeItineraryPage first, so itineraryPage is never read before
        // it is set, even if the toggle was off when onHiltViewModelCreated ran.
        DisposableEffect(lifecycleOwner) {
            @SuppressLint("UnsafeOptInUsageError")
            val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
                when (event) {
                    // Starting begins the controller and then requests a trip refresh, unless one
                    // is already running.
                    Lifecycle.Event.ON_START -> {
                        initializeItineraryPage()
                        itineraryPage.start()
                        autoRefresh()
                    }

                    // Resuming only redraws the refresh indicator and starts no new request.
                    Lifecycle.Event.ON_RESUME -> {
                        initializeItineraryPage()
                        itineraryPage.updateRefreshIndicator()
                    }

                    // The controller is stopped while the screen is not visible, and start()
                    // resumes it on the next ON_START.
                    Lifecycle.Event.ON_STOP -> {
                        initializeItineraryPage()
                        itineraryPage.stop()
                    }

                    else -> {
                        // skip the other life cycle events
                    }
                }
            }

            // Only composed when the manual-refresh toggle is on, so the controller lifecycle is
            // tied to that screen variant.
            lifecycleOwner.lifecycle.addObserver(observer)

            // Without this removal, each recomposition with a new owner would leave an old
            // observer that still drives the controller.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

    /**
     * Set once by initializeItineraryPage and reused for the fragment's lifetime.
     */
    internal lateinit var itineraryPage: PnrRefreshController
    /**
     * Reads the same flag that setIsRefreshing writes. While it is true the call does nothing, so
     * ON_START does not stack a second refresh on one that is running.
     */
    internal fun autoRefresh() {
        val pnrRefreshing = viewModel.isRefreshing.value
        if (!pnrRefreshing) {
            itineraryPage.refreshTrips(true)
        }
    }


    /**
     * The order matters: the view model is refreshed first, and the observers are attached after
     * it.
     */
    @SuppressLint("VisibleForTests")
    override fun onHiltViewModelCreated() {

        // The view model loads the trip before the observers attach, so they see its state from
        // the start.
        viewModel.refresh()

        // The controller is built here only when the toggle is on. The lifecycle observer also
        // builds it on demand.
        if (togglesManager.isFeatureEnabled("irop_mode_android_refresh")) {
            initializeItineraryPage()
        }
        // All three calls read viewLifecycleOwner or requireContext, so the view must exist by
        // now.
        observeUIState()
        observeEvents()
        updateTopBar()
    }

    /**
     * Clearing here disposes any refresh, keep or accept request still in flight, so its observer
     * no longer runs after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    /**
     * RefreshableView hook. It mirrors the refresh state into the view model, where autoRefresh
     * and the manual-refresh event read it.
     */
    override fun setIsRefreshing(isRefreshing: Boolean) {
        viewModel.isRefreshing.value = isRefreshing
    }

    @Composable
    override fun CreateHiltViewModel() {
        // Runs during composition, which is the point at which viewModel first becomes usable.
        viewModel = hiltViewModel()
    }

    @Composable
    override fun RootViewComposable() {
        // Read on every composition. When the toggle is on, the manual-refresh screen and the
        // lifecycle hook are used; otherwise the plain content is shown and the controller is
        // never started.
        val manualRefreshToggle =
            togglesManager.isFeatureEnabled("irop_mode_android_refresh")
        if (manualRefreshToggle) {
            TripSupportLandingScreenWithManualRefresh(viewModel)
            ComposableLifecycle()
        } else {
            TripSupportLandingScreenContent(viewModel)
        }
    }

    /**
     * Shows progress before checking for a trip, then refreshes by the trip's identifier and trip
     * identifier. It does not dismiss the progress itself and does nothing more when
     * currentTripInfo is null.
     */
    private fun refreshPNR(statusMessage: String) {
        showProgress(statusMessage)
        viewModel.currentTripInfo()?.let {
            itineraryManager.refreshPnrAndTrips(it.identifier, it.tripIdentifier)
        }
    }

    /**
     * Used by manual refresh. It starts the refresh and then follows itineraryManager's current
     * request, so loadingState is cleared when that request ends.
     */
    @SuppressLint("VisibleForTests")
    private fun refreshPNRWithObservable() {
        viewModel.currentTripInfo()?.let {
            itineraryManager.refreshPnrAndTrips(it.identifier, it.tripIdentifier)

            // Inside doOnSubscribe, `it` is the Disposable rather than the trip. If there is no
            // current request, loadingState is reset at once so the spinner cannot stay on.
            itineraryManager.getCurrentRequest()
                ?.doOnSubscribe { compositeDisposable.add(it) }
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(pnrObservable)
                ?: run {
                    viewModel.loadingState.value = false
                }
        }
    }

    /**
     * Loading shows a non-cancelable progress dialog with no message, and every other state
     * dismisses it.
     */
    private fun observeUIState() = viewModel.uiState.observe(viewLifecycleOwner) {
        when (it) {
            is TripSupportLandingUiState.Loading -> showProgress("")
            else -> {
                CustomProgress.dismiss()
            }
        }
    }

    /**
     * The getter builds a new observer on each read. An Rx DisposableObserver can be subscribed
     * only once, so each refresh needs its own. Success and failure both just clear loadingState;
     * errors are not shown.
     */
    private val pnrObservable: DisposableObserver<ResponseBody>
        get() {
            return object : ZaltaFenObserver<ResponseBody>() {
                override fun onError(e: Throwable) {
                    viewModel.loadingState.value = false
                }

                override fun onNext(responseBody: ResponseBody) {
                    viewModel.loadingState.value = false
                }
            }
        }

    /**
     * The isInitialized guard makes repeated lifecycle events and onHiltViewModelCreated share one
     * controller. It also captures activity and its decor view at the moment of the first call.
     */
    @SuppressLint("VisibleForTests")
    private fun initializeItineraryPage() {
        if (!::itineraryPage.isInitialized) {
            itineraryPage = PnrRefreshController(
                this, activity, this.activity?.window?.decorView,
                AppResourceIds.refresh_container,
                ItineraryBroadcastHandler {
                    // This broadcast callback shows "updating", forces a view-model refresh and
                    // dismisses the dialog as soon as refresh(true) returns. A later Loading state
                    // shows progress again through observeUIState.
                    showProgress(getString(ResourceIds3.updating))
                    viewModel.refresh(true)
                    CustomProgress.dismiss()
                }
            )
        }
    }

    /**
     * Passing false makes the dialog non-cancelable, so the user cannot dismiss it while a request
     * runs.
     */
    private fun showProgress(statusMessage: String) {
        CustomProgress.show(requireContext(), statusMessage, false)
    }

    /**
     * Each event maps to one handler. A null event, and KeepOriginal or ConfirmSelection with no
     * requestBody, do nothing.
     */
    private fun observeEvents() = viewModel.event.observe(viewLifecycleOwner) {
        when (it) {
            is TripSupportLandingScreenEvent.KeepOriginal -> {
                it.requestBody?.let { requestBody -> onKeepOriginalFlightClicked(requestBody) }
            }

            is TripSupportLandingScreenEvent.ConfirmSelection -> {
                it.requestBody?.let { requestBody -> onAcceptNewFlightClicked(requestBody) }
            }

            is TripSupportLandingScreenEvent.OpenUrl -> {
                onMessageUsClicked(it.url)
            }

            is TripSupportLandingScreenEvent.OpenBagTracker -> {
                onTrackBagsClicked()
            }

            is TripSupportLandingScreenEvent.FindAlternatives -> {
                onFindAlternativeFlightsClicked(it.passenger, it.itinerary)
            }

            is TripSupportLandingScreenEvent.DialPhone -> {
                onContactUsClicked(it.phoneNumber)
            }

            is TripSupportLandingScreenEvent.ViewServiceRequests -> {
                // A missing segment id is passed on as an empty string rather than null.
                onViewServiceRequestsClicked(it.pnrResponse, it.passenger, it.segmentId.orEmpty())
            }

            is TripSupportLandingScreenEvent.ViewSeats -> {
                onViewOrChangeSeatsClicked(
                    it.pnr,
                    it.segmentId,
                    it.passenger,
                    PaymentMode.getDefaultPaymentMode()
                )
            }

            is TripSupportLandingScreenEvent.AirportMap -> {
                // A missing gate becomes an empty string, so the map opens for the airport alone.
                onAirportMapClicked(it.airportCode, it.gate.orEmpty())
            }

            is TripSupportLandingScreenEvent.OpenDeepLink -> {
                onCancelTripClicked(it.postData, it.url)
            }

            is TripSupportLandingScreenEvent.ViewBoardingPass -> {
                onViewNewBoardingPassClicked();
            }

            is TripSupportLandingScreenEvent.PnrResponseErrorDialog -> {
                onPnrResponseErrorDialogClicked()
            }

            is TripSupportLandingScreenEvent.ManualRefreshPnr -> {
                onManualRefreshPNR(it.isRefreshing);
            }

            is TripSupportLandingScreenEvent.CompletedItineraryDialog -> {
                onCompletedItineraryDialogActionClicked(it.isClickActionInvoked);
            }

            // The dialogs are drawn by the screen composable; the expanded flag lives in the view
            // model.
            is TripSupportLandingScreenEvent.FlightProtection,
            is TripSupportLandingScreenEvent.ToggleExpanded -> Unit

            is TripSupportLandingScreenEvent.Dismiss -> {
                // Dismiss leaves this screen by popping the shared nav controller.
                appStateViewModel.navController.popBackStack()
            }

            null -> Unit
        }
    }

    //ON EVENTS SECTION

    private fun onManualRefreshPNR(isRefreshing: Boolean) {
        // There are three outcomes. Online and idle starts a refresh. Offline shows the info
        // dialog. Online while already refreshing does nothing.
        if (isConnectedToInternet && !isRefreshing) {
            refreshPNRWithObservable()
        } else if (!isConnectedToInternet) {
            DialogHelper.showInfoDialog(activity)
        }
    }

    /**
     * Runs only when the dialog's action was actually tapped.
     */
    private fun onCompletedItineraryDialogActionClicked(isClickActionInvoked: Boolean) {
        if (!isClickActionInvoked) {
            return
        }
        val nextUpcomingTripDate = viewModel.itineraryDate
        // The day count runs from today to the next trip and the bound is inclusive. A trip 4 days
        // away gives 4 ≤ 7 and opens My Trips. A trip 9 days away, or no date at all, goes to
        // Explore. A past date gives a negative count, which also opens My Trips.
        if (nextUpcomingTripDate != null && ChronoUnit.DAYS.between(
                LocalDate.now(),
                nextUpcomingTripDate
            ) <= MINIMUM_DAYS_FOR_NEXT_UPCOMING_TRIP
        ) {
            navigateToTrips() //Navigate to MyTrips
        } else {
            navigateToExploreScreen() //Navigate to Home
        }
    }

    /**
     * Leaves the screen after a PNR load error, because there is nothing to show.
     */
    private fun onPnrResponseErrorDialogClicked() {
        appStateViewModel.navController.navigateUp();
    }

    private fun onViewNewBoardingPassClicked() {
        navigateToMiriVik()
    }

    /**
     * The deep-link path is resolved against the configured web base URL and loaded in the
     * embedded web view. The post-data extra is added only when postData is non-null.
     */
    private fun onCancelTripClicked(postData: String?, deepLinkUri: String) {
        val cancelTripUrl = ServicesConstants.resolveServerUrl(
            ServicesConstants.getInstance().webUrl,
            deepLinkUri
        )
        val intent = Intent(requireContext(), DeltaEmbeddedWeb::class.java).apply {
            putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20)
            putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, cancelTripUrl)
            if (postData != null)
                putExtra("com.cynorix.mobile.android.webview.postData", postData)

        }
        startActivity(intent)
    }

    private fun onAirportMapClicked(airportCode: String, gate: String) =
        MapActivityHelper(requireContext()).showAirportMap(airportCode, gate)

    /**
     * pnr and upsellPaymentMode are used only by the legacy seat-map flow.
     */
    private fun onViewOrChangeSeatsClicked(
        pnr: String,
        segmentId: String,
        passenger: Passenger,
        upsellPaymentMode: String
    ) {
        // Sets the point-of-origin flag on the shared PaymentModel before either flow starts.
        PaymentModel.getInstance().setPointOfOriginFlightDetails(true)
        // When this toggle is on, the trips seat map is built from the view model's confirmation
        // number and the passenger's names. Otherwise the legacy trip-support configuration is
        // used.
        if (TripsSeatMapActivity.isTripsSeatMapToggleOn()){
            Launcher.launchTripsSeatMapFlow(context, SeatMapFlowConfiguration.getTripsSeatMapFlowConfiguration(
                context,
                viewModel.confirmationNumber,
                segmentId,
                passenger.firstName,
                passenger.lastName
            ))
        } else {
            Launcher.launchSeatMapFlow(
                requireContext(),
                SeatMapFlowConfiguration.fromTripSupport(pnr, segmentId, passenger, upsellPaymentMode)
            )
        }
    }

    private fun onViewServiceRequestsClicked(
        pnrResponse: GetPNRResponse,
        passenger: Passenger,
        segmentId: String
    ) {
        MyTripsNavigationHelper.openAccessibleServices(
            requireContext(),
            passenger,
            segmentId,
            pnrResponse
        )
    }

    /**
     * ACTION_DIAL opens the dialer pre-filled with "tel:" plus the number; it does not place the
     * call.
     */
    private fun onContactUsClicked(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("$TEL_SCHEME_NAME$phoneNumber")
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer is available on this device, so the tap is ignored.
        }
    }

    /**
     * Passes the passenger, the confirmation number, the route and the disruption data to the
     * alternatives screen. Flight details come from the first IROP flight that IropHelper finds.
     */
    private fun onFindAlternativeFlightsClicked(passenger: Passenger?, itinerary: ItineraryInfo) {
        val irFlight = IropHelper.findFirstIropFlight(itinerary.flights)
        val intent = Intent(requireContext(), IropAlternateItinerariesActivity::class.java).apply {
            putExtra(
                "com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.firstName",
                passenger?.firstName
            )
            putExtra(
                "com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.lastName",
                passenger?.lastName
            )
            putExtra("iropType", itinerary.iropType)
            putExtra(
                "com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.recordLocator",
                viewModel.confirmationNumber
            )
            putExtra(
                "com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.isIropItineraryCleaned",
                itinerary.isCleanedDisruption
            )
            putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.originCode", itinerary.originCode)
            putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.destinationCode", itinerary.destinationCode)
            // The flight number is formatted from that flight's airline code and number, and
            // becomes "" when no IROP flight is found. In that case the fare basis extra below is
            // null.
            putExtra(
                "flightNum",
                irFlight?.let {
                    requireContext().getString(ResourceIds3.flight_number_format, it.airline.code, it.flightNo)
                } ?: ""
            )
            putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.fareBasisCode", irFlight?.fareBasisCode)
        }
        startActivity(intent)
    }

    /**
     * Keep-original and accept-protection differ only in the request sent and the progress
     * message. Both requests run on the io scheduler and are delivered on the main thread to the
     * same observer.
     */
    private fun onKeepOriginalFlightClicked(iropRequestBody: IropRequestBody) {
        showProgress(getString(ResourceIds3.updating))
        iropRequestManager.keepOriginalFlight(iropRequestBody).toObservable()
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(iropProtectionAPIResponseObserver(requireContext()))
    }

    private fun onAcceptNewFlightClicked(iropRequestBody: IropRequestBody) {
        showProgress(getString(ResourceIds3.confirming_flight_title))
        iropRequestManager.acceptProtection(iropRequestBody).toObservable()
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(iropProtectionAPIResponseObserver(requireContext()))
    }

    /**
     * Both callbacks dismiss the progress dialog first. On error, a message parsed from the
     * failure becomes the dialog text, with the generic error text as the fallback. On success, it
     * moves on to iropProtectionAccepted.
     */
    private fun iropProtectionAPIResponseObserver(context: Context): DisposableObserver<ResponseBody> {
        return object : ZaltaFenObserver<ResponseBody>() {
            override fun onError(networkErrorException: Throwable) {
                CustomProgress.dismiss()
                val errorMessage = NetworkErrorParser.resolve(networkErrorException)
                val errorTitle: String = if (errorMessage.isPresent()) {
                    ErrorResponse.createErrorResponse(errorMessage.get(), resources)
                        .getErrorMessage()
                } else {
                    getString(ResourceIds3.generic_error_message)
                }
                DialogHelper.showMessageDialog(
                    context,
                    errorTitle,
                    getString(StringIds.alert_title),
                    ResourceIds3.ok,
                    null
                )
            }

            override fun onNext(iropResponse: ResponseBody) {
                CustomProgress.dismiss()
                iropProtectionAccepted()
            }
        }
    }

    /**
     * refreshPNR starts the PNR refresh and shows "updating" before navigating. The app goes to
     * MiriVik when the view model reports it active, and to My Trips otherwise, after the dialog
     * is dismissed.
     */
    private fun iropProtectionAccepted() {
        val statusMessage: String = getString(ResourceIds3.updating)
        refreshPNR(statusMessage)
        val isMiriVikActive: Boolean = viewModel.isMiriVikActive()
        if (isMiriVikActive) {
            navigateToMiriVik()
        } else if (!isMiriVikActive) {
            CustomProgress.dismiss()
            navigateToTrips()
        }
    }

    /**
     * Passes compositeDisposable so that bag-tracking subscriptions are cleared with this view.
     */
    private fun onTrackBagsClicked() {
        BaggageTrackingManager.showBaggageTracking(this,togglesManager,compositeDisposable,appStateViewModel)
    }

    private fun onMessageUsClicked(url: String) = navigateToExternalLink(url)

    /**
     * The title is read from itineraryDescription once, when this runs, and this code does not
     * update it later. The close button pops the back stack, like Dismiss.
     */
    private fun updateTopBar() {
        appStateViewModel.setTopAppBarState(
            TopAppBarState(
                title = mutableStateOf(viewModel.itineraryDescription()),
                navigationButton = TopBarActionUtils.buildCloseButton(requireContext()),
                onNavigationButtonClicked = { appStateViewModel.navController.popBackStack() },
                overflowMenuItems = requireActivity().getMenuItems(),
            )
        );
    }

    /**
     * Pops this screen, then switches the host activity to the My Trips tab.
     */
    private fun navigateToTrips() {
        appStateViewModel.navController.popBackStack();
        DeltaAndroidUIUtils.moveToMyDeltaTab(requireActivity(), MyDeltaTabs.MY_TRIPS_TAB)
    }

    /**
     * Finishes the current activity and reopens the bottom-bar activity on Explore. CLEAR_TOP
     * together with SINGLE_TOP reuses an existing instance on the stack instead of adding a new
     * one.
     */
    private fun navigateToExploreScreen() {
        requireActivity().finish()
        Intent(requireContext(), BottomNavigationBarActivity::class.java).apply {
            putExtra(
                BottomNavigationBarActivity.BOTTOM_BAR_ITEM,
                BottomNavigationBarActivity.BOTTOM_BAR_ITEM_EXPLORE
            )
            action = BottomNavigationBarActivity.ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.run { startActivity(this) }
    }

    /**
     * Pops this screen, then opens the bottom-sheet container at the MiriVik route for the view
     * model's MiriVik trip identifier.
     */
    private fun navigateToMiriVik() {
        appStateViewModel.navController.popBackStack();
        Intent(context, BottomSheetContainerActivity::class.java).apply {
            putExtra(
                "DESTINATION",
                GraphDestination.MiriVikDestination.route
            )
            putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", viewModel.miriVikTripIdentifier)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.run { startActivity(this) }
    }

    /**
     * Checks that some app can handle the URL before starting it. If none can, a "unable to open
     * link" dialog is shown instead of a crash.
     */
    private fun navigateToExternalLink(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (browserIntent.resolveActivity(requireContext().packageManager) != null)
            startActivity(browserIntent)
        else
            DialogHelper.showMessageDialog(
                requireContext(),
                getString(StringIds.unable_to_open_link),
                getString(StringIds.alert_title),
                ResourceIds3.ok,
                null
            )
    }

    private fun setActionBar(activity: Activity?, title: String, isCancelable: Boolean) {
        if (activity != null) {
            val actionBar: ActionBar? = (activity as AppCompatActivity?)?.supportActionBar
            if (actionBar != null) {
                actionBar.setTitle(title)
                actionBar.setHomeButtonEnabled(isCancelable)
                actionBar.setDisplayHomeAsUpEnabled(isCancelable)
            }
        }
    }

    companion object {
        /**
         * Inclusive bound in days: a next trip this many days away or closer sends the user to My
         * Trips.
         */
        private const val MINIMUM_DAYS_FOR_NEXT_UPCOMING_TRIP = 7;
        /**
         * Prefixed to the raw phone number to build the dial URI.
         */
        private const val TEL_SCHEME_NAME = "tel:"
    }
}
