/*
 * Hosts the bottom-bar shell. onCreate picks the start tab: trips when a logged-in user has an
 * eligible trip within a week, otherwise explore, and a manage-trips deep link forces trips. It
 * then hands a Compose nav controller to the shared app-state view model and wires the broadcast,
 * auth and event observers. Later requests arrive as intent actions in onNewIntent, which posts
 * each one to the main looper and routes it to a nav route, a bottom-sheet screen or another
 * activity. Local broadcasts about notifications and PNRs keep the unread badge and sticky
 * boarding pass current, and onDestroy removes the receiver, banner observer and wifi callback set
 * up during creation.
 */
package com.cynorix.mobile.android.bottombar

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import app.aircraft.AircraftInfo
import app.boardingpass.StickyBoardingPassData
import app.trips.cache.DatabaseHelper
import app.trips.cache.TripsStore
import common.CommonStrings
import app.feedback.FeedbackManager
import features.FeatureFlags
import flightmap.ItineraryFlightFilter
import app.navigation.graphs.GraphDestination
import app.images.FeedNotificationDisplayHelper
import app.location.LocationPermissionRequester
import app.notify.NotificationBannerHolder
import app.ui.progress.ProgressDialogState
import toggles.FeatureFlagChecker
import app.wifisetup.WifiConfigListener
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.LocationNotificationPrefs
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.TopAppBarMenuConfigProvider
import com.cynorix.mobile.android.appunavailable.AppUnavailableActivity
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.commons.util.BuildFlags
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarMenuProvider
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.uikit.view.applyExitTransition
import com.cynorix.mobile.android.basemodule.viewmodel.navigate
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRouteWithArgs
import com.cynorix.mobile.android.basemodule.viewmodel.buildNavOptions
import com.cynorix.mobile.android.basemodule.viewmodel.navOptionsRetain
import com.cynorix.mobile.android.bottombar.composables.BottomNavigationContentView
import com.cynorix.mobile.android.bottombar.navigation.BottomNavDestination
import com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel
import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.core.commons.concierge.ConciergeService
import com.cynorix.mobile.android.core.commons.navigation.FragmentState
import com.cynorix.mobile.android.core.domain.oauth.AuthState
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType
import com.cynorix.mobile.android.dralavik.DralavikMainActivity
import com.cynorix.mobile.android.feeds.models.Message
import com.cynorix.mobile.android.feeds.models.Notification
import com.cynorix.mobile.android.login.LogoutHelper
import com.cynorix.mobile.android.login.StringIds
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.parseLaunchExtras
import com.cynorix.mobile.android.navigation.destinations.toTripSearchParams
import com.cynorix.mobile.android.mirivik.MiriVikTracker
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripRepository
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails
import com.cynorix.mobile.android.util.ResourceHelper
import com.cynorix.mobile.configurations.Feature
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.trips.domain.PnrInfo
import com.cynorix.mobile.trips.domain.TripInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * This class is a starting point for launching bottom bar icons
 * based on deep link destination.
 */
@AndroidEntryPoint
class BottomNavigationBarActivity : Hilt_BottomNavigationBarActivity(), TopBarMenuProvider {

    /**
     * Intent action names and extra keys. BOTTOM_BAR_ITEM carries one of the BOTTOM_BAR_ITEM_*
     * values, which getBottomBarItemDestination maps to a tab route. The two SAVED_STATE keys name
     * the entries that onSaveInstanceState writes and restoreInstances reads back.
     */
    companion object {
        const val BOTTOM_BAR_ITEM_EXPLORE = "bottomBarItemExplore"
        const val BOTTOM_BAR_ITEM_BOOK = "bottomBarItemBook"
        const val BOTTOM_BAR_ITEM_MY_TRIPS = "bottomBarItemMyTrips"
        const val BOTTOM_BAR_ITEM_MORE = "bottomBarItemMore"
        const val BOTTOM_BAR_ITEM_ACCOUNTS = "bottomBarItemAccounts"
        /**
         * Each ACTION_* value here has a branch in onNewIntent. An action without a branch there
         * falls through to the app-unavailable check.
         */
        const val ACTION_DELTA_SYNC_WIFI = "actionDSeWifi"
        const val ACTION_LOGOUT = "actionLogout"
        const val ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM = "actionNavigateToBottomBarItem"
        const val ACTION_NAVIGATE_TO_HELP_CENTER = "actionNavigateToHelpCenter"
        const val ACTION_NAVIGATE_TO_SETUP_MFA = "actionSetupMfa"
        const val BOTTOM_BAR_ITEM = "bottomBarItem"
        /**
         * Boolean extra read by actionNavigateToBottomBarItem and passed to navOptionsRetain. It
         * defaults to true when the extra is absent.
         */
        const val RETAIN_STATE = "RETAIN_STATE"
        const val ACTION_SHOW_ERROR = "actionShowError"
        const val ACTION_NAVIGATE_TO_TODAY = "actionNavigateToToday"
        const val ACTION_NAVIGATE_TO_ASSIST = "actionNavigateToAssist"
        const val ACTION_NAVIGATE_TO_TRIPS_DETAILS = "actionNavigateToTripsDetails"
        const val ACTION_SECONDARY_SCREEN_NAVIGATION = "ACTION_SECONDARY_SCREEN_NAVIGATION"
        const val SECONDARY_NAVIGATION_SCREEN = "SECONDARY_NAVIGATION_SCREEN"
        const val ACTION_NAVIGATE_TO_CHOICE_BENEFITS = "actionChoiceBenefits"
        const val SAVED_STATE_CONTAINER_KEY = "SAVED_STATE_CONTAINER_KEY"
        const val SAVED_STATE_CURRENT_TAB_KEY = "SAVED_STATE_CURRENT_TAB_KEY"
    }

