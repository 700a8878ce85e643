/*
 * Hosts the Today's Mode screen and the small composables it shows. onCreate builds one
 * MiriVikFragmentViewModel from the injected services, gives it the trip and flags from the
 * fragment arguments, and creates the broadcast receiver and EBP listener bound to that view
 * model. onCreateView copies more arguments into the view model, then sets Compose content where
 * MiriVikView picks what to draw from the view model's uiState and LoadingOverlayView stacks on
 * top while loading is true. The receiver and listeners are registered in onResume and released in
 * onPause, so the lateinit view model, receiver, listener and brightness helper must all be set in
 * onCreate before any of those callbacks run.
 */
package com.cynorix.mobile.android.mirivik.views

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.util.ScreenBrightnessController
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.basemodule.viewmodel.buildNavOptions
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mirivik.ValdaTorController
import com.cynorix.mobile.android.mirivik.GoogleWalletActivity
import com.cynorix.mobile.android.mirivik.IdResources
import com.cynorix.mobile.android.mirivik.LayoutResources
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.MiriVikTracker
import com.cynorix.mobile.android.mirivik.models.StringPair
import com.cynorix.mobile.android.mirivik.models.MiriVikDependencies
import com.cynorix.mobile.android.mirivik.receivers.AirportModeUpdateNotificationReceiver
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences
import com.cynorix.mobile.android.mirivik.services.ConnectedCabinService
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator as MiriVikItineraryService
import com.cynorix.mobile.android.mirivik.services.MiriVikService
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikFragmentViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import javax.inject.Inject
import mirivik.cache.MultiTripsCache
import app.banners.ConnectivityState
import app.mirivik.FlightRouteSummary
import app.mirivik.MiriVikAvailability
import app.mirivik.MiriVikBoardingPassRepository
import app.mirivik.MiriVikScreenLauncher
import app.mirivik.MiriVikSettings
import app.mirivik.MiriVikTripRepository
import handlers.EbpModificationHandler
import preferences.SharedPreferenceStore
import providers.Provider
import resources.StringIds
import states.TodayModeState
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cynorix.mobile.android.basemodule.commons.util.getComponentActivity
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.android.mirivik.composables.TodayDashboardView
import com.cynorix.mobile.android.mirivik.composables.MiriVikFailureView
import com.cynorix.mobile.android.mirivik.utils.MiriVikAssetManager
import com.cynorix.mobile.android.mirivik.viewmodels.DefaultMiriVikDelegate
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikDelegate
import com.cynorix.mobile.android.mirivik.viewmodels.TripListViewModel
import com.cynorix.mobile.library.compose.composables.elements.LoadingView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondarySmallButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import app.R as AppR
import ff.ColorParser
import toggles.FeatureFlagChecker
import app.mirivik.MiriVikNavigator
import uistate.ErrorUiState
import uistate.FailureUiState
import uistate.FinishedUiState
import uistate.LoadingUiState
import uistate.SuccessUiState
import uistate.TodayModeUiState

/**
 * Fragment holding the Today's Mode screen.
 */
class MiriVikComposeFragment : Hilt_MiriVikComposeFragment() {

    /** Client for Google Wallet passes. */
    private lateinit var walletClient: PayClient

    /**
     * onResume passes a callback to launchMiriVikScreen, and onPause calls launchHomeScreen, on
     * this object.
     */
    @Inject
    lateinit var miriVikItineraryModificationNotifier: MiriVikScreenLauncher

    /**
     * Read in onCreate for the "smart_ife" flag, wrapped into the dependencies model, and passed
     * to MiriVikView, where its CDN URL feeds the asset manager.
     */
    @Inject
    lateinit var environmentsManager: ToggleManager

    @Inject
    lateinit var sessionManager: UserSessionManager

    @Inject
    lateinit var miriVikOmniture: MiriVikTracker

    /**
     * Passed unchanged as the second argument of the MiriVikFragmentViewModel constructor.
     */
    @Inject
    lateinit var valdaTorFeatureProvider: Provider<ValdaTorController>

