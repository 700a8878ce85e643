/*
 * Runs a single Compose navigation graph in its own activity, picking the graph from the launch
 * intent's "DESTINATION" extra and handing it the nav controller that appStateViewModel holds.
 * Every route push and the back handling go through that controller, so they only work after
 * setContent has attached it. Intent actions are posted to the main looper and mapped to route
 * pushes; these come from the launch intent on a fresh start and from any later intent in
 * onNewIntent. Auth state is collected for the activity's lifetime to either show a logout dialog
 * or send a local login broadcast. A FragmentState pair is saved and restored across recreation.
 */
package com.cynorix.mobile.android.bottombar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.compose.rememberNavController
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.TopAppBarMenuConfigProvider
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarMenuProvider
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.viewmodel.buildMiriVikArgs
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRouteWithArgs
import com.cynorix.mobile.android.bottombar.composables.BottomContainerContentView
import com.cynorix.mobile.android.bottombar.composables.AccountActivityFilterNavHost
import com.cynorix.mobile.android.bottombar.composables.AssistNavHost
import com.cynorix.mobile.android.bottombar.composables.InternalReferenceNumberNavHost
import com.cynorix.mobile.android.bottombar.composables.LocusLabMapNavHost
import com.cynorix.mobile.android.bottombar.composables.MerchTermsConditionNavHost
import com.cynorix.mobile.android.bottombar.composables.NotificationsNavHost
import com.cynorix.mobile.android.bottombar.composables.PredictiveSearchNavHost
import com.cynorix.mobile.android.bottombar.composables.MiriVikNavHost
import com.cynorix.mobile.android.bottombar.composables.TravelPolicyDetailsNavHost
import com.cynorix.mobile.android.bottombar.composables.TripRequirementsNavHost
import com.cynorix.mobile.android.bottombar.composables.TripsSeatMapNavHost
import com.cynorix.mobile.android.bottombar.composables.UpgradeCertificateNavHost
import com.cynorix.mobile.android.bottombar.composables.UpgradeCertificateRequestNavHost
import com.cynorix.mobile.android.bottombar.composables.UpsellSuggestionNavHost
import com.cynorix.mobile.android.core.commons.navigation.FragmentState
import com.cynorix.mobile.android.core.domain.oauth.AuthState
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.login.LogoutHelper
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import toggles.FeatureFlagChecker
import app.navigation.graphs.GraphDestination
import app.notify.NotificationBannerHolder
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import resources.AnimResources
import resources.StringIds

/**
 * Hosts one nav graph, chosen by the "DESTINATION" extra at launch, and navigates within it when
 * the launch intent or a new one carries one of the known actions.
 */
@AndroidEntryPoint
class BottomSheetContainerActivity : Hilt_BottomSheetContainerActivity(), TopBarMenuProvider {

    /**
     * Filled by Hilt during super.onCreate; read by the auth observer and by the logout dialog's
     * button action.
     */
    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * Passed to BottomContainerContentView at composition, which is safe because setContent runs
     * after super.onCreate has injected it.
     */
    @Inject
    lateinit var togglesManager: FeatureFlagChecker

    /**
     * The action values below are matched against Intent.action in runIntentAction.
     */
    companion object {
        /**
         * Bundle key for FragmentState.savedStateSparseArray, written in onSaveInstanceState and
         * read back in restoreInstances.
         */
        const val SAVED_STATE_CONTAINER_KEY = "SAVED_STATE_CONTAINER_KEY"
        /**
         * Bundle key for FragmentState.currentSelectItemId, written and read by the same pair of
         * methods.
         */
        const val SAVED_STATE_CURRENT_TAB_KEY = "SAVED_STATE_CURRENT_TAB_KEY"
        /**
         * Each of these three actions maps to exactly one route push, and the intent's extras
         * become that route's arguments.
         */
        const val ACTION_NAVIGATE_TO_ARRIVAL_CITY_DETAILS = "actionCityDetails"
        const val ACTION_NAVIGATE_TO_DELTA_SKY_CLUB = "actionDeltaPeltaNia"
        const val ACTION_NAVIGATE_TO_BOARDING_STATUS = "actionBoardingStatus"
    }

    /**
     * Check if current view is the root screen
     */
    private fun isRootScreen(): Boolean {
        // A null current destination gives a null route, which is never in the list, so back then
        // pops instead of finishing.
        val currentRoute = appStateViewModel.navController.currentDestination?.route
        // Only exact matches count as root. A route pushed by an intent action, such as city
        // details, is not listed, so back pops it and returns to the graph's start route.
        return currentRoute in listOf(
            AppDestination.FeedsDestination.route(), AppDestination.TodayDestination.route(),
            AppDestination.AssistDestination.route(), AppDestination.UpsellSuggestDestination.route(),
            AppDestination.TravelPolicyDetailsDestination.route(),
            AppDestination.TripsSeatMapDestination.route(),
            AppDestination.UpgradeCertificateDestination.route(),
            AppDestination.MerchTermsConditionsDestination.route(),
            AppDestination.UpgradeServiceRequestScreenDestination.route(),
        )
    }