    /**
     * Used only by updateNotificationCount, to skip the badge work when the notifications tab is
     * disabled.
     */
    @Inject
    lateinit var feedNotificationDisplayHelper: FeedNotificationDisplayHelper

    /**
     * Launches the chat concierge when the app-state view model's refresh trigger becomes true.
     */
    @Inject
    lateinit var conciergeService: ConciergeService

    /**
     * Records the in-flight wifi token caching error and the user's acknowledgement of it, both in
     * navigateToInFlightWifiErrorPage.
     */
    @Inject
    lateinit var loginAnalytics: LoginAnalytics

    @Inject
    lateinit var miriVikOmniture: MiriVikTracker

    /**
     * Named string flags gate payment routing, MFA prompting and the PNR cancel flag. The same
     * checker is also handed to BottomNavigationContentView.
     */
    @Inject
    lateinit var togglesManager: FeatureFlagChecker

    /**
     * Owns wifi configuration, progress-dialog events and boarding-pass colours and labels.
     * Navigation, badge count and sticky-pass state go through getAppStateViewModel() instead.
     */
    internal val bottomNavigationBarViewModel: BottomNavigationBarViewModel by viewModels()
    /**
     * Created near the end of onCreate. onStart uses it only when the NOTIFICATION feature is
     * enabled, and the safe call skips it while it is null.
     */
    private var locationPermissionHandler: LocationPermissionRequester? = null
    /**
     * Set by setUrlPathFromDeepLink before each wifi launch and read later by the wifi success
     * callback. A configuration result therefore opens the path chosen by the most recent
     * ACTION_DELTA_SYNC_WIFI intent.
     */
    var pathFromDeepLink: String? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Only the result code is forwarded; the returned intent is not
     * used.
     */
    private val wifiConfigResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        bottomNavigationBarViewModel.handleConfigurationResult(result.resultCode)
    }

    /**
     * Registered in registerBottomBarBroadCasts for the six actions below and unregistered in
     * onDestroy. The three feed events refresh the badge count. The three PNR events refresh both
     * the sticky boarding pass and the PNR cancel flag.
     */
    private val bottomBarBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "NOTIFICATION_SAVED_TO_DB_EVENT" -> updateNotificationCount()
                "MESSAGES_SAVED_TO_DB_EVENT" -> updateNotificationCount()
                "NOTIFICATIONS_READ_DB_EVENT" -> updateNotificationCount()
                "GET_ALL_PNRS" -> {
                    // The sticky pass is rebuilt from cached PNRs, so each PNR load or removal
                    // broadcast triggers a rebuild.
                    updateStickyBoardingPass()
                    updatePnrActivityState()
                }

                "GET_PNR" -> {
                    updateStickyBoardingPass()
                    updatePnrActivityState()
                }
                "com.cynorix.mobile.android.REMOVE_PNR" -> {
                    updateStickyBoardingPass()
                    updatePnrActivityState()
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that work done during the base class's creation already
        // sees the app's default style.
        setTheme(DeltaApplication.getAppThemeManager().defaultStyle)
        super.onCreate(savedInstanceState)
        // Observed with this activity as the lifecycle owner, and also removed explicitly in
        // onDestroy.
        NotificationBannerHolder.banner.observe(this, notificationBannerObserver)

        // navigateToAppUnavailability calls finish(), but finish() does not return from onCreate,
        // so the setup below still runs in that case.
        if (isAppUnAvailable(intent)) {
            navigateToAppUnavailability()
        }

        // Runs on every creation. FragmentState is restored only when a saved bundle exists.
        restoreInstances(savedInstanceState)

        // Only a fresh launch, not a recreation, sets the default location prefs, refreshes
        // itineraries and refreshes aircraft info.
        if (savedInstanceState == null) {
            onSavedInstanceStateNull(isAppUnAvailable(intent))
        }

        // The start tab and the deep-link flag are computed once, here. Example: a logged-in user
        // with a trip departing in 30 hours gets (Trips, false). A MANAGE_TRIPS deep link with a
        // token gets (Trips, true).
        val tripPresent = getPNRs().isNotEmpty()
        val contextualPageDestination = findContextualPageDestination(tripPresent)

        setContent {
            // rememberNavController returns the same controller across recompositions. Attaching
            // it on each composition keeps the app-state view model pointed at the controller the
            // content view renders with.
            val navController = rememberNavController()
            getAppStateViewModel().attachNavController(navController)

            BottomNavigationContentView(
                appStateViewModel = getAppStateViewModel(),
                navController = navController,
                startDestination = contextualPageDestination.first,
                togglesManager = togglesManager,
                stickyBoardingPassClick = MiriVikClickAction(this),
                onClickBottomTab = {}
            )
        }

        // Built after setContent. onStart reads it, and onStart always follows onCreate, so it
        // exists by the first start.
        locationPermissionHandler = LocationPermissionRequester(
            LocationNotificationPrefs(this),
            appPermissionChecker,
            ResourceHelper(this),
            TripsStore.create(this)
        )
        // Registration comes before the first manual refresh of the badge and sticky pass, so any
        // change broadcast after this point triggers another refresh.
        registerBottomBarBroadCasts()
        updateNotificationCount()
        updateStickyBoardingPass()
        // savedInstanceState tells the nav-ready handler whether this is a fresh start. The
        // Boolean says whether a deep link already chose the start tab.
        observeEvents(savedInstanceState, contextualPageDestination.second)
        observeUserAuthenticationEvents()
        bottomNavigationBarViewModel.updateShopMerchExperience()
        // The listener captures this activity. onDestroy calls clearWifiConfigCallback to drop it
        // from the view model.
        val wifiConfigListener = object : WifiConfigListener {
            override fun onConfigurationError() {
                // A failed configuration marks wifi as not saved and shows an error dialog with a
                // single positive button.
                bottomNavigationBarViewModel.setWifiConfigSaved(false)
                DialogHelper.showMessageDialog(
                    this@BottomNavigationBarActivity,
                    getString(StringResources.wifiConfigErrorTitle),
                    getString(StringResources.wifiConfigErrorMessage),
                    CommonStrings.positiveButton,
                    null
                )
            }

            override fun onConfigurationSuccess() {
                // A successful configuration marks wifi as saved and then opens pathFromDeepLink.
                // The landing-page and error-page handlers are passed by reference, so the view
                // model picks which one runs.
                bottomNavigationBarViewModel.setWifiConfigSaved(true)
                bottomNavigationBarViewModel.openPathWithLoading(
                    pathFromDeepLink,
                    ::navigateToInFlightWifiLandingPage,
                    ::navigateToInFlightWifiErrorPage,
                    {}
                )
            }
        }
        bottomNavigationBarViewModel.setWifiConfigCallback(wifiConfigListener)
        setupConciergeObserver()
        // Customer data is refreshed whenever the connection comes back for a logged-in user.
        lifecycleScope.launch { observeConnectivityStatus() }
    }

    /**
     * The given context is ignored; the menu is always built from this activity.
     */
    override fun getMenuConfiguration(context: Context): List<TopAppBarAction> {
        return TopAppBarMenuConfigProvider.getMenuConfiguration(this)
    }

    /**
     * Each true refresh trigger opens the chat concierge. clearRefresh is then called so the same
     * trigger is not acted on again when the LiveData redelivers its latest value.
     */
    private fun setupConciergeObserver() {
        getAppStateViewModel().refreshTriggerLive.observe(this) {
            if (it == true) {
                conciergeService.launch(supportFragmentManager, ConciergeExperienceType.CHAT)
                getAppStateViewModel().clearRefresh()
            }
        }
    }

    /**
     * ItineraryFlightFilter first narrows the itinerary manager's trip list to eligible PNRs. An
     * empty result, when none qualify, makes onCreate pick the explore tab.
     */
    private fun getPNRs(): List<PnrInfo> {
        val eligibleUpcomingItineraries = ItineraryFlightFilter(DeltaApplication.getInstance().itineraryManager)
            .getEligiblePnrInfos(DeltaApplication.getInstance().itineraryManager.tripsList)
        // Only trips departing within the next 168 hours (one week) count
        return eligibleUpcomingItineraries.filter {
            DateUtil.isWithinHours(it.startDate.time, 168)
        }
    }

    /**
     * Returns the start route plus whether a deep link decided it. A deep link is considered only
     * when its token is non-null. A null token, or any type other than MANAGE_TRIPS, keeps the
     * base route. Example: a logged-out user with trips present gets (Explore, false), because
     * both conditions are required for trips.
     */
    private fun findContextualPageDestination(isTripPresent: Boolean): Pair<String, Boolean> {
        val baseDestination = if (isUserLoggedIn() && isTripPresent) {
            BottomNavDestination.Trips.route to false
        } else {
            BottomNavDestination.Explore.route to false
        }
        val deepLinkData = DeltaApplication.getInstance().deepLinkData
        // The token only gates the deep-link lookup; its value is never read.
        val startDestination = deepLinkData?.token?.let { _ ->
            getStartDestinationForDeeplink(baseDestination.first, deepLinkData)
        }
        return startDestination ?: baseDestination
    }

    private fun getStartDestinationForDeeplink(
        defaultStartDestination: String,
        deepLinkData: DeepLinkData
    ): Pair<String, Boolean> {
        return when (deepLinkData.deepLinkType) {
            // For MANAGE_TRIPS, the deep link is turned into an intent only to extract trip search
            // parameters. These are stored as nav arguments before the trips screen is composed,
            // and the intent itself is not started here.
            DeepLinkType.MANAGE_TRIPS -> {
                val startDestination =
                    BottomNavDestination.Trips.route
                val deepLinkIntent = DeepLinkNavigator.buildDeepLinkIntent(
                    deepLinkData,
                    this@BottomNavigationBarActivity,
                    sessionManager
                ).also {
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                getAppStateViewModel().setNavArguments(
                    toTripSearchParams(deepLinkIntent)
                )
                // The true value reaches observeEvents as handleDeepLink.
                startDestination to true
            }

            else -> {
                // Ignore all other deeplink types
                defaultStartDestination to false
            }
        }
    }

    /**
     * A result with a non-empty paymentReferenceId goes to flight booking only while the
     * airline_ui_booking_widget flag is off. Every other result goes to the visible BaseFragments.
     * The navigation is posted to the main looper so it runs after this callback returns. A
     * RESULT_CANCELED code asks navOptionsRetain to retain state; other codes do not.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isPaymentReferenceIdExists(data) && !togglesManager.isFeatureEnabled("airline_ui_booking_widget")) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                val bundle = Bundle()
                bundle.putString("paymentReferenceId", data?.extras?.getString("paymentReferenceId"))
                navigate(
                    navController = navController(),
                    route = GraphDestination.FlightBookingDestination.route,
                    bundle = bundle,
                    navOptions = navOptionsRetain(navController(), resultCode == Activity.RESULT_CANCELED)
                )
            }
        } else {
            // Every visible BaseFragment receives the same result, not just the first one.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is BaseFragment && fragment.isVisible) {
                    fragment.onNestedFragmentResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Returns false when the data, its extras or the string are absent, or when
     * StringUtils2.isEmpty reports the string as empty.
     */
    private fun isPaymentReferenceIdExists(data: Intent?): Boolean {
        val paymentReferenceId = data?.extras?.getString("paymentReferenceId")
        return !StringUtils2.isEmpty(paymentReferenceId)
    }

    /**
     * Receives results from DralavikMainActivity. Only result code 4388 with a payment reference
     * id opens flight booking. Unlike onActivityResult, this path ignores the booking widget flag
     * and uses the controller's default nav options.
     */
    var dralavikLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 4388) {
                val data = result.data
                if (isPaymentReferenceIdExists(data)) {
                    val bundle = Bundle()
                    bundle.putString(
                        "paymentReferenceId",
                        data?.extras?.getString("paymentReferenceId")
                    )
                    navigate(
                        navController = navController(),
                        route = GraphDestination.FlightBookingDestination.route,
                        bundle = bundle,
                        navOptions = navController().buildNavOptions()
                    )
                }
            }
        }

    /**
     * Fresh-launch setup, called only when there is no saved state. The itinerary refresh inside
     * is skipped when the app is unavailable.
     */
    private fun onSavedInstanceStateNull(isAppUnavailable: Boolean) {
        setSharedPreferences()
        refreshItineraries(isAppUnavailable)
        checkAircraftInfo()
    }

    /**
     * Runs on every start, so PNRs are refreshed each time the activity becomes visible. If
     * itineraryPage is null, nothing is refreshed.
     */
    override fun onStart() {
        super.onStart()
        if (FeatureFlags().isEnabled(Feature.NOTIFICATION)) {
            locationPermissionHandler?.initLocationObserver(this)
        }
        itineraryPage?.refreshPnrs()
    }

    /**
     * Removes the banner observer, the local broadcast receiver and the wifi callback that
     * onCreate set up, before calling super.onDestroy.
     */
    override fun onDestroy() {
        NotificationBannerHolder.banner.removeObserver(notificationBannerObserver)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(bottomBarBroadCastReceiver)
        bottomNavigationBarViewModel.clearWifiConfigCallback()
        super.onDestroy()
    }

    /**
     * The new intent is stored with setIntent only on the logout and app-unavailable paths, so
     * elsewhere getIntent() keeps returning the earlier intent. Handling is posted to the main
     * looper so it runs after onNewIntent returns.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            // Unknown or null actions fall through to the app-unavailable check. An intent that
            // matches no action and lacks the unavailable flag is ignored.
            when (intent?.action) {
                ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM -> actionNavigateToBottomBarItem(intent)
                ACTION_DELTA_SYNC_WIFI -> launchInFlightWifiNetworkCall(intent)
                ACTION_NAVIGATE_TO_TRIPS_DETAILS -> actionNavigateToMyTripsDetails(intent)
                ACTION_NAVIGATE_TO_CHOICE_BENEFITS -> actionNavigateToChoiceBenefit(intent)
                ACTION_NAVIGATE_TO_TODAY -> actionNavigateToToday(intent)
                ACTION_NAVIGATE_TO_ASSIST -> {
                    launchAssist(intent.getStringExtra("global_messaging_location"))
                }
                ACTION_SECONDARY_SCREEN_NAVIGATION -> actionNavigateToSecondaryScreen(intent)
                ACTION_SHOW_ERROR -> showDialogInCaseOfError(intent)
                ACTION_LOGOUT -> actionLogout(intent)
                ACTION_NAVIGATE_TO_HELP_CENTER -> actionNavigateToHelpCenter(intent)
                ACTION_NAVIGATE_TO_SETUP_MFA -> launchMfaEnrollment()
                else -> {
                    if (isAppUnAvailable(intent)) {
                        // setIntent comes first because navigateToAppUnavailability reads
                        // RETRY_TIMEOUT from getIntent().
                        setIntent(intent)
                        navigateToAppUnavailability()
                    }
                }
            }
        }
    }

    /**
     * Returns false when the intent or its IS_APP_UNAVAILABLE extra is missing.
     */
    private fun isAppUnAvailable(intent: Intent?) =
        intent?.getBooleanExtra("IS_APP_UNAVAILABLE", false) ?: false

    /**
     * The intent's extras are forwarded as the route's arguments.
     */
    private fun actionNavigateToHelpCenter(intent: Intent?) {
        navigateToRouteWithArgs(
            navController(),
            "destinationTripSupport",
            intent?.extras
        )
    }

    /**
     * The intent is stored before logging out. This matches showLogoutDialog, which also sets
     * ACTION_LOGOUT on the current intent before calling LogoutHelper.logout.
     */
    private fun actionLogout(intent: Intent?) {
        setIntent(intent)
        LogoutHelper.logout(this)
    }

    /**
     * Opens trip details on top of the trips tab. With trips on the back stack and current,
     * details are pushed directly. With trips on the stack but not current, the trips graph is
     * opened first and details are pushed with empty nav options. With trips absent, the trips
     * graph is opened first and details are pushed with the intent's extras.
     */
    private fun actionNavigateToMyTripsDetails(intent: Intent?) {
        val myTripsDestinationState = navController()
            .currentBackStack.value
            .firstOrNull { backStackEntry ->
                backStackEntry.destination.route == AppDestination.MyTripsDestination.route()
            }

        if (myTripsDestinationState != null) {
            //in this case the trips tab is open now
            val isMyTripsDestinationActive =
                navController().currentDestination?.route == AppDestination.MyTripsDestination.route()
            if (isMyTripsDestinationActive) {
                navigateToRouteWithArgs(
                    navController(),
                    AppDestination.MyTripsDetailDestination.route(),
                    intent?.extras
                )
            } else {
                navigate(
                    navController = navController(),
                    route = GraphDestination.MyTripsDestination.route(),
                    navOptions = navController().buildNavOptions()
                )
                navigate(
                    navController(),
                    AppDestination.MyTripsDetailDestination.route(),
                    bundle = intent?.extras,
                    navOptions = navOptions {
                    })
            }
        } else {
            navigate(
                navController = navController(),
                route = GraphDestination.MyTripsDestination.route(),
                navOptions = navController().buildNavOptions()
            )
            navigateToRouteWithArgs(
                navController(),
                AppDestination.MyTripsDetailDestination.route(),
                intent?.extras
            )
        }
    }

    /**
     * The intent's extras become the destination's arguments, and the controller's default options
     * apply.
     */
    private fun actionNavigateToChoiceBenefit(intent: Intent?) {
        navigate(
            navController(),
            AppDestination.ChoiceBenefitsDestination.route(),
            intent?.extras,
            navOptions = navController().buildNavOptions()
        )
    }

    /**
     * Opens the MiriVik today screen in BottomSheetContainerActivity. CLEAR_TOP with SINGLE_TOP
     * reuses an existing instance instead of stacking another, and every incoming extra is copied
     * across.
     */
    private fun actionNavigateToToday(intent: Intent) {
        val todayIntent = Intent(this, BottomSheetContainerActivity::class.java)
        todayIntent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.route)
        todayIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.extras?.let { todayIntent.putExtras(it) }
        startActivity(todayIntent)
        applyExitTransition()
    }

    private fun actionNavigateToSecondaryScreen(intent: Intent) {
        // The bottom-bar tab is switched first. The documents screen opens only when the requested
        // secondary screen is DRALAVIK.
        actionNavigateToBottomBarItem(intent)
        val screenValue = intent.getStringExtra(SECONDARY_NAVIGATION_SCREEN)
        if (screenValue == SecondLevelNavigation.DRALAVIK.secondLevelNavigation) {
            navigateToDralavik(intent.getStringExtra("SCREEN_TYPE"))
        }
    }

    /**
     * Goes to the trips tab when the BOTTOM_BAR_ITEM extra is absent or unknown.
     */
    private fun actionNavigateToBottomBarItem(intent: Intent) {
        val destinationNameAndExtra = getBottomBarItemDestination(
            intent,
            BottomNavDestination.Trips.route
        )
        navigate(
            navController = navController(),
            route = destinationNameAndExtra.first,
            bundle = destinationNameAndExtra.second,
            navOptions =
            navOptionsRetain(
                navController = navController(),
                intent.getBooleanExtra(RETAIN_STATE, true)
            )
        )
    }

    /**
     * Maps the BOTTOM_BAR_ITEM extra to a route and an optional argument bundle. A missing or
     * unrecognised value yields the fallback with no bundle. Example: BOTTOM_BAR_ITEM_MORE without
     * MORE_CHILD_DESTINATION returns the More route with a null bundle.
     */
    private fun getBottomBarItemDestination(
        intent: Intent,
        fallBackDestination: String
    ): Pair<String, Bundle?> {
        intent.getStringExtra(BOTTOM_BAR_ITEM)?.let {
            return when (it) {
                BOTTOM_BAR_ITEM_EXPLORE ->
                    BottomNavDestination.Explore.route to null

                // Both parcelables are put even when absent, so the book tab can receive a
                // non-null bundle whose values are null.
                BOTTOM_BAR_ITEM_BOOK -> {
                    val destinationExtra = Bundle().apply {
                        putParcelable(
                            "deeplinkFlightSearchData",
                            IntentCompat.getParcelableExtra(
                                intent,
                                "deeplinkFlightSearchData",
                                DeepLinkData::class.java
                            )
                        )
                        putParcelable(
                            "com.cynorix.mobile.android.mirivik.INSPIRATION_TRIP_EXTRA",
                            IntentCompat.getParcelableExtra(
                                intent,
                                "com.cynorix.mobile.android.mirivik.INSPIRATION_TRIP_EXTRA",
                                InspirationSavedTrip::class.java
                            )
                        )
                    }
                    BottomNavDestination.Book.route to destinationExtra
                }

                BOTTOM_BAR_ITEM_MORE -> {
                    // A bundle is created only when a child destination was supplied.
                    val type = intent.getStringExtra("MORE_CHILD_DESTINATION")
                    val destinationExtra = type?.let { t ->
                        Bundle().apply {
                            putString("MORE_CHILD_DESTINATION", t)
                        }
                    }
                    BottomNavDestination.More.route to destinationExtra
                }

                BOTTOM_BAR_ITEM_MY_TRIPS -> {
                    // The same deeplinkTripsSearchData parcelable is read three times. When that
                    // extra is missing, the bundle is still non-null but holds null names and a
                    // null confirmation number.
                    val tripSearchDataBundle = Bundle().apply {
                        putString(
                            "com.cynorix.mobile.android.firstName",
                            IntentCompat.getParcelableExtra(
                                intent,
                                "deeplinkTripsSearchData",
                                DeepLinkData::class.java
                            )?.firstName
                        )
                        putString(
                            "com.cynorix.mobile.android.lastName",
                            IntentCompat.getParcelableExtra(
                                intent,
                                "deeplinkTripsSearchData",
                                DeepLinkData::class.java
                            )?.lastName
                        )
                        putString(
                            "com.cynorix.mobile.android.pnr.confirmationNumber",
                            IntentCompat.getParcelableExtra(
                                intent,
                                "deeplinkTripsSearchData",
                                DeepLinkData::class.java
                            )?.confirmationNo
                        )
                    }
                    BottomNavDestination.Trips.route to tripSearchDataBundle
                }

                BOTTOM_BAR_ITEM_ACCOUNTS -> {
                    // Account arguments travel through the app-state view model as a side effect,
                    // not through the returned bundle, which is null.
                    getAppStateViewModel().setNavArguments(parseLaunchExtras(intent))
                    BottomNavDestination.Account.route to null
                }

                else -> fallBackDestination to null
            }
        }
        // Reached only when the BOTTOM_BAR_ITEM extra is null, because every non-null value
        // returns from the when above.
        return fallBackDestination to null
    }

    /**
     * Does nothing when the app is unavailable. A missing itinerary manager is initialised only in
     * unit-test builds; the PNR refresh is attempted either way.
     */
    private fun refreshItineraries(isAppUnavailable: Boolean) {
        if (isAppUnavailable.not()) {
            if (DeltaApplication.getInstance().itineraryManager == null) {
                if (BuildFlags.IS_FOR_UNIT_TESTS) {
                    DeltaApplication.getInstance()
                        .initializeItineraryManagerForTest()
                }
            }
            itineraryPage?.refreshPnrs()
        }
    }

    override fun onPNRRefreshComplete(isSuccessful: Boolean, errorMessage: String?) {
    }

    /**
     * Confirming the dialog starts the background logout in lifecycleScope. Without waiting for it
     * to finish, it then marks the current intent as ACTION_LOGOUT and calls LogoutHelper.logout.
     */
    fun showLogoutDialog() {
        DialogHelper.showMessageDialog(
            this,
            getString(CommonStrings.logoutTitle),
            getString(CommonStrings.alertText),
            CommonStrings.positiveButton
        ) {
            lifecycleScope.launch {
                (application as DeltaApplication).logoutInBackground(this@BottomNavigationBarActivity)
            }
            intent.action = ACTION_LOGOUT
            LogoutHelper.logout(this)
        }
    }

    /**
     * Only a null notificationsSetting is replaced with allowLocation; any stored value is left
     * alone.
     */
    private fun setSharedPreferences() {
        val locationNotificationPrefs =
            LocationNotificationPrefs(this)
        if (locationNotificationPrefs.notificationsSetting == null) {
            locationNotificationPrefs.allowLocation()
        }
    }

    /**
     * FragmentState fields are assigned directly. A bundle without SAVED_STATE_CONTAINER_KEY keeps
     * the current sparse array. A missing tab key sets currentSelectItemId to 0, the getInt
     * default.
     */
    override fun restoreInstances(savedInstanceState: Bundle?) {
        super.restoreInstances(savedInstanceState)
        if (savedInstanceState != null) {
            val sparseSavedArray =
                savedInstanceState.getSparseParcelableArray<Fragment.SavedState>(
                    SAVED_STATE_CONTAINER_KEY
                )
            FragmentState.savedStateSparseArray =
                sparseSavedArray ?: FragmentState.savedStateSparseArray
            FragmentState.currentSelectItemId =
                savedInstanceState.getInt(SAVED_STATE_CURRENT_TAB_KEY)
        }
    }

    /**
     * On every resume, the sticky pass is rebuilt and FeedbackManager is initialised, reset and
     * given the intercept id again.
     */
    override fun onResume() {
        super.onResume()
        updateStickyBoardingPass()
        FeedbackManager.init(this, DeltaApplication.environmentsManager)
        FeedbackManager.reset()
        FeedbackManager.setIntercept(getString(StringResources.qualtricsInterceptId))
    }

    /**
     * Writes the same two FragmentState values that restoreInstances reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSparseParcelableArray(
            SAVED_STATE_CONTAINER_KEY,
            FragmentState.savedStateSparseArray
        )
        outState.putInt(
            SAVED_STATE_CURRENT_TAB_KEY,
            FragmentState.currentSelectItemId
        )
    }

    /**
     * The path is resolved first because both branches need pathFromDeepLink. The config branch
     * uses it later in onConfigurationSuccess, and the other branch opens it at once.
     */
    private fun launchInFlightWifiNetworkCall(intent: Intent) {
        setUrlPathFromDeepLink(intent)
        if (bottomNavigationBarViewModel.isWifiConfigRequired()) {
            bottomNavigationBarViewModel.launchWifiConfig(wifiConfigResultLauncher)
        } else {
            bottomNavigationBarViewModel.openPathWithLoading(
                pathFromDeepLink,
                ::navigateToInFlightWifiLandingPage,
                ::navigateToInFlightWifiErrorPage,
                {}
            )
        }
    }

    /**
     * Reads the InFlightURLExtra string nested in the deep link's own intent. If the deep link,
     * its intent or that string is missing, the view model's wifi config state is used as the path
     * instead.
     */
    private fun setUrlPathFromDeepLink(intent: Intent) {
        val deeplink = IntentCompat.getParcelableExtra(
            intent,
            "com.cynorix.mobile.android.InFlightDeepLinkExtra",
            DeepLinkData::class.java
        )
        val deepLinkIntent = deeplink?.intent
        val path = deepLinkIntent
            ?.getStringExtra("com.cynorix.mobile.android.InFlightURLExtra")
        pathFromDeepLink = if (deeplink == null || deepLinkIntent == null || path == null) {
            bottomNavigationBarViewModel.getWifiConfigState()
        } else {
            path
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it.
     */
    fun navigateToInFlightWifiLandingPage(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Records the error, then opens the same URL only after the user acknowledges the dialog.
     */
    fun navigateToInFlightWifiErrorPage(url: String) {
        loginAnalytics.trackTokenCachingError()
        DialogHelper.showMessageDialog(
            this,
            getString(StringResources.inflightWifiErrorTitle),
            getString(StringResources.inflightWifiErrorMessage),
            StringIds.dialogPositiveButton
        ) {
            loginAnalytics.trackErrorAcknowledged()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * Each failed check returns false: a session must exist, the mfa_account_recovery flag must be
     * on, email and smNumber must be non-blank, and the user must not have been prompted before
     * for that smNumber. Only then does MFAEnrollmentViewModel decide, from the access token and
     * whether mfaEmailOnHold is true. A null mfaEmailOnHold counts as false.
     */
    internal fun shouldPromptMfaSetup(): Boolean {
        val userSession = sessionManager.userSession ?: return false
        if (!togglesManager.isFeatureEnabled("mfa_account_recovery")) return false

        val email = userSession.primaryEmailAddress
        if (email.isNullOrBlank()) return false

        val smNumber = userSession.smNumber
        if (smNumber.isNullOrBlank()) return false

        if (MFAEnrollmentViewModel.isPreviouslyPrompted(this, userSession.smNumber)) return false

        return MFAEnrollmentViewModel.shouldPromptMfa(
            accessToken = sessionManager.getOAuthAccessToken(),
            isEmailModifiedRecently = userSession.mfaEmailOnHold == true
        )
    }

    /**
     * Progress events from the view model either show the progress dialog with the event's message
     * resource or dismiss it.
     */
    private fun observeEvents(savedInstanceState: Bundle?, handleDeepLink: Boolean) {
        bottomNavigationBarViewModel.events.observe(this) {
            when (it) {
                is ProgressDialogState.DisplayProgressDialog -> {
                    CustomProgress.show(
                        this@BottomNavigationBarActivity,
                        getString(it.messageId), false
                    )
                }

                is ProgressDialogState.HideProgressDialog -> {
                    CustomProgress.dismiss()
                }
            }
        }

        // Once the nav controller is ready on a fresh start, the handler routes a pending deep link
        // or the launch action and sets up feedback.
        val navControllerReadyHandler =
            NavControllerReadyHandler(savedInstanceState, handleDeepLink, this)
        // The handler is invoked on every emission, with null treated as false.
        getAppStateViewModel().navigationReadyLive.observe(this) {
            navControllerReadyHandler(it == true)
        }
    }

    private fun observeUserAuthenticationEvents() {
        lifecycleScope.launch {
            // This collection lasts until the activity is destroyed. Every AUTHENTICATED emission
            // re-runs the survey check and the MFA check.
            sessionManager.authStateFlow
                .filter { it == AuthState.AUTHENTICATED }
                .collect {
                    triggerNewOrReturningUserSurvey()
                    // The survey bookkeeping runs before the MFA check, so a user sent to
                    // enrollment has already had their status recorded.
                    if (shouldPromptMfaSetup()) {
                        launchMfaEnrollment()
                    }
                }
        }
        // A failed authentication shows the logout dialog; a successful one is broadcast in-process.
        lifecycleScope.launch {
            AuthStateFilterFlow(sessionManager.authStateFlow)
                .collect(AuthStateCollector(this@BottomNavigationBarActivity))
        }
    }

    /**
     * The location string is passed through even when null, and the assist screen opens in
     * BottomSheetContainerActivity.
     */
    private fun launchAssist(zaltaFenLocation: String?) {
        val intent = Intent(this, BottomSheetContainerActivity::class.java)
        intent.putExtra(
            "DESTINATION",
            GraphDestination.AssistDestination.route
        )
        intent.putExtra("global_messaging_location", zaltaFenLocation)
        startActivity(intent)
        applyExitTransition()
    }

    /**
     * Marks the user as existing and uses the deep-link setup action. CLEAR_TOP removes any
     * activities above an existing MFAEnrollmentActivity.
     */
    private fun launchMfaEnrollment() {
        val intent = Intent(this, MFAEnrollmentActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.action = MFAEnrollmentActivity.ACTION_DEEPLINK_SETUP
        intent.putExtra(MFAEnrollmentActivity.IS_EXISTING_USER, true)
        startActivity(intent)
        applyExitTransition()
    }

    /**
     * Launched through dralavikLauncher so that its result can open flight booking. SCREEN_TYPE is
     * added only when non-null.
     */
    private fun navigateToDralavik(screenType: String?) {
        val dralaVikActivity = Intent(this, DralavikMainActivity::class.java)
        if (screenType != null) {
            dralaVikActivity.putExtra("SCREEN_TYPE", screenType)
        }
        dralavikLauncher.launch(dralaVikActivity)
    }

    /**
     * RETRY_TIMEOUT is copied from the current intent, defaulting to 300000 when absent. This
     * activity then finishes so back navigation does not return to it.
     */
    private fun navigateToAppUnavailability() {
        val intent = Intent(this, AppUnavailableActivity::class.java)
        intent.putExtra(
            AppUnavailableActivity.RETRY_TIMEOUT,
            getIntent().getLongExtra(
                "RETRY_TIMEOUT", 300000L
            )
        )
        startActivity(intent)
        finish()
    }

    /**
     * Decides between the trips and explore start tabs in findContextualPageDestination.
     */
    internal fun isUserLoggedIn(): Boolean {
        return sessionManager.isUserSessionAvailable()
    }

    /**
     * Called only on a fresh launch, through onSavedInstanceStateNull.
     */
    private fun checkAircraftInfo() {
        AircraftInfo.refreshInBackground(this)
    }

    /**
     * Shows nothing unless the errormessagepresent flag is true. The message is a string resource
     * id read as an int extra, defaulting to StringResources.defaultErrorMessage.
     */
    private fun showDialogInCaseOfError(intent: Intent) {
        val isErrorMessagePresent =
            intent.getBooleanExtra("com.cynorix.mobile.android.errormessagepresent", false)
        if (isErrorMessagePresent) {
            TitleCaseAlertDialog.Builder(this)
                .setTitle(CommonStrings.alertText)
                .setMessage(
                    intent.getIntExtra(
                        "com.cynorix.mobile.android.errormessage",
                        StringResources.defaultErrorMessage
                    )
                )
                .setPositiveButton(StringResources.okButton, null)
                .show()
        }
    }

    /**
     * Acts once per saved status. The first call saves true and reports the status to
     * FeedbackManager; later calls do nothing while checkIfUserStatusSaved returns true.
     */
    fun triggerNewOrReturningUserSurvey() {
        if (!sessionManager.checkIfUserStatusSaved()) {
            sessionManager.saveUserStatus(true)
            lifecycleScope.launch {
                FeedbackManager
                    .setNewOrReturningUser(sessionManager.getUserStatus().orEmpty())
            }
        }
    }

    /**
     * The badge total is unread notifications plus unread messages, both read from the local
     * database. Example: 3 unread notifications and 2 unread messages set a count of 5. When the
     * notifications tab is disabled, nothing is written, so the previous count stays.
     */
    private fun updateNotificationCount() {
        if (!feedNotificationDisplayHelper.isNotificationsTabEnabled()) return
        val dbHelper = DatabaseHelper(this)
        val notificationCount = Notification().getUnreadCount(dbHelper)
        val messagesCount = Message().getUnreadCount(dbHelper)
        getAppStateViewModel().setItemCount(notificationCount + messagesCount)
    }

    /**
     * Sets the cancel flag to true only when both optimize_sdk and dc_native_travel_docs are
     * enabled. This method never sets it back to false.
     */
    private fun updatePnrActivityState() {
        if (togglesManager.isFeatureEnabled("optimize_sdk") &&
            togglesManager.isFeatureEnabled(
                "dc_native_travel_docs"
            )
        )
            getAppStateViewModel().getCancelFlagLiveData().value = true
    }

    private fun updateStickyBoardingPass() {
        // A null itinerary clears the sticky boarding pass. Origin code becomes the summary and
        // destination code the status. Colours are null when the cached PNR has no first flight.
        // The today trip holds the confirmation number as its title, the origin code as its label
        // and the destination code as its code (UpsellBannerMapper.createBannerData).
        val todayItinerary = getTodayEligibleItinerary()?.let { miriVikItinerary ->
            val response = TripsStore.create(this)
                .getCachedPnr(miriVikItinerary.title)
            // Only the first flight of the first itinerary is considered. A missing PNR or an
            // empty list leaves flight null.
            val flight = TripInfo(response).pnrInfo
                ?.itineraries2
                ?.firstOrNull()?.flights?.firstOrNull()
            val summaryLabel = miriVikItinerary.label
            val statusLabel = miriVikItinerary.code
            val flightStatusColors = if (flight != null) {
                bottomNavigationBarViewModel.getBoardingPassColors(
                    miriVikItinerary.title, flight
                )
            } else {
                null
            }
            // The status label is computed from the title and label even when no cached flight
            // exists.
            val todayIndicatorText = bottomNavigationBarViewModel.getBoardingPassStatusLabel(
                miriVikItinerary.title, miriVikItinerary.label
            )
            StickyBoardingPassData(
                origin = summaryLabel,
                destination = statusLabel,
                boardingText = todayIndicatorText,
                backgroundGradientColors = flightStatusColors
            )
        }

        getAppStateViewModel().setStickyBoardingPassState(todayItinerary)
    }

    /**
     * The action list must match the cases in bottomBarBroadCastReceiver. An action added only
     * here would be received but ignored.
     */
    private fun registerBottomBarBroadCasts() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("NOTIFICATION_SAVED_TO_DB_EVENT")
        intentFilter.addAction("MESSAGES_SAVED_TO_DB_EVENT")
        intentFilter.addAction("NOTIFICATIONS_READ_DB_EVENT")
        intentFilter.addAction("GET_ALL_PNRS")
        intentFilter.addAction("GET_PNR")
        intentFilter.addAction("com.cynorix.mobile.android.REMOVE_PNR")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(bottomBarBroadCastReceiver, intentFilter)
    }

    /**
     * Returns the next trip only when it is present, premium, and has a non-empty label and code;
     * otherwise it returns null. The repository is rebuilt on each call from the application's
     * itinerary manager.
     */
    fun getTodayEligibleItinerary(): UpgradeOptionDetails? {
        val miriVikTripRepository = MiriVikTripRepository(
            itineraryManager = (application as DeltaApplication).itineraryManager
        )

        return miriVikTripRepository.nextTrip().let { nextUpcomingTrip ->
            nextUpcomingTrip?.let {
                if (nextUpcomingTrip.isPresent && nextUpcomingTrip.get().premium) {
                    nextUpcomingTrip.takeIf {
                        nextUpcomingTrip.get().label.isNotEmpty() &&
                            nextUpcomingTrip.get().code.isNotEmpty()
                    }
                } else {
                    null
                }
            }?.orNull()
        }
    }

    /**
     * The first visible BaseFragment in fragment-manager order decides the answer. Visible
     * fragments of other types are skipped, and false is returned when no fragment qualifies.
     */
    fun shouldShowScreenPopConfirmDialog(): Boolean {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null && fragment.isVisible) {
                if (fragment is BaseFragment) {
                    return fragment.shouldShowScreenPopConfirmDialog()
                }
            }
        }
        return false
    }
}