    /**
     * Used in three places: the dependencies model, the onResume/onPause pair that loads and
     * refreshes boarding passes with ebpModificationListener, and the hasBoardingPasses value read
     * when the Compose content is set.
     */
    @Inject
    lateinit var ebpService: MiriVikBoardingPassRepository

    /**
     * Only its isAuthenticated result is read here, once per view, in onViewCreated.
     */
    @Inject
    lateinit var miriVikItineraryService: MiriVikItineraryService

    /**
     * The same instance goes into the dependencies model as its listener and into MiriVikView,
     * where it also backs the delegate built by createViewModel.
     */
    @Inject
    lateinit var miriVikAirportService: MiriVikAvailability

    /**
     * Shared with MiriVikView, where the failure retry reads its pastTrips list.
     */
    @Inject
    lateinit var miriVikItineraryProvider: MiriVikTripRepository

    /**
     * promptOnboarding is called on it in onCreate; it is also the callback in the dependencies
     * model and an argument of MiriVikView.
     */
    @Inject
    lateinit var airCraftTypesAndLayoutService: MiriVikSettings

    /** Helper for the screen brightness while this Fragment is shown. */
    private lateinit var autoBrightnessUtils: ScreenBrightnessController

    @Inject
    lateinit var inAppReviewPrompter: InAppReviewPrompter

    @Inject
    lateinit var connectedCabinService: ConnectedCabinService

    @Inject
    lateinit var miriVikService: MiriVikService

    /**
     * Used for the connecting-gate check-in flow in onCreate, as the analytics slot of the
     * dependencies model, and for every outward navigation in the composables below.
     */
    @Inject
    lateinit var miriVikOutwardNavigator: MiriVikNavigator

    /** View model for this Fragment. */
    private lateinit var viewModel: MiriVikFragmentViewModel

    /**
     * Broadcast receiver for airport mode data updates while the Fragment is resumed.
     */
    private lateinit var airportModeUpdateNotificationReceiver: BroadcastReceiver

    /** Listener to get updated EBP information. */
    private lateinit var ebpModificationListener: MiriVikBoardingPassRepository.MiriVikBoardingPassCallback

    /**
     * Builds a Fragment model to be used with viewModel.
     *
     * @return model of Fragment dependencies.
     */
    private fun buildMiriVikFragmentModel(): MiriVikDependencies {
        // The same store instance backs the AirportModePreferences passed a few lines down, so
        // both read and write one preference file.
        val sharedPreference = SharedPreferenceStore.getInstance(context)
        // Each setter receives exactly the object shown, whatever the setter is called. For
        // example, setTracker gets MultiTripsCache and setPresenter gets miriVikOmniture, so trace
        // a dependency by the object and not by the setter name.
        return MiriVikDependencies.MiriVikDependenciesBuilder()
            .setDialogHelper(this)
            .setProvider(ebpService)
            .setEnvironment(environmentsManager)
            .setTracker(MultiTripsCache.getInstance(activity?.application))
            .setDataSource(ConnectivityState.getInstance())
            .setPresenter(miriVikOmniture)
            .setContext(context)
            .setListener(miriVikAirportService)
            .setRepository(miriVikItineraryProvider)
            .setMiriVikService(miriVikService)
            .setFlightService(connectedCabinService)
            .setWeatherService(AirportModePreferences(sharedPreference))
            .setAnalytics(miriVikOutwardNavigator)
            .setCallback(airCraftTypesAndLayoutService)
            .build()
    }

    /**
     * Creates a MiriVikFragmentViewModel.
     *
     * @return MiriVikFragmentViewModel.
     */
    private fun createViewModel() = MiriVikFragmentViewModel(
        buildMiriVikFragmentModel(),
        valdaTorFeatureProvider,
        childFragmentManager,
        { errorMessage: String -> showErrorAlertDialog(errorMessage) },
        AppPermissionChecker(this)
    )