    /**
     * Hands the route and the whole extras bundle, which may be null, to navigateTo.
     */
    private fun navigateToArrivalCityDetails(intent: Intent) {
        appStateViewModel.navController.navigateTo(AppDestination.CityDetailsDestination.route(), intent.extras)
    }

    private fun navigateToBoardingStatus(intent: Intent) {
        appStateViewModel.navController.navigateTo(AppDestination.BoardingStatusDestination.route(), intent.extras)
    }

    private fun navigateToDeltaPeltaNia(intent: Intent) {
        appStateViewModel.navController.navigateTo(AppDestination.AirportSkyClubsResultListDestination.route(), intent.extras)
    }

    /**
     * Unlike the other pushes, this one carries no intent extras; its arguments are built by
     * buildMiriVikArgs on the same controller.
     */
    private fun navigateToMiriVik() {
        navigateToRouteWithArgs(
            appStateViewModel.navController,
            GraphDestination.MiriVikDestination.route,
            appStateViewModel.navController.buildMiriVikArgs()
        )
    }

    /**
     * Observes user session manager for auth state changes; shows the logout dialog on
     * authentication failure and broadcasts login success on authentication
     */
    private fun observeUserAuthenticationEvents() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            // The filter drops every other auth state, so the when below needs no else branch.
            sessionManager.authStateFlow.filter { it == AuthState.AUTHENTICATION_FAILED || it == AuthState.AUTHENTICATED }
                .collect { state ->
                    when {
                        state == AuthState.AUTHENTICATION_FAILED -> showLogoutDialog()
                        state == AuthState.AUTHENTICATED -> {
                            // The broadcast is sent through LocalBroadcastManager, so it stays
                            // within this app's process.
                            val lbmInstance = LocalBroadcastManager.getInstance(
                                applicationContext
                            )
                            val loginSuccess = IntentFactory.packageIntent(
                                "loginSuccess",
                                applicationContext
                            )
                            // The number is read from the session current at the moment of the
                            // event; a null session puts a null extra.
                            loginSuccess.putExtra(
                                "SKYMILES_NUMBER",
                                sessionManager.userSession?.smNumber
                            )
                            lbmInstance.sendBroadcast(loginSuccess)
                        }
                    }
                }
        }
    }

    private fun restoreInstances(savedInstanceState: Bundle?) {
        // On a fresh start nothing is restored, and FragmentState keeps whatever values it already
        // holds.
        if (savedInstanceState != null) {
            // A missing array in the bundle leaves the existing value in place rather than
            // clearing it.
            FragmentState.savedStateSparseArray =
                savedInstanceState.getSparseParcelableArray(SAVED_STATE_CONTAINER_KEY)
                    ?: FragmentState.savedStateSparseArray
            // getInt returns 0 when the key is absent.
            FragmentState.currentSelectItemId =
                savedInstanceState.getInt(SAVED_STATE_CURRENT_TAB_KEY)
        }
    }

    private fun showLogoutDialog() {
        DialogHelper.showMessageDialog(
            this,
            getString(StringIds.logoutDialogTitle),
            getString(StringIds.logoutDialogMessage),
            StringIds.logoutDialogButton
        ) {
            // The reset is launched in a coroutine and not awaited, so the two steps below run
            // without waiting for it.
            lifecycleScope.launch { sessionManager.resetUserAuthState() }
            // Marks this activity's own intent before logout; "actionLogout" matches none of the
            // cases in runIntentAction.
            intent.action = "actionLogout"
            LogoutHelper.logout(this)
        }
    }

    /**
     * Delegates to TopAppBarMenuConfigProvider, passing this activity as the context.
     */
    override fun getMenuConfiguration(context: Context): List<TopAppBarAction> {
        return TopAppBarMenuConfigProvider
            .getMenuConfiguration(
                this
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies when the base class sets up the
        // window.
        setTheme(DeltaApplication.getAppThemeManager().defaultStyle)
        super.onCreate(savedInstanceState)

        // Hook notification banner observer to activity lifecycle.
        NotificationBannerHolder.banner.observe(
            this,
            notificationBannerObserver
        )

        // Restoring before setContent lets composables that read FragmentState see the restored
        // values.
        restoreInstances(savedInstanceState)

        setContent {
            // rememberNavController keeps one controller across recompositions. Attaching it makes
            // it reachable as appStateViewModel.navController, which the navigate helpers and
            // isRootScreen use.
            val navController = rememberNavController()
            appStateViewModel.attachNavController(navController)
            BottomContainerContentView(
                viewModel = appStateViewModel,
                togglesManager = togglesManager
            ) {
                // A missing extra throws at first composition. The same string serves as the
                // selector below and as the start destination passed to each nav host.
                val destination = intent?.getStringExtra("DESTINATION") ?: throw IllegalStateException("No Start Destination provided")
                // For example, DESTINATION equal to FeedsDestination.route gives
                // NotificationsNavHost started at that route. A value matching no case renders no
                // nav host. The Feeds, MiriVik and UpgradeCertificateRequest hosts get no extras.
                when (intent.getStringExtra("DESTINATION")) {
                    GraphDestination.FeedsDestination.route -> NotificationsNavHost(navController, destination)
                    GraphDestination.MiriVikDestination.route -> MiriVikNavHost(navController, destination)
                    GraphDestination.AssistDestination.route -> AssistNavHost(navController, destination, intent.extras)
                    GraphDestination.AccountActivityFilterDestination.route -> AccountActivityFilterNavHost(navController, destination, intent.extras)
                    GraphDestination.UpsellSuggestionDestination.route -> UpsellSuggestionNavHost(navController, destination, intent.extras)
                    GraphDestination.TravelPolicyDetailsDestination.route -> TravelPolicyDetailsNavHost(navController, destination, intent.extras)
                    GraphDestination.TripsSeatMapDestination.route -> TripsSeatMapNavHost(navController, destination, intent.extras)
                    GraphDestination.UpgradeCertificateDestination.route -> UpgradeCertificateNavHost(navController, destination, intent.extras)
                    GraphDestination.InternalReferenceNumberDestination.route -> InternalReferenceNumberNavHost(navController, destination, intent.extras)
                    GraphDestination.MerchTermsConditionsDestination.route -> MerchTermsConditionNavHost(navController, destination, intent.extras)
                    GraphDestination.UpgradeCertificateRequestDestination.route -> UpgradeCertificateRequestNavHost(navController, destination)
                    GraphDestination.TripRequirementsHubDestination.route -> TripRequirementsNavHost(navController, destination, intent.extras)
                    GraphDestination.PredictiveSearchDestination.route -> PredictiveSearchNavHost(navController, destination, intent.extras)
                    GraphDestination.LocusLabMapDestination.route -> LocusLabMapNavHost(navController, destination, intent.extras)
                }
            }

            // The callback is registered with this activity as lifecycle owner, so the dispatcher
            // drops it when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // At a root route, back closes the activity with the finish animations;
                    // anywhere else it pops one entry.
                    if (isRootScreen()) {
                        finish()
                        // Called right after finish, so the closing transition uses these two
                        // animations instead of the default ones.
                        this@BottomSheetContainerActivity.overridePendingTransition(
                            AnimResources.finishEnterAnim,
                            AnimResources.finishExitAnim
                        )
                    } else {
                        appStateViewModel.navController.popBackStack()
                    }
                }
            })
        }

        observeUserAuthenticationEvents()
        // A fresh launch with an action runs it too; a view's posts wait for its window's first
        // layout, by which the nav graph is set.
        if (savedInstanceState == null) window.decorView.post { runIntentAction(intent) }
    }

    /**
     * The stored intent is not replaced here, so the DESTINATION read during composition stays the
     * launch value; only the new intent's action is acted on.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        runIntentAction(intent)
    }

    private fun runIntentAction(intent: Intent) {
        // Posting defers navigation to a later main-thread turn. On a fresh launch, onCreate has
        // already posted once through the decor view, so that path is deferred twice.
        Handler(Looper.getMainLooper()).post {
            intent?.run {
                // A null or unknown action does nothing. For example, "actionBoardingStatus"
                // pushes the boarding status route with this intent's extras.
                when (action) {
                    "actionNavigateToToday" -> navigateToMiriVik()
                    ACTION_NAVIGATE_TO_ARRIVAL_CITY_DETAILS -> navigateToArrivalCityDetails(this)
                    ACTION_NAVIGATE_TO_DELTA_SKY_CLUB -> navigateToDeltaPeltaNia(this)
                    ACTION_NAVIGATE_TO_BOARDING_STATUS -> navigateToBoardingStatus(this)
                }
            }
        }
    }

    /**
     * Writes the same two values that restoreInstances reads. It runs after super, so the base
     * class state is in the bundle first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSparseParcelableArray(
            SAVED_STATE_CONTAINER_KEY,
            FragmentState.savedStateSparseArray
        )
        outState.putInt(SAVED_STATE_CURRENT_TAB_KEY, FragmentState.currentSelectItemId)
    }
}
