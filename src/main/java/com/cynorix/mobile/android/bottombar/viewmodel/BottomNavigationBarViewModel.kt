/*
 * Backs a bottom navigation bar. It refreshes CDP data for a signed-in user, records the merch
 * toggle as an analytics attribute, and drives a Wi-Fi setup helper and reads its activity result.
 * It also picks boarding pass labels and gradient colors, and opens paths with a session token.
 * Progress dialog state leaves through events: openPathWithLoading shows the dialog and
 * fetchTokenAndNavigate hides it. The Wi-Fi calls all share the listener and the save flag held by
 * wifiConfigManager.
 */
package com.cynorix.mobile.android.bottombar.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.progress.ProgressDialogState
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripItineraryHelper
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.services.bean.itineraries.Flight
import ff.ColorParser
import preferences.SharedPreferenceStore
import toggles.FeatureFlagChecker
import analytics.AnalyticsTracker2
import app.boardingpass.db.BoardingPassDao
import devmenu.DevMenuHelper
import app.wifisetup.WifiConfigListener
import app.wifisetup.WifiSetupHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class BottomNavigationBarViewModel(
    private val boardingPassRepository: BoardingPassDao,
    private val loginRepository: LoginRepository,
    private val cdpManager: CdpManager,
    private val sharedPrefManager: SharedPreferenceManager,
    private val environmentConfig: ConfigStore,
    private val sessionManager: UserSessionManager,
    private val togglesManager: FeatureFlagChecker,
    private val wifiConfigManager: WifiSetupHelper
) : ViewModel() {

    /**
     * Only openPathWithLoading and fetchTokenAndNavigate write here, emitting the display state
     * and then the hide state.
     */
    private val _events = SingleEvent<ProgressDialogState>()
    val events: LiveData<ProgressDialogState> = _events

    /**
     * Does nothing when there is no session or its smNumber is null. A fetch runs when the manager
     * has no data loaded or the CDP refresh interval has passed, and shouldRefresh is passed on to
     * the fetch as well.
     */
    fun refreshCdpData(application: Application) {
        val sessionData = sessionManager.getUserSession()
        val userSMLoginId = sessionData?.smNumber
        userSMLoginId?.let {
            val shouldRefresh =
                sharedPrefManager.shouldRefreshTrips(SharedPreferenceManager.RefreshInterval.REFRESH_CDP)
            if (!(cdpManager.isDataLoaded()) || shouldRefresh) {
                cdpManager.fetchCdpData(
                    application,
                    SharedPreferenceStore.getInstance(application),
                    userSMLoginId,
                    shouldRefresh,
                    environmentConfig.currentEnv,
                    DevMenuHelper().getDevMenuValue()
                )
            }
        }
    }

    /**
     * False only when the save click has been recorded and auto-configure is available. Either
     * check failing makes it true, for example saved but auto-configure unavailable gives true.
     */
    fun isWifiConfigRequired(): Boolean {
        return !wifiConfigManager.isSaveButtonClicked() ||
                !wifiConfigManager.isAutoConfigureAvailable()
    }

    /**
     * On the first call the attribute is always sent, the logged flag is set and the toggle value
     * is stored before returning. Later calls send only on a change: stored false with the toggle
     * now true sends "Shop Merch Experience" and stores true, while an unchanged value sends
     * nothing.
     */
    fun updateShopMerchExperience() {
        val isMerch = togglesManager.isFeatureEnabled("shop_merch_2")
        if (!sharedPrefManager.isMerchValueLogged()) {

            AnalyticsTracker2.trackAttribute(
                "Merch Experience",
                if (isMerch) "Shop Merch Experience"
                else "Shop BAU Experience"
            )
            sharedPrefManager.setMerchValueLogged(true)
            sharedPrefManager.setMerchToggleValue(isMerch)
            return
        }
        val existingValue = sharedPrefManager.getMerchToggleValue()
        if (existingValue != isMerch) {
            AnalyticsTracker2.trackAttribute(
                "Merch Experience",
                if (isMerch) "Shop Merch Experience"
                else "Shop BAU Experience"
            )
            sharedPrefManager.setMerchToggleValue(isMerch)
        }
    }

    /**
     * With the listener cleared, a later successful handleConfigurationResult has no one to
     * notify, because getListener is null-checked there.
     */
    fun clearWifiConfigCallback() {
        wifiConfigManager.setListener(null)
    }

    fun setWifiConfigCallback(callback: WifiConfigListener) {
        wifiConfigManager.setListener(callback)
    }

    /**
     * This flag is one of the two inputs read by isWifiConfigRequired.
     */
    fun setWifiConfigSaved(isSaved: Boolean) {
        wifiConfigManager.setSaveButtonClicked(isSaved)
    }

    fun launchWifiConfig(wifiConfigResultLauncher: ActivityResultLauncher<Intent>) {
        wifiConfigManager.startConfiguration(wifiConfigResultLauncher)
    }


    /**
     * Expects the progress dialog to be showing already, as openPathWithLoading arranges. Example:
     * path "/trips" with token "abc" gives "/trips/?smId=abc", and a null token gives
     * "/trips/?fdaError=true". Without a remember-me token, the dialog is hidden before
     * navigateToLogin runs.
     */
    @VisibleForTesting
    fun fetchTokenAndNavigate(
        path: String, onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
        navigateToLogin: () -> Unit
    ) {
        if (sessionManager.isRememberMeTokenAvailable) {
            viewModelScope.launch {
                val generatedToken = loginRepository.startCookieLessFlow()
                if (generatedToken != null) {
                    onSuccess("$path/?smId=$generatedToken")
                } else {
                    onError("$path/?fdaError=true")
                }
                // Hiding after whichever callback ran keeps the dialog up for the whole token
                // request.
                _events.setValue(ProgressDialogState.HideProgressDialog)
            }
        } else {
            _events.setValue(ProgressDialogState.HideProgressDialog)
            navigateToLogin()
        }
    }

    /**
     * The label depends on whether a stored boarding pass matches both the confirmation number and
     * the origin code.
     */
    @StringRes
    fun getBoardingPassStatusLabel(confirmationNumber: String, originCode: String): Int {
        return if (boardingPassRepository.existsForConfirmationAndOrigin(
                confirmationNumber, originCode,
            )
        ) {
            MiriVikResIds.boardingPassAvailableLabel
        } else {
            MiriVikResIds.boardingPassUnavailableLabel
        }
    }

    fun getWifiConfigState() = wifiConfigManager.getCaptivePortalUrl()

    /**
     * Only the first pass found for the confirmation number is consulted, and both of its colors
     * must be non-empty for them to be used.
     */
    fun getBoardingPassColors(confirmationNumber: String, flight: Flight): List<Color> {
        val boardingPassList =
            boardingPassRepository.findByConfirmationNumber(confirmationNumber)
        // Falls back to the flight's colors unless the first boarding pass has both gradient colors
        return if (!boardingPassList.isNullOrEmpty() &&
            !boardingPassList.first().startColor.isNullOrEmpty() &&
            !boardingPassList.first().endColor.isNullOrEmpty()
        ) {
            listOf(
                ColorParser.parseHex(boardingPassList.first().startColor),
                ColorParser.parseHex(boardingPassList.first().endColor)
            )
        } else {
            // When no brand colors can be derived, an empty list is returned rather than null.
            TripItineraryHelper.getBrandGradientColors(flight).orEmpty()
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancel, reports failure at once. On RESULT_OK it
     * waits for connectivity before notifying the listener.
     */
    fun handleConfigurationResult(resultCode: Int) {

        if (resultCode != Activity.RESULT_OK) {
            wifiConfigManager.onSetupFailed()
        } else {
            viewModelScope.launch {
                runCatching {
                    // Waits up to 30 seconds for the network to become available
                    withTimeout(30000L) {
                        NetworkConnectivityObserver.observe()
                            .first {
                                // The wait ends on the first emission that is Available, or on any
                                // emission while Wi-Fi is already connected.
                                it == ConnectivityObserver.Status.Available ||
                                        NetworkConnectivityObserver.isConnectedToWifi()
                            }
                    }
                }.onSuccess {
                    wifiConfigManager.getListener()?.onConfigurationSuccess()
                }.onFailure { error ->
                    wifiConfigManager.onSetupFailed()
                    // A timeout surfaces as a CancellationException, so it reaches onSetupFailed
                    // and is then rethrown along with real scope cancellation, which runCatching
                    // would otherwise swallow.
                    if (error is CancellationException) throw error
                }
            }
        }
    }

    /**
     * A null or empty path does nothing at all: no dialog and no callbacks. Otherwise the
     * "fetching data" dialog is shown before the token flow, which hides it.
     */
    fun openPathWithLoading(
        path: String?, onSuccess: (String)
        -> Unit, onError: (String) -> Unit,
        navigateToLogin:
            () -> Unit
    ) {
        path ?.
            takeIf { it.isNotEmpty() } ?.
            let {
                _events.setValue(ProgressDialogState.DisplayProgressDialog(ResourceIds3.fetching_data))
                fetchTokenAndNavigate(
                    it,
                    onSuccess,
                    onError,
                    navigateToLogin
                )
            }
    }
}