    /**
     * Gets the Today Trip Identifier.
     *
     * @return an Optional of FlightRouteSummary.
     */
    private fun getTodayTripIdentifier(): Optional<FlightRouteSummary> {
        // The elvis fallback covers only a null arguments Bundle. If the Bundle exists but lacks
        // the key, getParcelable yields null and that null reaches Optional.fromNullable.
        return arguments?.let {
            Optional.fromNullable<FlightRouteSummary>(
                it.getParcelable("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER")
            )
        } ?: Optional.absent<FlightRouteSummary>()
    }

    /**
     * Checks if the PNR is in the process of refreshing.
     *
     * @return true if PNR is in the process of refreshing, false otherwise.
     */
    private fun isPnrRefreshInProgress(): Boolean {
        // Its result is the argument onViewCreated passes to refreshPnrStatus.
        return miriVikItineraryService.isAuthenticated()
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again on the next onCreateView without stacking duplicates.
     */
    private fun observeStates() {
        // Only WalletLaunchState starts anything; other TodayModeState values emitted on this
        // stream are ignored here.
        viewModel.getTripEvent().observe(viewLifecycleOwner) { state ->
            if (state is TodayModeState.WalletLaunchState) {
                // Explicit intent to GoogleWalletActivity. The four extras carry the PNR, origin
                // airport, customer id and flight number straight from the state, so that activity
                // must read these same keys.
                Intent(activity, GoogleWalletActivity::class.java).run {
                    putExtra("com.cynorix.mobile.android.pnr", state.pnr)
                    putExtra("com.cynorix.mobile.android.pnr.originAirportCode", state.originAirportCode)
                    putExtra("com.cynorix.mobile.android.PASSENGER_CUSTOMER_ID_EXTRA", state.customerId)
                    putExtra("com.cynorix.mobile.android.flightNumber", state.flightNumber)
                    startActivity(this)
                }
            }
        }

        // Each emitted confirmation number opens "destinationTripSupport" through the app-level
        // nav controller, with the number under the confirmationNumber key and nav options built
        // from that same controller.
        viewModel.getConfirmationEvent().observe(viewLifecycleOwner) { confirmationNumber ->
            val navController = appStateViewModel.navController
            val params = Bundle()
            params.putString("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber)
            navController.navigateWithBundle(
                "destinationTripSupport", params,
                appStateViewModel.navController.buildNavOptions()
            )
        }
    }


    /** Registers a listener for EBP modifications. */
    private fun registerForEbpModification() {
        // Called from onResume; it hands the listener created in onCreate to the boarding pass
        // repository, so the listener must already exist.
        ebpService.loadBoardingPasses(ebpModificationListener)
    }

    /** Registers a listener for PNR modifications. */
    private fun registerForItineraryModification() {
        // The callback passed here asks the view model to refresh PNR status with false.
        miriVikItineraryModificationNotifier.launchMiriVikScreen(activity) {
            viewModel.refreshPnrStatus(false)
        }
    }

    /**
     * Registers a local broadcast receiver.
     *
     * @param receiver    local receiver.
     * @param intentFilter of local receiver.
     */
    private fun registerLocalBroadcastReceiver(
        receiver: BroadcastReceiver,
        intentFilter: IntentFilter
    ) {
        // With no context attached, nothing is registered and the call returns quietly.
        // LocalBroadcastManager keeps delivery inside this app's process.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * Shows an alert dialog with an error message.
     *
     * @param errorMessage text to be shown.
     */
    private fun showErrorAlertDialog(errorMessage: String) {
        // Title and button come from StringIds; only the message varies. The view model receives
        // this method as its error callback from createViewModel.
        DialogHelper.showAlert(
            activity, errorMessage,
            StringIds.alertTitle, StringIds.alertButton
        )
    }

    /** Unregisters the listener for EBP modifications. */
    private fun unregisterForEbpModification() {
        // Called from onPause with the same listener instance that onResume passed to
        // loadBoardingPasses.
        ebpService.refreshBoardingPasses(ebpModificationListener)
    }

    /** Stops listening to itinerary modifications. */
    private fun unregisterForPnrModificationUpdates() {
        // Counterpart of registerForItineraryModification, run from onPause.
        miriVikItineraryModificationNotifier.launchHomeScreen(activity)
    }

    /**
     * Un-registers local receiver created manually.
     *
     * @param receiver local receiver.
     */
    private fun unregisterLocalBroadcastReceiver(receiver: BroadcastReceiver) {
        // LocalBroadcastManager ignores a receiver it does not hold, so onPause is harmless even
        // if onResume registered nothing for lack of a context.
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
        }
    }

    /** Update receivers and listeners. */
    private fun updateReceiversAndListeners() {
        // Both objects capture the view model created just before in onCreate. If this ran before
        // createViewModel, the lateinit viewModel read here would throw.
        airportModeUpdateNotificationReceiver =
            AirportModeUpdateNotificationReceiver(this@MiriVikComposeFragment.viewModel)
        // This listener instance is reused by every resume and pause pair until the fragment is
        // recreated.
        ebpModificationListener =
            EbpModificationHandler(this@MiriVikComposeFragment.viewModel)
    }

    /**
     * Updates the ViewModel with the current Today Trip Identifier.
     */
    private fun updateViewModelWithTodayTripIdentifier() {
        // Only a stored true picks the same-day branch. A missing key gives false and a null
        // arguments Bundle gives null, and both go to updateSelectedTrip with the same Optional.
        if (arguments?.getBoolean("sameDayTravelExtra") == true) {
            viewModel.sameDayChangeNavigation(getTodayTripIdentifier())
        } else {
            viewModel.updateSelectedTrip(getTodayTripIdentifier())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clears the top app bar state as soon as the fragment attaches, before onCreate builds
        // anything.
        appStateViewModel.setTopAppBarState(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wallet client is created first so it can be handed to the view model immediately
        // after the view model exists.
        walletClient = Pay.getClient(requireContext())
        // Order matters: the view model must exist before the trip is set on it and before
        // updateReceiversAndListeners captures it.
        viewModel = createViewModel()
        viewModel.setWalletClient(walletClient)
        updateViewModelWithTodayTripIdentifier()
        updateReceiversAndListeners()

        // requireActivity throws if the fragment is not attached; in onCreate it is.
        airCraftTypesAndLayoutService.promptOnboarding(requireActivity())
        autoBrightnessUtils = ScreenBrightnessController(activity)

        // The view model decides using the "smart_ife" flag value; only then is the
        // navigate-to-login argument copied. It defaults to false when the key or the arguments
        // are missing.
        val isSmartIfeEnabled = viewModel.isSmartIfeEnabled(
            environmentsManager.isFeatureEnabled("smart_ife")
        )
        if (isSmartIfeEnabled) {
            viewModel.setNavigateToLogin(
                arguments?.getBoolean("com.cynorix.mobile.android.navigate_to_login", false) ?: false
            )
        }
        // The three gate values may each be null; they are passed as they are to openCheckInFlow.
        val airportCode: String? = arguments?.getString("airportCode")
        val newGateNumber: String? = arguments?.getString("toGate")
        val currentGate = arguments?.getString("fromGate")
        val isConnectingGate: Boolean = arguments?.getBoolean("connectingGate") == true

        // A missing connectingGate key or null arguments both give false here, so the check-in
        // flow opens only when the flag was stored as true.
        if (isConnectingGate) {
            miriVikOutwardNavigator.openCheckInFlow(activity, airportCode, currentGate, newGateNumber)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(LayoutResources.fragmentMiriVikCompose, container, false)
        // Observers are set up before the Compose content, so events emitted once the view exists
        // have an active observer.
        observeStates()

        // Defaults to false when the key or the arguments are missing.
        viewModel.getFromRegularCheckIn().value =
            arguments?.getBoolean("com.cynorix.mobile.android.TODAY_TRIP_FROM_REGULAR_CHECK_IN") ?: false
        // "Today" only when the checkin flag is stored as true; every other case, including
        // missing arguments, records "my_trips".
        viewModel.setEntryPoint(
            if (arguments?.getBoolean("com.cynorix.mobile.android.today.checkin") == true) {
                "Today"
            } else {
                "my_trips"
            }
        )

        // Both strings fall back to "" when absent, so the view model never stores null for them.
        viewModel.setCorporateRewardsProgram(
            arguments?.getString("com.cynorix.mobile.android.CORPORATE_REWARDS_PROGRAM") ?: ""
        )
        viewModel.setMandateLegalAlert(arguments?.getString("com.cynorix.mobile.android.MANDATE_LEGAL_ALERT") ?: "")
        val visaAlertPassengers =
            arguments?.getStringArrayList("com.cynorix.mobile.android.VISA_ALERT_PASSENGERS")
        // Unlike the two strings above, this list is passed as is and may be null.
        viewModel.setVisaAlertPassengers(visaAlertPassengers)

        // The inflated layout must contain a ComposeView with this id, or the setContent call
        // below fails.
        val composeView = view.findViewById<ComposeView>(IdResources.composeView)
        composeView.setContent {
            AirlineTheme {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Arguments are positional. The corporate rewards, entry point and mandate
                    // alert values land in the parameters named corporateMsg,
                    // isLegalMandateAvailable and passengerName. The passcode falls back to ""
                    // only when the Bundle lacks the key, and is null when arguments are null.
                    MiriVikView(
                        viewModel,
                        environmentsManager,
                        FeatureFlagChecker(environmentsManager),
                        miriVikOmniture,
                        miriVikOutwardNavigator,
                        activity?.supportFragmentManager,
                        miriVikAirportService,
                        miriVikItineraryProvider,
                        autoBrightnessUtils,
                        arguments?.getString("com.cynorix.mobile.android.connectedCabin.passcode", ""),
                        airCraftTypesAndLayoutService,
                        inAppReviewPrompter,
                        viewModel.getCorporateRewardsProgram(),
                        viewModel.getEntryPoint(),
                        viewModel.getMandateLegalAlert(),
                        ebpService.hasBoardingPasses(),
                        requireActivity(),
                        sessionManager
                    )
                    // Drawn after miriVikScreen inside the Box, so the overlay stacks above the
                    // screen content. It shows only when the loading state is exactly true, and
                    // null or false hide it.
                    val loadingState = viewModel.getLoadingState().observeAsState()
                    if (loadingState.value == true) {
                        // With a null message id the overlay shows only the spinner.
                        LoadingOverlayView(viewModel.getLoadingOverlayState())
                    }
                }
            }
        }

        // The same view is returned for every call, so observers and content are rebuilt for each
        // new view while the view model from onCreate is kept.
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, since it is made in onCreate, so only its cleanUp runs
        // here. The extra is removed from the activity's intent, not from the fragment arguments
        // read in onCreate.
        viewModel.cleanUp()
        activity?.intent?.removeExtra("com.cynorix.mobile.android.navigate_to_login")
    }

    override fun onPause() {
        super.onPause()
        // Undoes each step of onResume, and also restores the brightness that the brightness
        // helper may have changed while the screen was shown.
        unregisterLocalBroadcastReceiver(airportModeUpdateNotificationReceiver)
        unregisterForEbpModification()
        unregisterForPnrModificationUpdates()
        autoBrightnessUtils.restoreBrightness()
    }

    override fun onResume() {
        super.onResume()
        // Only broadcasts with the renderData action reach the airport mode receiver.
        registerLocalBroadcastReceiver(
            airportModeUpdateNotificationReceiver,
            IntentFilter("com.cynorix.mobile.android.renderData")
        )
        registerForEbpModification()
        registerForItineraryModification()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the observers and Compose content already exist when the
        // refresh starts.
        viewModel.refreshPnrStatus(isPnrRefreshInProgress())
    }

    /**
     * Constants shared with other code in the module; within this file only SHARE_INTENT_TEXT_TYPE
     * is read, by createShareIntent.
     */
    companion object {
        /** Transportation tab. */
        const val TRANSPORTATION_TAB = 2

        /** Share intent extra type. */
        const val SHARE_INTENT_TEXT_TYPE = "text/plain"

        /** TSA precheck label. */
        const val TSA_PRECHECK = "TSA PRECHK"

        /** TSA green level. */
        const val TSA_GREEN = "TSA GREEN"

        /** TSA gray level . */
        const val TSA_GRAY = "TSA GRAY"

        /** Status Active. */
        const val ITINERARY_STATUS_ACTIVE = "ACTIVE"

        /** Status Arrived. */
        const val ITINERARY_STATUS_ARRIVED = "ARRIVED"

        /** Request code for wifi helper. */
        const val WIFI_HELPER_REQUEST_CODE = 103

        /** Creates an intent to share the itinerary as plain text. */
        fun createShareIntent(miriVikShareableItinerary: StringPair, activity: Activity): Intent {
            // Only the first value of the pair becomes the shared text; the subject comes from a
            // string resource and the MIME type is plain text. The caller decides whether to wrap
            // the intent in a chooser.
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, miriVikShareableItinerary.first)
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(MiriVikResIds.shareItinerarySubject))
            sendIntent.type = SHARE_INTENT_TEXT_TYPE
            return sendIntent
        }
    }
}

/**
 * Centered column with an icon, a message and a link. Tapping the link records the tap first and
 * then opens settings through the navigator.
 */
@Composable
fun FindMyTripView(
    context: Context,
    miriVikOmniture: MiriVikTracker,
    miriVikOutwardNavigator: MiriVikNavigator
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrimaryIcon(
            iconItem = IconItem(
                drawableRes = R.drawable.find_trip_icon,
                contentDescription = stringResource(id = R.string.find_trip_icon_description),
                contentScale = ContentScale.FillBounds
            ),
            modifier = Modifier
                .padding(top = AirlineDimens.smallMargin, bottom = AirlineDimens.smallMargin)
                .size(dimensionResource(id = R.dimen.find_trip_icon_size))
        )
        Text(
            text = stringResource(id = R.string.find_trip_message),
            color = AirlineDimens.colors.secondaryText,
            style = AirlineDimens.fonts.subtitle,
        )
        SizedNavigationLink(
            text = stringResource(id = R.string.find_trip_link),
            onClick = {
                miriVikOmniture.trackFindTripTap()
                miriVikOutwardNavigator.openSettings(context)
            }
        )
    }
}

/**
 * The disabled clickable modifier comes first in the chain, before the fill and background
 * modifiers.
 */
@Composable
private fun LoadingOverlayView(@StringRes loadingMessageResourceId: Int?) {
    // Fills the whole area with the parsed color and centers the spinner, plus the optional
    // message.
    Box(
        modifier = Modifier
            .clickable(
                enabled = false,
                onClick = { /* do nothing */ }
            )
            .fillMaxSize()
            .background(color = ColorParser.parseHex("#80000000")),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingView()
            if (loadingMessageResourceId != null) {
                Text(
                    text = stringResource(id = loadingMessageResourceId),
                    color = AirlineDimens.colors.overlayText,
                    style = AirlineDimens.fonts.body,
                )
            }
        }
    }
}

