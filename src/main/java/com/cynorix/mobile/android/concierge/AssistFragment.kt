/*
 * Hosts the concierge navigation graph in Compose and hands passport scan results back into that
 * graph. A tap on the passport action records an analytics event and starts the scanner activity
 * through scannerLauncher. The launcher's callback unpacks the returned PassportScannable and
 * stores it on the current back stack entry of navHostController. That controller starts as a
 * lazily built placeholder, and RootViewComposable swaps in the remembered one, so a result only
 * reaches the visible graph after that composable has run. onCreate sets up the top bar, whose
 * close button finishes the host activity.
 */
package com.cynorix.mobile.android.concierge

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import analytics.AnalyticsTracker2
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity
import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import com.cynorix.mobile.android.concierge.composables.ConciergeNavHostView
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import res.Anim

public class AssistFragment : Hilt_AssistFragment() {

    @Inject
    public lateinit var conciergeAnalytics: ConciergeAnalytics

    /**
     * Created on first access with requireContext(), so reading it before the fragment is attached
     * throws; the value is replaced at composition time by rememberNavController().
     */
    private val navHostController: MutableState<NavHostController> by lazy {
        mutableStateOf(NavHostController(requireContext()))
    }

    /**
     * Only RESULT_OK is handled. Any other code, or a result with no data intent, is dropped
     * without changes.
     */
    private val scannerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            result.data?.let {
                // If the extra is absent on either path, the fallback gives an empty
                // PassportScannable, so displayScanResults never receives null.
                val value = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("ScanActivity.Scannable", PassportScannable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<PassportScannable>(ScannerActivity.EXTRA_SCANNABLE)
                } ?: PassportScannable()
                displayScanResults(value)
            }
        }
    }

    private fun displayScanResults(passportScanResults: PassportScannable) {
        // The result goes to whichever entry is on top when the scanner returns; if the back stack
        // is empty, the safe-call chain drops the result silently.
        navHostController.value.currentBackStackEntry?.savedStateHandle?.set(
            "passport_result_key", passportScanResults
        )
    }

    private fun navigateToPassportScan() {
        // The result of this launch comes back through scannerLauncher's callback, and the scanner
        // opens with the custom enter and exit animations given below.
        scannerLauncher.launch(
            Intent(
                context, ScannerActivity::class.java
            ).apply {
                // These three extras configure the scanner for the assist passport flow: the
                // passport scan type and its exit animation.
                putExtra("EXTRA_ASSIST_PASSPORT", true)
                putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.PASSPORT.extraValue)
                putExtra(ScannerActivity.EXTRA_SHOW_EXIT_ANIMATION, true)
            }, ActivityOptionsCompat.makeCustomAnimation(
                requireContext(),
                Anim.scanner_enter,
                Anim.out_to_left
            )
        )
    }

    @Composable
    override fun RootViewComposable() {
        // rememberNavController returns the same instance across recompositions, so reassigning
        // here is stable, and it makes displayScanResults write to the controller that
        // ConciergeNavHostView actually uses.
        navHostController.value = rememberNavController()
        // This is null when the host activity was started without this extra, and it is passed
        // through unchanged as zaltaFenLocation.
        val messagingLocation = requireActivity().intent.getStringExtra("global_messaging_location")
        ConciergeNavHostView(
            navHostController,
            navigateToPassportScan = {
                conciergeAnalytics.trackScanPassport()
                navigateToPassportScan()
            },
            observeNetworkConnectivity = observe(),
            zaltaFenLocation = messagingLocation,
            fragmentLifecycleOwner = viewLifecycleOwner
        )
    }

    public open fun observe(): Flow<ConnectivityObserver.Status> {
        return NetworkConnectivityObserver.observeStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // With structural equality, setting the same title string again does not trigger
        // recomposition.
        val topBarContent = mutableStateOf<String?>(requireContext().getString(R.string.web_rtc_chat_screen_header), structuralEqualityPolicy())
        val actionList = activity.getMenuItems()

        val topBarActionState = TopAppBarState(
            title = topBarContent,
            navigationButton = TopBarActionUtils.buildCloseButton(requireContext()),
            onNavigationButtonClicked = {
                AnalyticsTracker2.track("Concierge Terms And Conditions")
                AnalyticsTracker2.track("Concierge Websocket Connection")
                activity.finish()
                activity.overridePendingTransition(Anim.close_enter, Anim.close_exit)
            },
            overflowMenuItems = actionList,
        )
        // This has to run in onCreate so the top bar exists before the Compose content is drawn.
        appStateViewModel.setTopAppBarState(topBarActionState)
    }
}
