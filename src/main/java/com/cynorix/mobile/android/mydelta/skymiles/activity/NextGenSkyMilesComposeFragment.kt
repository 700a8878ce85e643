/*
 * Hosts the Compose SkyMiles screen inside a Hilt fragment and coordinates its view models.
 * CreateHiltViewModel fills seven lateinit view model fields from the composition, and
 * onHiltViewModelCreated then starts the initial loads. The same callback relays LiveData between
 * view models, such as the loyalty account, partner cobrands, choice and secondary flags, and
 * listens for navigation events. Pull-to-refresh reloads only the medallion status and the loyalty
 * dashboard. Its spinner follows the status tracker's loading LiveData. Any read of the view model
 * fields before CreateHiltViewModel runs throws UninitializedPropertyAccessException.
 */
package com.cynorix.mobile.android.mydelta.skymiles.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.LoyaltyDashboardRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.NextGenMedallionStatusRequest
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2
import com.cynorix.mobile.android.mydelta.skymiles.composables.NextGenSkyMilesContainerView
import com.cynorix.mobile.android.mydelta.skymiles.composables.RTL_STATUS
import com.cynorix.mobile.android.mydelta.skymiles.composables.nextGenContainerFlag
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationState
import javax.inject.Inject
import app.startup.OmnitureTracker

@AndroidEntryPoint
class NextGenSkyMilesComposeFragment : Hilt_NextGenSkyMilesComposeFragment(), PageVisibilityListener {
    /**
     * Built lazily because requireContext() throws until the fragment is attached. One tracker
     * instance is shared by the initial loads, the refresh lambda and the container view.
     */
    private val omniture by lazy {
        OmnitureTracker(
            TrackingContext(
                requireContext()
            ), "skymiles"
        )
    }

    @Inject
    lateinit var sessionManager: UserSessionManager

    private lateinit var skyMilesHeaderViewModel: SkyMilesHeaderViewModel

    private lateinit var nextGenSkyMilesStatusTrackerViewModel: NextGenSkyMilesStatusTrackerViewModel

    private lateinit var skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel

    private lateinit var nextGenWelcomeBannerViewModel: NextGenWelcomeBannerViewModel

    private lateinit var loyaltyDashboardViewModel: LoyaltyDashboardViewModel

    private lateinit var peltaNiaTrackerViewModel: PeltaNiaTrackerViewModel

    private lateinit var peltaNiaTrackerViewModelV2: PeltaNiaTrackerViewModelV2