/**
 * Shown for ErrorUiState: the no-trips panel above the find-trip prompt, both inside one PageView.
 */
@Composable
fun NoTripsOnRefreshView(
    context: Context,
    miriVikOmniture: MiriVikTracker,
    miriVikOutwardNavigator: MiriVikNavigator
) {
    PageView {
        NoTripsView(context, miriVikOmniture, miriVikOutwardNavigator)
        FindMyTripView(context, miriVikOmniture, miriVikOutwardNavigator)
    }
}

/**
 * Fixed height from a dimension resource with bottom-aligned content, so the title, message and
 * button sit at its lower edge.
 */
@Composable
fun NoTripsView(
    context: Context,
    miriVikOmniture: MiriVikTracker,
    miriVikOutwardNavigator: MiriVikNavigator
) {
    Column(
        modifier = Modifier
            .height(dimensionResource(R.dimen.no_trips_height))
            .background(color = AirlineDimens.colors.surfaceBackground)
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.no_trips_title),
            modifier = Modifier.padding(
                start = AirlineDimens.mediumPadding,
                end = AirlineDimens.mediumPadding,
                bottom = AirlineDimens.smallMargin,
            ),
            style = AirlineDimens.fonts.body,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.no_trips_message),
            modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding),
            style = AirlineDimens.fonts.body,
        )
        // Records the tap before opening the inspiration trip flow, which gets null as its second
        // argument.
        SecondarySmallButton(
            buttonText = stringResource(R.string.no_trips_button),
            onClick = {
                miriVikOmniture.trackBookFlightTap()
                miriVikOutwardNavigator.openInspirationTrip(context, null)
            }
        )
    }
}

/**
 * This Composable controls the view state for today mode.
 */
@Composable
private fun MiriVikView(
    viewModel: MiriVikFragmentViewModel,
    environmentsManager: ToggleManager,
    togglesManager: FeatureFlagChecker,
    miriVikOmniture: MiriVikTracker,
    miriVikOutwardNavigator: MiriVikNavigator,
    fragmentManager: FragmentManager?,
    miriVikAirportService: MiriVikAvailability,
    miriVikItineraryProvider: MiriVikTripRepository,
    autoBrightnessUtils: ScreenBrightnessController,
    scannedPasscode: String?,
    airCraftTypesAndLayoutService: MiriVikSettings,
    inAppReviewPrompter: InAppReviewPrompter,
    corporateMsg: String?,
    isLegalMandateAvailable: String?,
    passengerName: String?,
    hasBoardingPasses: Boolean,
    fragmentActivity: FragmentActivity?,
    sessionManager: UserSessionManager
) {
    val context = LocalContext.current

    // A null state, before the LiveData has a value, is treated as LoadingUiState and so shows the
    // progress dialog. The view model calls in each branch sit in the composition body, so they
    // run again on every recomposition of that branch, not once per state change.
    when (val uiState = viewModel.uiState.observeAsState().readUiState() ?: LoadingUiState) {
        is SuccessUiState -> {
            viewModel.removeProgressDialog()
            val flightLegs = uiState.flightLegs
            // Loading is hidden here only for the two protected disruption types, DLYD_PROTECT and
            // CXLD_PROTECT; other legs leave it as it is.
            val selectedLeg = flightLegs?.findSelectedLeg()
            if (selectedLeg?.orNull()?.iropType?.orNull() == "DLYD_PROTECT" ||
                selectedLeg?.orNull()?.iropType?.orNull() == "CXLD_PROTECT") {
                viewModel.hideLoading()
            }
            val miriVikAirportModeResponse = uiState.airportModeResponse
            val miriVikAirportModeRun = uiState.airportModeRun
            val airportMapTrips = uiState.boardingPasses
            val fareCodeString = uiState.fareCode
            val isDarkMode =
                booleanResource(id = AppR.bool.is_dark_mode)
            val activityFragment = fragmentManager?.fragments?.first()
            val otherAirport = uiState.otherAirport
            val miriVikViewModel = createViewModel(environmentsManager, miriVikAirportService, context)
            // The leg on show: the disrupted one, else the one picked in the trip selector.
            val todayDashboardVM = TodayDashboardViewModel(
                miriVikAirportModeResponse,
                selectedLeg?.orNull() ?: viewModel.pickedLeg(miriVikAirportModeResponse),
                viewModel,
                miriVikOutwardNavigator,
                miriVikOmniture,
                inAppReviewPrompter
            )

            // Tapping a trip in the list calls the view model's selectTripPoint through the method
            // reference.
            val tripListViewModel = TripListViewModel(viewModel.trips, viewModel::selectTripPoint)
            TodayDashboardView(todayDashboardVM, tripListViewModel, togglesManager = togglesManager, autoBrightnessUtils = autoBrightnessUtils)

            // The confirmation number comes from the response held by the dashboard view model,
            // the same response found in uiState.
            val confirmationNumber = todayDashboardVM.airportModeResponse.confirmationNumber
            // Has effect only in the guest flow; the error branch calls it too but with a null
            // confirmation number.
            loadTripData(
                context,
                confirmationNumber,
                scannedPasscode,
                sessionManager.isUserSessionAvailable(),
                viewModel,
            )
            // Index of the selected leg in the first trip, or -1. For legs [A, B selected, C] it
            // is 1. With no trips, or no selected leg, indexOf gets null or finds nothing, and the
            // result is -1.
            val flightLegViewModels = viewModel.trips.firstOrNull()?.tripViewModel?.flightLegs
            val viewPagerSelectedIndex =
                flightLegViewModels?.indexOf(flightLegViewModels.firstOrNull { it.isSelected }) ?: -1
            miriVikOutwardNavigator.openAirportModeWithResponse(
                context,
                viewPagerSelectedIndex,
                uiState.airportModeResponse
            )
        }
        is ErrorUiState -> {
            // The error branch has no response, so the airport mode call below gets index -1 and
            // null.
            viewModel.removeProgressDialog()
            NoTripsOnRefreshView(context, miriVikOmniture, miriVikOutwardNavigator)
            loadTripData(
                context,
                null,
                scannedPasscode,
                sessionManager.isUserSessionAvailable(),
                viewModel,
            )
            miriVikOutwardNavigator.openAirportModeWithResponse(
                context,
                -1,
                null
            )
        }
        is LoadingUiState -> {
            // The message resource is the app's loading string; every other branch removes the
            // progress dialog again.
            viewModel.showProgressDialog(AppR.string.loading_message)
        }
        is FailureUiState -> {
            viewModel.removeProgressDialog()
            // The first lambda is the retry action and the second opens airport mode.
            MiriVikFailureView(
                hasBoardingPasses,
                {
                    // When online, retries and opens the first past trip only if the list is
                    // non-empty, which keeps pastTrips[0] in range. When offline, only the info
                    // dialog is shown.
                    if (!ConnectivityState.getInstance().isOffline) {
                        viewModel.retry()
                        val pastTrips = miriVikItineraryProvider.pastTrips
                        if (!pastTrips.isNullOrEmpty()) {
                            miriVikOutwardNavigator.openWebLink(
                                context,
                                pastTrips[0].title
                            )
                        }
                    } else DialogHelper.showInfoDialog(context.getComponentActivity())
                },
                { miriVikOutwardNavigator.openAirportMode(context) })
        }
        is FinishedUiState -> {
            // finish is called before overridePendingTransition so the custom enter and exit
            // animations apply to closing this activity. With no activity, neither call runs.
            fragmentActivity?.finish()
            fragmentActivity?.overridePendingTransition(AppR.anim.enter_animation, AppR.anim.exit_animation)
        }
        else -> {}
    }
}