    /**
     * Each hiltViewModel() call resolves against the current composition's ViewModelStoreOwner.
     * Recompositions therefore return the same instances rather than new ones.
     */
    @Composable
    override fun CreateHiltViewModel() {
        skyMilesHeaderViewModel = hiltViewModel()
        nextGenSkyMilesStatusTrackerViewModel = hiltViewModel()
        skyMilesCreditCardViewModel = hiltViewModel()
        nextGenWelcomeBannerViewModel = hiltViewModel()
        loyaltyDashboardViewModel = hiltViewModel()
        peltaNiaTrackerViewModel = hiltViewModel()
        peltaNiaTrackerViewModelV2 = hiltViewModel()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun RootViewComposable() {
        val context = LocalContext.current
        // Before the LiveData emits, observeAsState yields null, so the indicator starts as not
        // refreshing.
        val isDataRefreshing =
            nextGenSkyMilesStatusTrackerViewModel.loadingLive.observeAsState()
                .value ?: false
        // The refresh lambda passes true as the fourth argument to loadMedallionStatus, while the
        // initial load leaves that parameter at its default. A missing session gives a null
        // SkyMiles number, which is passed through unchanged.
        val state = rememberPullRefreshState(isDataRefreshing, {
            nextGenSkyMilesStatusTrackerViewModel.loadMedallionStatus(
                NextGenMedallionStatusRequest(),
                context,
                sessionManager.userSession?.smNumber,
                true,
                omniture
            )
            loyaltyDashboardViewModel.fetchLoyaltyDashboard(
                LoyaltyDashboardRequest(),
                context,
                sessionManager.userSession?.smNumber,
                omniture
            )
        })
        AirlineTheme {
            Box(modifier = Modifier
                .fillMaxSize().pullRefresh(state)) {
                // The trailing lambda runs when the container asks to open the tracker page. It
                // launches DeltaEmbeddedWeb with the literal key "loadUrl_Type" and value 226.
                NextGenSkyMilesContainerView(
                    skyMilesHeaderViewModel,
                    skyMilesCreditCardViewModel,
                    nextGenWelcomeBannerViewModel,
                    nextGenSkyMilesStatusTrackerViewModel,
                    loyaltyDashboardViewModel,
                    peltaNiaTrackerViewModel,
                    peltaNiaTrackerViewModelV2,
                    omniture
                ) {
                    // Opens the PeltaNia tracker page in the embedded web view
                    context.startActivity(
                        Intent(context, DeltaEmbeddedWeb::class.java)
                            .putExtra(
                                "loadUrl_Type",
                                226
                            )
                    )
                }

                // Declared after the container so it draws on top of it, pinned to the top centre
                // of the Box.
                PullRefreshIndicator(
                    refreshing = isDataRefreshing,
                    state = state,
                    modifier = Modifier.align(Alignment.TopCenter),
                    backgroundColor = AirlineDimens.colors.refreshIndicatorBackground,
                    contentColor = AirlineDimens.colors.refreshIndicatorContent
                )
            }
        }
    }

    /**
     * The flag given to loadProfile is read from the status tracker before the observers below are
     * registered. It is true only when the secondary flag, the choice-benefits flag and
     * nextGenContainerFlag are all true.
     */
    override fun onHiltViewModelCreated() {
        skyMilesHeaderViewModel.populateStatusLabels(requireContext())
        nextGenSkyMilesStatusTrackerViewModel.loadMedallionStatus(
            NextGenMedallionStatusRequest(),
            requireContext(),
            sessionManager.userSession?.smNumber,
            omniture = omniture
        )
        skyMilesCreditCardViewModel.loadProfile(
            requireContext(),
            skyMilesCreditCardViewModel.skyMilesNumber,
            nextGenSkyMilesStatusTrackerViewModel.isSecondaryFlag() && nextGenSkyMilesStatusTrackerViewModel.isChoiceBenefitsFlag() && nextGenContainerFlag, true
        )
        // Each loyalty account emitted is forwarded to the welcome banner. The observation is tied
        // to viewLifecycleOwner, so it stops when the fragment's view is destroyed.
        skyMilesCreditCardViewModel.getLoyaltyAccount2().observe(
            viewLifecycleOwner
        ) { account ->
            nextGenWelcomeBannerViewModel.updateAccount(account)
        }
        loyaltyDashboardViewModel.fetchLoyaltyDashboard(
            LoyaltyDashboardRequest(),
            requireContext(),
            sessionManager.userSession?.smNumber,
            omniture
        )

        // A null or empty cobrand list triggers neither tracker. If both toggles are off, nothing
        // happens either.
        skyMilesCreditCardViewModel.getPartnerCobrands()
            .observe(viewLifecycleOwner) { partnerCobrand ->

                // The v2 visit tracker takes precedence when its toggle is on
                if (togglesManager.isFeatureEnabled("peltania_visit_tracker_v2") && partnerCobrand?.isNotEmpty() == true) {
                    peltaNiaTrackerViewModelV2.createVisitTrackerCard(partnerCobrand, false)
                } else if (togglesManager.isFeatureEnabled("peltania_visit_tracker") && partnerCobrand?.isNotEmpty() == true) {
                    peltaNiaTrackerViewModel.trackVisits(partnerCobrand)
                }
            }

        // The value is converted with Kotlin's String toBoolean, so only "true" in any letter case
        // becomes true and anything else becomes false.
        skyMilesCreditCardViewModel.getChoiceBenefit()
            .observe(viewLifecycleOwner) { isChoiceBenefit ->
                nextGenSkyMilesStatusTrackerViewModel.setChoiceBenefitsFlag(
                    isChoiceBenefit.toBoolean())
            }

        skyMilesCreditCardViewModel.getBusinessTraveler()
            .observe(viewLifecycleOwner) { isSecondarySMFlag ->
                if (isSecondarySMFlag.toBoolean()) RTL_STATUS = false
                nextGenSkyMilesStatusTrackerViewModel.setSecondaryFlag(
                    isSecondarySMFlag.toBoolean())
            }

        // Registered last, once every view model field has been assigned.
        observeEvents()
    }

    /**
     * Intentionally does nothing when the page becomes visible.
     */
    override fun onPageVisible(position: Int) {
    }

    /**
     * Maps four NavigationState variants to destinations: Ignored opens stored payments,
     * NavigateToAccountActivity opens account activity, Deferred opens choice benefits, and Closed
     * opens the business traveler web page. Any other state is dropped silently.
     */
    private fun observeEvents() {
        nextGenSkyMilesStatusTrackerViewModel.event.observe(
            viewLifecycleOwner
        ) { events: NavigationState ->
                if (events is NavigationState.Ignored) {
                    launchSavedPaymentMethod()
                } else if (events is NavigationState.NavigateToAccountActivity) {
                    // The hasAmexCard value from the event travels to the account activity
                    // destination under the "has_amex_card" key.
                    appStateViewModel.navController.navigateWithBundle(
                        AppDestination.AccountActivityDestination.route(), Bundle().apply {
                            putBoolean("has_amex_card", events.hasAmexCard)
                        })
                }else if(events is NavigationState.Deferred) {
                    appStateViewModel.navController.navigateToRoute(
                        AppDestination.ChoiceBenefitsDestination.route()
                    )
                } else if(events is NavigationState.Closed) {
                    // Uses the fragment's nullable context, which is null once the fragment has
                    // been detached.
                    navigateDeltaBusinessTravelerWeb(context)
                }
            }
    }

    private fun launchSavedPaymentMethod() {
        appStateViewModel.navController.navigateToRoute(
            AppDestination.StoredPaymentsDestination.route()
        )
    }

    /**
     * If the context is null, nothing is launched.
     */
    private fun navigateDeltaBusinessTravelerWeb(context: Context?) {
        if (context != null) {
            val intent = Intent(context, DeltaEmbeddedWeb::class.java)
                .putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 229)
            context.startActivity(intent)
        }
    }

}