/**
 * Reads the current value of the observed state; it is null until the LiveData has emitted.
 */
private fun State<TodayModeUiState?>.readUiState(): TodayModeUiState? {
    return this.value
}

/**
 * Builds a new delegate from the current CDN URL on each call. MiriVikView calls it on every
 * recomposition of the success branch.
 */
private fun createViewModel(
    environmentsManager: ToggleManager,
    miriVikAirportService: MiriVikAvailability,
    context: Context
): MiriVikDelegate {
    val cdnUrl: String = environmentsManager.cdnServerUrl
    val assetManager = MiriVikAssetManager(cdnUrl)
    return DefaultMiriVikDelegate(
        assetManager,
        miriVikAirportService,
        context
    )
}

/**
 * Updates the guest flow state and opens check-in, only while the view model is in the guest flow.
 */
private fun loadTripData(
    context: Context,
    confirmationNumber: String?,
    scannedPasscode: String?,
    isUserLoggedIn: Boolean,
    viewModel: MiriVikFragmentViewModel
) {
    // Returns early outside the guest flow. Otherwise the guest flow is first updated with the
    // login state, and then check-in is opened with the same login state.
    if (!viewModel.isGuestFlow) return
    viewModel.updateGuestFlow(isUserLoggedIn)
    viewModel.openCheckIn(context, confirmationNumber, scannedPasscode, isUserLoggedIn)
}
